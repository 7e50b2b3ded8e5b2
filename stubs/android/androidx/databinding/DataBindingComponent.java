// Stand-in for the DataBinding runtime (androidx.databinding), which no registry serves here: only the members this app calls.
package androidx.databinding;

/**
 * Holder of instance binding adapters. This app's layouts use only static adapters, so the
 * interface has no members; it exists as the type the generated bindings pass around.
 */
public interface DataBindingComponent {
}
