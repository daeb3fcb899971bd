package unnamed;

import com.telrolia.framework.helpers.TelroliaUtils;
import com.telrolia.framework.helpers.webview.PaymentRequestData;

import de.akquinet.android.androlog.Log;

import java.util.Map;

/**
 * Reads a payment request URL such as https://game-portal.example/payment/proceed?amount=100.
 * Never throws: a URL without a query (or with a malformed one) gives data with a null amount.
 */
public final class PaymentRequestParser {

    private static final String TAG = "PaymentRequestParser";
    private static final String AMOUNT_PARAMETER = "amount";

    private PaymentRequestParser() {
    }

    public static PaymentRequestData parse(String proceedUrl) {
        String amount = null;
        String query = queryOf(proceedUrl);
        if (query != null && query.length() > 0) {
            try {
                Map<String, String> parameters = TelroliaUtils.getUriParameters(query);
                amount = parameters.get(AMOUNT_PARAMETER);
            } catch (Exception e) {
                // UnsupportedEncodingException cannot happen for UTF-8; a bad %-escape can.
                Log.w(TAG, "Unreadable payment request query: " + query, e);
            }
        }
        return new PaymentRequestData(proceedUrl, amount);
    }

    /**
     * The raw (still encoded) part between '?' and an optional '#', or null.
     */
    private static String queryOf(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return null;
        }
        int end = url.indexOf('#', start);
        return end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
    }
}
