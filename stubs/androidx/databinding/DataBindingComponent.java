/* Stand-in for databinding-runtime's DataBindingComponent (the generated component interface). */
package androidx.databinding;

public interface DataBindingComponent {
}
