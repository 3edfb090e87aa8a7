// Stand-in for AndroidX Observer: told each new value of a MutableLiveData.
package androidx.lifecycle;

public interface Observer {
    void onChanged(Object value);
}
