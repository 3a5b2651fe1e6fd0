/*
 * Stores and reads strings in the app's private SharedPreferences file named at construction.
 * Every write uses commit, so it completes synchronously and reports success as a boolean.
 */
package com.zoho.authentication.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PersistenceUtil {
    private final Application mApplication;
    private final String mStorageFileName;

    public PersistenceUtil(Application application, String storageFileName) {
        this.mApplication = application;
        this.mStorageFileName = storageFileName;
    }

    public boolean putString(String tag, String value) {
        return getSharedPreferences().edit()
                .putString(tag, value)
                .commit();
    }

    /**
     * Returns false for a null or empty map. Otherwise all pairs go into one commit, so they are
     * saved together or not at all.
     */
    public boolean putStringInBulk(HashMap<String, String> tagValueMap) {
        if(tagValueMap == null || tagValueMap.isEmpty()){
            return false;
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        for (String key : tagValueMap.keySet()) {
            // Concatenating with "" turns a null key or value into the text "null" instead of
            // passing null.
            editor.putString(key + "", tagValueMap.get(key) + "");
        }
        return editor.commit();
    }

    public String getString(String tag, String defaultStringValue) {
        return getSharedPreferences().getString(tag, defaultStringValue);
    }

    /**
     * Clears every entry in this storage file, not only secrets.
     */
    public boolean dropAllSecrets() {
        return getSharedPreferences().edit()
                .clear()
                .commit();
    }

    public boolean deleteSavedString(String token) {
        return getSharedPreferences().edit()
                .remove(token)
                .commit();
    }

    public boolean isStringWithGivenTagPresent(String activationKey) {
        return getSharedPreferences().contains(activationKey);
    }

    /**
     * The file is looked up by name on each call, so all methods of every instance built with the
     * same name share one store.
     */
    private SharedPreferences getSharedPreferences() {
        return mApplication.getSharedPreferences(mStorageFileName, Context.MODE_PRIVATE);
    }
}
