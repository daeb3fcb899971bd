/*
 * Builds a payment choice dialog that carries the portal's proceed URL and hands it back along
 * with the player's choice. The factory only collects the URL, and build puts it into the
 * fragment's arguments. The fragment's two buttons call the matching listener method and then
 * dismiss. Every dismissal, with or without a choice, ends in onDialogDissmissed.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolia.framework.R;

/**
 * Builds the dialog that lets the player pay through Google Play or through time2play. The hosting
 * activity must implement {@link DialogDismissListener}.
 */
public class PaymentMethodDialogFactory {

    static final String ARG_PROCEED_URL = "proceed_url";

    /**
     * Null when withProceedUrl was not called, in which case the dialog passes null to the
     * listener.
     */
    private String mProceedUrl;

    private PaymentMethodDialogFactory() {
    }

    public static PaymentMethodDialogFactory create() {
        return new PaymentMethodDialogFactory();
    }

    public PaymentMethodDialogFactory withProceedUrl(String proceedUrl) {
        mProceedUrl = proceedUrl;
        return this;
    }

    /**
     * Each call creates a new fragment, so one factory can build several dialogs with the same
     * URL.
     */
    public DialogFragment build() {
        PaymentMethodDialog dialog = new PaymentMethodDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PROCEED_URL, mProceedUrl);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The proceed URL lives in the arguments, so a re-created fragment still has it.
     */
    public static class PaymentMethodDialog extends DialogFragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.select_payment_method_view, container, false);
            // Read once when the view is created and captured by both click handlers.
            final String proceedUrl = getArguments().getString(ARG_PROCEED_URL);
            view.findViewById(R.id.select_payment_view_googleplay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener().googleplayPaymentSelected(proceedUrl);
                    // The choice is reported before dismiss, so the listener sees the selection
                    // first and onDialogDissmissed afterwards.
                    dismiss();
                }
            });
            view.findViewById(R.id.select_payment_view_time2play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener().time2playPaymentSelected(proceedUrl);
                    dismiss();
                }
            });
            return view;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            getListener().onDialogDissmissed();
        }

        private DialogDismissListener getListener() {
            // The cast throws ClassCastException when the hosting activity does not implement
            // DialogDismissListener.
            return (DialogDismissListener) getActivity();
        }
    }
}
