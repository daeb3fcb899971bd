package unnamed;

/**
 * Implemented by the activity that hosts the payment method dialog: it learns which payment
 * method the player chose and when the dialog went away.
 */
public interface DialogDismissListener {

    void onDialogDissmissed();

    void googleplayPaymentSelected(String proceedUrl);

    void time2playPaymentSelected(String proceedUrl);
}
