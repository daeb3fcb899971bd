package com.telrolia.framework.activity;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import dagger.ObjectGraph;

/**
 * Base of the game activities: fills the activity's @Inject fields from GameModule as soon as the
 * activity is created, before the subclass's onCreate goes on to use them.
 */
public abstract class TelroliaFragmentActivity extends SherlockFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObjectGraph.create(new GameModule(this)).inject(this);
    }
}
