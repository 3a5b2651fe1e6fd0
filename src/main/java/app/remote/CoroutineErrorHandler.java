package app.remote;

import app.assets.ui.ResourceState;
import app.network.ApiException2;

import com.calvodex.sdp.rest.NetWorkResponseResource;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * kind chooses the reaction: 1 posts an error resource to the view model, while 0 and 2 drop the
 * exception.
 */
public final class CoroutineErrorHandler extends n6.a_2 implements CoroutineExceptionHandler {

    public final Object target;
    public final int kind;
    public CoroutineErrorHandler(BaseViewModel target, int kind) {
        super(I6.z_2.O);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void handleException(n6.h_2 context, Throwable exception) {
        switch (kind) {

            case 0:
                // The exception is ignored.
                break;
            case 1:
                BaseViewModel viewModel = (BaseViewModel) this.target;
                // Mask 90 (bits 1, 3, 4 and 6) leaves the second, fourth, fifth and seventh
                // arguments at their defaults. The exception message may be null.
                viewModel.getDefaultEvent().k(new NetWorkResponseResource(ResourceState.ERROR, null, new ApiException2(exception.getMessage()), null, false, 2131231157, false, 90, null));
                break;
            default:
                // The exception is ignored.
                break;
        }

    }

    /**
     * Handlers built from a V1.m_2 always use kind 2, so their exceptions are ignored.
     */
    public CoroutineErrorHandler(V1.m_2 owner) {
        super(I6.z_2.O);
        this.target = owner;
        this.kind = 2;
    }


}
