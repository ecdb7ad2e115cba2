package android.databinding;

/**
 * Generated: holds the binding adapters' instances. This app has no instance binding adapters.
 */
public interface DataBindingComponent {
}
