// Stand-in for Google Play services' GoogleAuthUtil: gets an OAuth token for a Google account from
// the device's AccountManager. Blocking; call it off the main thread.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private GoogleAuthUtil() {
    }

    /**
     * @throws IOException when AccountManager reports an I/O failure
     * @throws GoogleAuthException when there is no token or AccountManager fails otherwise
     */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        String token;
        try {
            token = AccountManager.get(context)
                    .blockingGetAuthToken(new Account(accountName, GOOGLE_ACCOUNT_TYPE), scope, true);
        } catch (OperationCanceledException e) {
            throw new GoogleAuthException("Token request cancelled", e);
        } catch (AuthenticatorException e) {
            throw new GoogleAuthException("Authenticator failed", e);
        } catch (RuntimeException e) {
            throw new GoogleAuthException("AccountManager failed", e);
        }
        if (token == null) {
            throw new GoogleAuthException("No token for " + accountName + " and scope " + scope);
        }
        return token;
    }
}
