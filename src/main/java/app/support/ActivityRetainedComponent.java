/*
 * Forms the activity-retained level of the component chain: SingletonComponent.RetainedBuilder
 * creates it, and it makes ActivityBuilder, whose build() returns a ViewModelComponentBuilder for
 * an activity. It keeps the SingletonComponent and one lazily created retained lifecycle, which
 * Hilt reads through getActivityRetainedLifecycle.
 */
package app.support;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
    public final SingletonComponent singletonComponent;
    public final Provider provider;
    public final ActivityRetainedComponent self = this;

    public ActivityRetainedComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The provider is created in the constructor, so each instance of this component owns its
        // own wrapped RetainedLifecycleProvider.
        this.provider = DoubleCheck.provider(new RetainedLifecycleProvider());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // DoubleCheck lets RetainedLifecycleProvider run only once, so every call on this
        // component returns the same RetainedLifecycleImpl; the raw provider would give a new one
        // each time.
        return (ActivityRetainedLifecycle) provider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityBuilder(singletonComponent, this);
    }

    /** Builds the activity component (ViewModelComponentBuilder) for one activity. */
    public static final class ActivityBuilder implements ActivityComponentBuilder {
        public final SingletonComponent singletonComponent;
        public final ActivityRetainedComponent retainedComponent;

        public ActivityBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent retainedComponent) {
            this.singletonComponent = singletonComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // The activity is not stored, so components from one ActivityBuilder do not differ by
            // activity; returning this lets Hilt chain into build().
            return this;
        }

        @Override
        public dagger.hilt.android.components.ActivityComponent build() {
            // Each call yields a new ViewModelComponentBuilder, and all of them share this
            // retained component and its lifecycle.
            return new ViewModelComponentBuilder(singletonComponent, retainedComponent);
        }
    }
}
