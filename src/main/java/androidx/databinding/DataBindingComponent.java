package androidx.databinding;

/**
 * The app's binding component. It has no binding adapters of its own, so it is empty.
 */
public interface DataBindingComponent {
}
