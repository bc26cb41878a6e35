/*
 * Keeps one process-wide in-memory copy of the default Google sign-in account and options, loaded
 * from Storage when it is first built. zbc creates or returns the shared instance. zbe writes both
 * values to Storage and then to the fields, and zbd clears Storage and the fields. zba and zbb
 * read the fields, and every one of these instance methods runs under the instance lock.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.util.VisibleForTesting;

public final class zbn {
    public static zbn d;
    @VisibleForTesting
    public final Storage a;
    @VisibleForTesting
    public GoogleSignInAccount b;
    @VisibleForTesting
    public GoogleSignInOptions c;

    public zbn(Context context) {
        this.a = Storage.getInstance(context);
        this.b = this.a.getSavedDefaultGoogleSignInAccount();
        this.c = this.a.getSavedDefaultGoogleSignInOptions();
    }

    public static zbn zbc(Context context) {
        synchronized(zbn.class) {
            // Using the application context keeps the cached instance from holding a short-lived
            // context such as an activity.
            Context applicationContext = context.getApplicationContext();
            synchronized(zbn.class){
                if(d == null) {
                    d = new zbn(applicationContext);
                }
            }
            return d;
        }
    }

    public final synchronized void zbd() {
        this.a.clear();
        this.b = null;
        this.c = null;
    }

    /**
     * The arguments arrive as options then account, but Storage takes account then options.
     */
    public final synchronized void zbe(GoogleSignInOptions options, GoogleSignInAccount account) {
        this.a.saveDefaultGoogleSignInAccount(account,options);
        this.b = account;
        this.c = options;
    }

    public final synchronized GoogleSignInAccount zba() {
        return this.b;
    }

    public final synchronized GoogleSignInOptions zbb() {
        return this.c;
    }
}
