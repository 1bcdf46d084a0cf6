// Stand-in for the OpenUDID library's manager (obfuscated name as its callers use it): a() is the
// device's stable id, made once (ANDROID_ID, or random when that is missing or the known bad value)
// and kept in SharedPreferences.
package org.openudid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.aldelin.linkage.App;

import java.security.SecureRandom;

public final class a_2 {
    private static final String PREFS = "openudid_prefs";
    private static final String KEY = "openudid";
    private static String id;

    private a_2() {
    }

    public static synchronized String a() {
        if (id == null) {
            Context context = App.getInstance();
            SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = sp.getString(KEY, null);
            if (id == null) {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (id == null || id.length() < 15 || "9774d56d682e549c".equals(id)) {
                    id = Long.toHexString(new SecureRandom().nextLong());
                }
                sp.edit().putString(KEY, id).apply();
            }
        }
        return id;
    }
}
