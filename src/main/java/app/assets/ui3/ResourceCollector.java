/*
 * Collects flow values by casting each one to NetWorkResponseResource and passing it to the view
 * model's processResponse. Every kind value takes the same path.
 */
package app.assets.ui3;

import com.calvodex.sdp.rest.NetWorkResponseResource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResourceCollector implements FlowCollector {

    public final int kind;

    public final AssetDetailsBaseViewModel repository;

    public ResourceCollector(AssetDetailsBaseViewModel repository, int kind) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0: {
                var response = (NetWorkResponseResource) value;
                repository.processResponse(response);
                return Unit.INSTANCE;
            }
            case 1: {
                var response = (NetWorkResponseResource) value;
                repository.processResponse(response);
                return Unit.INSTANCE;
            }
            default: {
                var response = (NetWorkResponseResource) value;
                repository.processResponse(response);
                return Unit.INSTANCE;
            }
        }
    }
}
