package app.core;

import app.forms.FormController;
import app.forms.FormFieldController;
import app.remote.RemoteResultListener;
import app.remote.RemoteStatusListener;
import app.remote.RemoteSyncListener;

/**
 * Implements the listener and form interfaces but stores only the app container.
 */
public final class ModuleBinder implements RemoteSyncListener, RemoteResultListener, RemoteStatusListener, FormController,
        FormFieldController, g6.a_2 {
    public final AppComponent container;

    public ModuleBinder(AppComponent container) {
        this.container = container;
    }
}
