package androidx.databinding;

/**
 * Generated for each app by a data binding build; this app's layouts bind no adapters, so it is empty.
 */
public interface DataBindingComponent {
}
