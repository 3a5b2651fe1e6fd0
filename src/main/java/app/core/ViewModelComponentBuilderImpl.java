/*
 * Collects the inputs of one view model's component and then builds it. The singleton and retained
 * components come through the constructor, the saved state comes through savedStateHandle, and
 * build passes all three to ViewModelComponent. Call savedStateHandle before build; otherwise
 * build passes on null.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the {@link ViewModelComponent} of one view model from the shared components and the view
 * model's saved state.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final AppComponent singletonComponent;
    private final ActivityRetainedComponentImpl retainedComponent;
    private SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilderImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl retainedComponent) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    /**
     * Returns the builder so that the chained builder calls can continue.
     */
    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        return new ViewModelComponent(singletonComponent, retainedComponent, savedStateHandle);
    }
}
