package lib.frame.module.ui;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fills @BindView fields of an object from a view tree and wires the object as click listener for
 * @BindView(click = true) fields and @OnClick ids. Fields and methods of superclasses are handled
 * too.
 */
public class AnnotateUtil {

    /** Binds an activity's fields against its content. */
    public static void initBindView(Activity activity) {
        initBindView(activity, activity.getWindow().getDecorView());
    }

    /** Binds a view's own fields against its children. */
    public static void initBindView(View view) {
        initBindView(view, view);
    }

    /** Binds the target's fields against the views under root. */
    public static void initBindView(Object target, View root) {
        for (Class<?> cls = target.getClass(); cls != null && !isFrameworkClass(cls); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                int id = bind.id() != -1 ? bind.id() : bind.value();
                View view = root.findViewById(id);
                // A view of another class than the field's is left unbound; its click still counts.
                if (view == null || field.getType().isInstance(view)) {
                    try {
                        field.setAccessible(true);
                        field.set(target, view);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("cannot bind " + field, e);
                    }
                }
                if (bind.click() && view != null) {
                    view.setOnClickListener((View.OnClickListener) target);
                }
            }
            for (Method method : cls.getDeclaredMethods()) {
                OnClick click = method.getAnnotation(OnClick.class);
                if (click == null) {
                    continue;
                }
                for (int id : click.value()) {
                    View view = root.findViewById(id);
                    if (view != null) {
                        view.setOnClickListener((View.OnClickListener) target);
                    }
                }
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")
                || name.startsWith("com.google.android.");
    }
}
