/*
 * Holds the application, the encrypted preferences and the Retrofit API provider as final fields,
 * each assigned once in the constructor. The constructor takes them in the order preferences,
 * application, provider, and the class has no methods besides it.
 */
package app.asset;

import android.app.Application;

import app.core.EncryptedAppPreferences;

import com.calvodex.sdp.rest.RetrofitApiProvider;
import kotlin.jvm.internal.Intrinsics;

public final class AssetRepository {
    public final Application application;
    public final EncryptedAppPreferences sharedPreference;
    public final RetrofitApiProvider retrofitHelper;

    public AssetRepository(
            EncryptedAppPreferences sharedPreference,
            Application application,
            RetrofitApiProvider retrofitHelper
    ) {
        // retrofitHelper and sharedPreference go through Intrinsics.checkNotNullParameter before assignment. application is
        // stored without that call.
        Intrinsics.checkNotNullParameter(retrofitHelper, "retrofitHelper");
        Intrinsics.checkNotNullParameter(sharedPreference, "sharedPreference");
        this.retrofitHelper = retrofitHelper;
        this.sharedPreference = sharedPreference;
        this.application = application;
    }
}
