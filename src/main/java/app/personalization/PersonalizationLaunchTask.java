/*
 * Adds no behaviour of its own. Its constructor passes the DataStore of PersonalizationData and
 * the API provider straight to PersonalizationRepository.
 */
package app.personalization;

import androidx.datastore.core.DataStore;

import com.calvodex.sdp.preferences.proto.PersonalizationData;

import com.calvodex.sdp.rest.RetrofitApiProvider;

public final class PersonalizationLaunchTask extends PersonalizationRepository {
    public PersonalizationLaunchTask(DataStore<PersonalizationData> dataStore, RetrofitApiProvider apiProvider) {
        super(dataStore, apiProvider);
    }
}
