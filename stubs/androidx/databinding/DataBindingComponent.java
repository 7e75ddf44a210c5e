// Stand-in for androidx.databinding (its runtime isn't served): the component type that bindings pass along.
package androidx.databinding;

public interface DataBindingComponent {
}
