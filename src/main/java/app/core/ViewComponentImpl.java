package app.core;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one injected view (the app's edit texts, web view and suggestion field): it
 * hands out the shared objects of the singleton component.
 */
public final class ViewComponentImpl implements ViewComponent, GeneratedComponent {

    public final AppComponent singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public final ActivityComponentImpl activityComponent;

    public final View view;

    public ViewComponentImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent, View view) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.view = view;
    }
}
