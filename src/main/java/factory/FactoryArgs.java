package factory;

import androidx.lifecycle.SavedStateHandle;

import app.support.ActivityRetainedComponent;
import app.support.SingletonComponent;
import app.support.ViewModelComponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Hilt's view-model component builder: the factory gives it each new view model's
 * SavedStateHandle and lifecycle and builds a ViewModelComponent from the two components it holds.
 */
public final class FactoryArgs implements ViewModelComponentBuilder {
    public SingletonComponent singletonComponent;
    public ActivityRetainedComponent retainedComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        return new ViewModelComponent(singletonComponent, retainedComponent, savedStateHandle);
    }
}
