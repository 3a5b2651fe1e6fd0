package app.personalization;

import app.assets.actions.ApiRequest;

import com.calvodex.sdp.rest.RetrofitApiProvider;

/**
 * Adds nothing to PersonalizationRepository; both arguments go straight to its constructor.
 */
public final class PersonalizationLaunchTask extends PersonalizationRepository {
    public PersonalizationLaunchTask(ApiRequest apiRequest, RetrofitApiProvider apiProvider) {
        super(apiRequest, apiProvider);
    }
}
