package com.telrolia.framework.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.telrolia.framework.helpers.UiUtils;

/**
 * A DialogFragment that can be shown after the activity has saved its state, as the load error
 * dialogs are shown from asynchronous callbacks.
 */
public class CommitSafeDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        UiUtils.showDialogFragment(manager, this, tag, true);
    }
}
