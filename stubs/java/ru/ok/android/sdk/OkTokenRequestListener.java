// Stand-in for the Odnoklassniki SDK's OkTokenRequestListener: receives the outcome of an
// authorization or token refresh.
package ru.ok.android.sdk;

public interface OkTokenRequestListener {
    void onSuccess(String token);

    void onCancel();

    void onError();
}
