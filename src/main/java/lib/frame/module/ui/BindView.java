package lib.frame.module.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view field that AnnotateUtil fills with findViewById. The id is given as value or id;
 * click = true also sets the owner (a View.OnClickListener) as the view's click listener.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {

    int value() default -1;

    int id() default -1;

    boolean click() default false;
}
