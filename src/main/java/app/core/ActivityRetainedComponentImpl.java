/*
 * Sits between the app component and the per-activity components: it holds the app component,
 * builds ActivityComponentImpl instances that share it, and exposes one retained lifecycle object.
 */
package app.core;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public final ActivityRetainedComponentImpl self = this;

    public final AppComponent singletonComponent;

    public final Provider lifecycleFactoryProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // ComponentFactoryProvider makes a new RetainedLifecycleImpl on every get(), but
        // DoubleCheck keeps the first one, so getActivityRetainedLifecycle returns the same object
        // for the life of this component.
        lifecycleFactoryProvider = DoubleCheck.provider(new ComponentFactoryProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each build() gives a new ActivityComponentImpl linked to this retained component through
        // self; activity() must be called first, or the new component holds a null activity.
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public dagger.hilt.android.components.ActivityComponent build() {
                return new ActivityComponentImpl(singletonComponent, self, activity);
            }
        };
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycleFactoryProvider.get();
    }
}
