package app.core;

import app.asset.AssetListener;
import app.asset.SpinnerSelectionListener;
import app.asset.loan.SytaBexListener;
import app.zenderia.ZendeRiaListener;
import app.sytabex.ui.LoanListCallbacks;
import app.assets.picker.PickerCallbacks;
import app.assets.picker.PickerDismissListener;
import app.assets.picker.PickerItemListener;
import app.assets.picker.PickerListener;
import app.assets.picker.PickerSelectionListener;
import app.assets.picker.SearchPickerListener;
import app.assets.ui.AssetsCallbacks;
import app.assets.ui2.ScannerListener;
import app.assets.ui3.AssetDetailsCallbacks;
import app.assets.ui3.AssetDetailsListener;
import app.attachments.AttachmentListener;
import app.datetime.DateListener;
import app.forms.FormCallbacks;
import app.forms.FormListener;
import app.handlers.HandlerCallbacks;
import app.login.ui.LoginCallbacks;
import app.login.ui.LoginListener;
import app.login.ui.LoginUiListener;
import app.producttype.ProductTypeListener;
import app.remote.RemoteFragmentCallbacks;
import app.remote.RemoteListener;

/**
 * Holds the AppComponent, the ActivityComponentImpl and the saved state it was constructed with,
 * and builds its providers from them.
 */
public final class ViewModelComponentImpl implements SpinnerSelectionListener, AssetListener, ScannerListener, AssetDetailsListener, AssetDetailsCallbacks, SytaBexListener, LoanListCallbacks, ZendeRiaListener, AssetsCallbacks, ProductTypeListener, AttachmentListener,
        RemoteListener, RemoteFragmentCallbacks, LoginListener, LoginCallbacks, LoginUiListener, HandlerCallbacks, FormListener, FormCallbacks, PickerListener, PickerCallbacks, PickerItemListener, PickerSelectionListener, PickerDismissListener, SearchPickerListener,
        DateListener, d6.b_2, g6.a_2 {

    public final AppComponent singletonComponent;

    public final ActivityComponentImpl activityComponent;

    public final S0.z_2 savedStateHandle;

    public final h6.c_2 repositoryProvider;

    public final h6.c_2 interactorProvider;

    public ViewModelComponentImpl(AppComponent singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent,
            ActivityComponentImpl activityComponent, S0.z_2 savedStateHandleParam) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        // All three fields are assigned before the providers are created, so each
        // ViewModelScopedProvider receives a reference whose fields are already set.
        this.savedStateHandle = savedStateHandleParam;
        // Both providers receive this and differ only in the second argument: 0 for
        // repositoryProvider and 1 for interactorProvider.
        this.repositoryProvider = h6.a_2.a(new ViewModelScopedProvider(this, 0, 0));
        this.interactorProvider = h6.a_2.a(new ViewModelScopedProvider(this, 1, 0));
    }
}
