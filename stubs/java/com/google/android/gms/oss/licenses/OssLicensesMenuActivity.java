// Stand-in for Google Play services' OssLicensesMenuActivity (play-services-oss-licenses, not served by Maven here): a plain list of the open-source libraries the app uses.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows each library with its licence, one per row, under the title set by
 * {@link #setActivityTitle(String)}.
 */
public class OssLicensesMenuActivity extends AppCompatActivity {

    private static String activityTitle;

    static final String[] LIBRARIES = {
            "AndroidX libraries - Apache License 2.0",
            "Material Components for Android - Apache License 2.0",
            "Kotlin standard library and kotlinx.coroutines - Apache License 2.0",
            "Gson - Apache License 2.0",
            "OkHttp and Okio - Apache License 2.0",
            "Retrofit - Apache License 2.0",
            "RxJava and RxAndroid - Apache License 2.0",
            "Glide - BSD, part MIT and Apache License 2.0",
            "Butter Knife - Apache License 2.0",
            "ZXing - Apache License 2.0",
            "ZXing Android Embedded - Apache License 2.0",
            "Dagger - Apache License 2.0",
            "ML Kit barcode scanning - ML Kit Terms of Service",
            "Google Play services - Android Software Development Kit License",
            "AndroidSVG - Apache License 2.0",
            "Coil - Apache License 2.0",
    };

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(listView);
    }
}
