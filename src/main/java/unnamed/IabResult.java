package unnamed;

/**
 * Outcome of an in-app billing step: a Play response code (0 = OK) or one of IabHelper's own
 * negative codes, plus a message for the log.
 */
public class IabResult {

    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response: " + IabHelper.getResponseDesc(mResponse) + ")";
    }
}
