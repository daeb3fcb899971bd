/*
 * Shows a single-button error message whose button, when a listener is set, passes the dialog to
 * onDialogExitPressed.
 */
package com.telrolia.framework.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.telrolia.framework.R;

public class UnknownErrorDialog extends CommitSafeDialogFragment {
	public interface UnknownErrorDialogListener {
		void onDialogExitPressed(android.content.DialogInterface dialog);
    }

	/**
	 * May be null; then the button only closes the dialog.
	 */
	UnknownErrorDialogListener mListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.dialog_unknown_error_message)
				.setPositiveButton(R.string.dialog_unknown_error_refresh,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The button labelled as refresh is routed to onDialogExitPressed;
								// what it does is up to the listener.
								if (mListener != null) {
									mListener.onDialogExitPressed(dialog);
								}
							}
						});

		// Create the AlertDialog object and return it
		return builder.create();
	}
	
    public void setListener(UnknownErrorDialogListener unknownErrorDialogListener)
    {
    	this.mListener = unknownErrorDialogListener;
    }
}
