package unnamed;

import android.net.Uri;

import com.telrolia.framework.helpers.TelroliaUtils;
import com.telrolia.framework.helpers.webview.PaymentRequestData;

import de.akquinet.android.androlog.Log;

import java.io.UnsupportedEncodingException;

/**
 * Reads a payment request URL such as https://game-portal.example/payment/proceed?amount=100.
 * A URL without a query gives data with a null amount.
 */
public final class PaymentRequestParser {

    private static final String AMOUNT_PARAMETER = "amount";

    private PaymentRequestParser() {
    }

    public static PaymentRequestData parse(String proceedUrl) {
        String query = Uri.parse(proceedUrl).getEncodedQuery();
        String amount = null;
        if (query != null) {
            try {
                amount = TelroliaUtils.getUriParameters(query).get(AMOUNT_PARAMETER);
            } catch (UnsupportedEncodingException e) {
                Log.e("Unreadable payment request query: " + query);
            }
        }
        return new PaymentRequestData(amount);
    }
}
