// Stand-in for AndroidX MutableLiveData: holds a value and hands each new one to its observers until their owner's view goes.
package androidx.lifecycle;

import androidx.fragment.app.FragmentViewLifecycleOwner;

import java.util.ArrayList;

public class MutableLiveData {
    public Object mData;
    public boolean mSet;
    public final ArrayList<Observer> mObservers = new ArrayList<>();

    // A new observer gets the current value, if one was set.
    public void observe(FragmentViewLifecycleOwner owner, Observer observer) {
        this.mObservers.add(observer);
        owner.mOnDestroy.add(() -> this.mObservers.remove(observer));
        // Delivered at once in this stub; AndroidX waits until the owner is at least started.
        if (this.mSet) {
            observer.onChanged(this.mData);
        }
    }

    public void setValue(Object value) {
        this.mData = value;
        this.mSet = true;
        for (Observer observer : new ArrayList<>(this.mObservers)) {
            observer.onChanged(value);
        }
    }
}
