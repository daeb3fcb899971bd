package com.telrolia.framework.dialog;

import android.content.DialogInterface;

/**
 * The choice of the load error dialogs: retry loading the game or give up. It serves as the
 * listener of both NoInternetConnectionDialog and UnknownErrorDialog.
 */
public abstract class OnCancelRetryLoadGameDialogChoiceListener implements NoInternetConnectionDialog.NoInternetConnectionDialogListener,
        UnknownErrorDialog.UnknownErrorDialogListener {

    public abstract void onCancelClicked();

    public abstract void onRetryClicked();

    @Override
    public void onDialogSettingButtonPressed(DialogInterface dialog) {
        onRetryClicked();
    }

    @Override
    public void onDialogBackPressed(DialogInterface dialog) {
        onCancelClicked();
    }

    @Override
    public void onDialogExitPressed(DialogInterface dialog) {
        onRetryClicked();
    }
}
