package com.telrolia.framework.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Quit confirmation. The positive button finishes the hosting activity; the negative button only
 * cancels the dialog.
 */
public class ConfirmGameQuitDialog extends CommitSafeDialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(2131230781)
				.setPositiveButton(2131230782,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								getActivity().finish();
							}
						})
				.setNegativeButton(2131230783,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});

		// Create the AlertDialog object and return it
		return builder.create();
	}
}
