/*
 * Reads and writes two keys in a private SharedPreferences file. Writes use apply, so this process
 * sees the new value at once while the disk write finishes in the background.
 */
package com.evvonor.app.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in SharedPreferences: the login token (the user's mobile number) and
 * whether the agreement was accepted.
 */
public class ImplPreferencesHelper {

    private static final String SHAREDPREFERENCES_NAME = "my_sp";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCEP_AGREEMENT = "is_accep_agreement";

    private final SharedPreferences mSPrefs;

    public ImplPreferencesHelper(Context context) {
        mSPrefs = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getToken() {
        // Returns an empty string until setToken stores one; storing null removes the key, so this
        // never returns null.
        return mSPrefs.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        mSPrefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public boolean getIsAccepAgreement() {
        // False until setIsAccepAgreement(true) is called.
        return mSPrefs.getBoolean(KEY_ACCEP_AGREEMENT, false);
    }

    public void setIsAccepAgreement(boolean isAccep) {
        mSPrefs.edit().putBoolean(KEY_ACCEP_AGREEMENT, isAccep).apply();
    }
}
