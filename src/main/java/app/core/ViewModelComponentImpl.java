/*
 * Child component made by ActivityComponentImpl's fragment builder: it keeps the app component,
 * the parent activity component and the fragment, and sets up two lazily built providers.
 */
package app.core;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ViewModelComponentImpl implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint {

    public final AppComponent singletonComponent;

    public final ActivityComponentImpl activityComponent;

    /**
     * Holds the Fragment given to the fragment builder, whatever the field name suggests; it is
     * null if fragment() was not called before build().
     */
    public final Fragment savedStateHandle;

    public final Provider repositoryProvider;

    public final Provider interactorProvider;

    public ViewModelComponentImpl(AppComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent, Fragment savedStateHandleParam) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.savedStateHandle = savedStateHandleParam;
        // Each ProviderFactory is wrapped in DoubleCheck, so its object is built at most once per
        // component.
        this.repositoryProvider = DoubleCheck.provider(new ProviderFactory<>(this, 0, 0));
        this.interactorProvider = DoubleCheck.provider(new ProviderFactory<>(this, 1, 0));
    }

    /** The fragment's view models come from its activity's view model keys and component. */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
