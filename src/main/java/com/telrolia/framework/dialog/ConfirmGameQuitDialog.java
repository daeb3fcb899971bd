/*
 * Asks the user to confirm leaving the game, with yes closing the hosting activity and no closing
 * only the dialog.
 */
package com.telrolia.framework.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.telrolia.framework.R;

public class ConfirmGameQuitDialog extends CommitSafeDialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(R.string.dialog_exit_game_message)
				.setPositiveButton(R.string.dialog_exit_game_yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Finishes the whole hosting activity, not just this dialog.
								getActivity().finish();
							}
						})
				.setNegativeButton(R.string.dialog_exit_game_no,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Cancel closes only the dialog and leaves the activity running.
								dialog.cancel();
							}
						});

		// Create the AlertDialog object and return it
		return builder.create();
	}
}
