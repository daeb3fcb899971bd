/*
 * Each read accessor returns a StringPrefField bound to a key and its default. edit() returns an
 * editor whose accessors return fields for the same keys and chain back to that editor. Keys and
 * defaults here must stay in step with the GamePreferences declarations, or reads and writes will
 * use different entries.
 */
package com.telrolia.framework.helpers;

import android.content.Context;

import com.googlecode.androidannotations.api.sharedpreferences.EditorHelper;
import com.googlecode.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import com.googlecode.androidannotations.api.sharedpreferences.StringPrefEditorField;
import com.googlecode.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Typed access to the GamePreferences shared preferences file. Create it with any context of the
 * app; all instances share one file.
 */
public final class GamePreferences_
    extends SharedPreferencesHelper
{

    public GamePreferences_(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        super(context.getSharedPreferences("GamePreferences", 0));
    }

    public GamePreferences_.GamePreferencesEditor_ edit() {
        // Each call makes a new editor over the same underlying preferences.
        return new GamePreferences_.GamePreferencesEditor_(getSharedPreferences());
    }

    public StringPrefField lastUsedLoginMethod() {
        // Reads return t2p while nothing is stored under this key.
        return stringField("lastUsedLoginMethod", "t2p");
    }

    public StringPrefField urlToShare() {
        // Reads return the empty string while nothing is stored under this key.
        return stringField("urlToShare", "");
    }

    public final static class GamePreferencesEditor_
        extends EditorHelper<GamePreferences_.GamePreferencesEditor_>
    {

        GamePreferencesEditor_(android.content.SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<GamePreferences_.GamePreferencesEditor_> lastUsedLoginMethod() {
            return stringField("lastUsedLoginMethod");
        }

        public StringPrefEditorField<GamePreferences_.GamePreferencesEditor_> urlToShare() {
            return stringField("urlToShare");
        }

    }

}
