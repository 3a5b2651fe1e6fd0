/*
 * Supplies a language picker with its choices: getLanguages pairs each supported locale tag with a
 * display label resolved from the app's string resources through the stored Application. The two
 * public fields hold state for callers; getLanguages neither reads nor fills them.
 */
package com.calvodex.sdp.settings;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageChangeViewModel extends AndroidViewModel {

    /**
     * Kept so getLanguages can call getString at any time; being the Application, it lives as long
     * as the process rather than one screen.
     */
    public final Application application;
    /**
     * Starts null and nothing in this class assigns it, so a holder must set it before relying on
     * it.
     */
    public String selectedLanguage;
    /**
     * A raw, untyped list that starts empty; getLanguages returns a separate new list and leaves
     * this one untouched.
     */
    public ArrayList languages = new ArrayList();

    public LanguageChangeViewModel(Application application2) {
        super(application2);
        // Rejects a null Application with a NullPointerException naming the parameter, before the
        // field is stored.
        Intrinsics.checkNotNullParameter(application2, "application");
        this.application = application2;
    }

    /**
     * Builds a fresh list on every call, so labels are resolved anew each time and each caller
     * gets its own copy. The result always holds 41 entries in a fixed order, so list position is
     * the order callers receive.
     */
    public final ArrayList getLanguages() {
        ArrayList arrayList = new ArrayList();
        // English comes first. The rest follow alphabetically by tag, except that zh-TW precedes
        // zh-CN at the end.
        arrayList.add(new SDPItemWithInternalName("en", this.application.getString(2131886556), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("ar", this.application.getString(2131886263), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("bg", this.application.getString(2131886315), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("bs", this.application.getString(2131886308), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("cs", this.application.getString(2131886463), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("cy", this.application.getString(2131887745), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("da", this.application.getString(2131886464), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("de", this.application.getString(2131886674), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("el", this.application.getString(2131886684), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("es", this.application.getString(2131887571), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("fi", this.application.getString(2131886661), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("fr", this.application.getString(2131886665), null, 4, null));
        // Both "he" here and "iw" further down are separate entries with their own label strings.
        // Older Java Locale implementations turned "he" into "iw", so either tag can denote
        // Hebrew.
        arrayList.add(new SDPItemWithInternalName("he", this.application.getString(2131886687), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("hi", this.application.getString(2131886692), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("hr", this.application.getString(2131886460), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("hu", this.application.getString(2131886705), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("hy", this.application.getString(2131886264), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("is", this.application.getString(2131886706), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("it", this.application.getString(2131886732), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("iw", this.application.getString(2131886933), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("ja", this.application.getString(2131886737), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("ka", this.application.getString(2131886673), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("ko", this.application.getString(2131886742), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("lt", this.application.getString(2131886762), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("mk", this.application.getString(2131886872), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("nb", this.application.getString(2131887067), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("nl", this.application.getString(2131886535), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("pl", this.application.getString(2131887146), null, 4, null));
        // The Portuguese and Chinese entries carry a hyphenated region subtag, so a consumer of
        // these tags must accept language-region forms as well as bare two-letter codes.
        arrayList.add(new SDPItemWithInternalName("pt-BR", this.application.getString(2131887149), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("pt-PT", this.application.getString(2131887150), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("ro", this.application.getString(2131887307), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("ru", this.application.getString(2131887340), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("sl", this.application.getString(2131887551), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("sr", this.application.getString(2131887517), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("sv", this.application.getString(2131887604), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("th", this.application.getString(2131887653), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("tr", this.application.getString(2131887675), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("uk", this.application.getString(2131887678), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("vi", this.application.getString(2131887717), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("zh-TW", this.application.getString(2131886392), null, 4, null));
        arrayList.add(new SDPItemWithInternalName("zh-CN", this.application.getString(2131886391), null, 4, null));
        // The returned list is mutable, so a caller may reorder or trim its copy without affecting
        // later calls.
        return arrayList;
    }
}
