// Stands for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
// generates for each app. Every @BindingAdapter of this code is static, so it declares no getter.
package androidx.databinding;

public interface DataBindingComponent {
}
