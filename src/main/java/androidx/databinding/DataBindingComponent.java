package androidx.databinding;

/**
 * The data-binding runtime refers to this type; the compiler generates it per app, with a getter
 * for each class that holds non-static @BindingAdapter methods. This app has only static adapters.
 */
public interface DataBindingComponent {
}
