// Stand-in for the AndroidX data binding runtime: the component type that generated bindings
// receive.
package androidx.databinding;

/** Holds binding adapters; the app declares none, so this stays empty. */
public interface DataBindingComponent {
}
