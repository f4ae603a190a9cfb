package androidx.databinding;

/**
 * The app's binding component. The data binding compiler normally generates it with one getter
 * per class holding instance binding adapters; this app only has static adapters
 * (MvvmUtil.imageLoader), so it declares nothing.
 */
public interface DataBindingComponent {
}
