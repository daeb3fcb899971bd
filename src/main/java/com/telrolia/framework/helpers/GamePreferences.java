package com.telrolia.framework.helpers;

import com.googlecode.androidannotations.annotations.sharedpreferences.DefaultString;
import com.googlecode.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * The game's stored preferences; GamePreferences_ gives typed access to them.
 */
@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface GamePreferences {

    /**
     * Id of the login method used last time; "t2p" is the plain time2play login.
     */
    @DefaultString("t2p")
    String lastUsedLoginMethod();

    @DefaultString("")
    String urlToShare();
}
