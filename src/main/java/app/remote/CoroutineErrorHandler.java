/*
 * A coroutine exception handler whose action depends on kind. With kind 1 it turns the exception
 * into an error resource and posts it to the view model's default event. With kind 0, or any other
 * kind, it drops the exception.
 */
package app.remote;

import app.assets.ui.ResourceState;
import app.network.ApiCallException;

import com.calvodex.sdp.rest.NetWorkResponseResource;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Cast to BaseViewModel only for kind 1; the Object constructor always sets kind 2, so its
     * target is never cast.
     */
    public final Object target;
    public final int kind;
    public CoroutineErrorHandler(BaseViewModel target, int kind) {
        super(CoroutineExceptionHandler.Key);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        switch (kind) {

            case 0:
                // The exception is ignored.
                break;
            case 1:
                BaseViewModel viewModel = (BaseViewModel) this.target;
                // The exception message, which may be null, becomes an ApiCallException carried
                // inside an ERROR resource.
                viewModel.getDefaultEvent().postValue(new NetWorkResponseResource(ResourceState.ERROR, null, new ApiCallException(exception.getMessage()), null, false, 2131231157, false));
                break;
            default:
                // The exception is ignored.
                break;
        }

    }

    /**
     * Handlers built by this constructor always use kind 2, so their exceptions are ignored.
     */
    public CoroutineErrorHandler(Object owner) {
        super(CoroutineExceptionHandler.Key);
        this.target = owner;
        this.kind = 2;
    }


}
