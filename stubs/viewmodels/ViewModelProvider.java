// Stand-in for AndroidX ViewModelProvider: one instance of each view model class per activity.
package viewmodels;

import appcompat.BaseActivity;

public class ViewModelProvider {
    public final BaseActivity owner;

    public ViewModelProvider(BaseActivity owner) {
        this.owner = owner;
    }

    public Object get(Class cls) {
        Object model = this.owner.mViewModels.get(cls);
        if (model == null) {
            try {
                // Only no-argument constructors are used here, while an activity's default
                // AndroidX factory can also pass Application or SavedStateHandle.
                model = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            this.owner.mViewModels.put(cls, model);
        }
        return model;
    }
}
