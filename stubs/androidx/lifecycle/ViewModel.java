// Stand-in for AndroidX ViewModel: data kept per activity by ViewModelProvider.
package androidx.lifecycle;

public abstract class ViewModel {
}
