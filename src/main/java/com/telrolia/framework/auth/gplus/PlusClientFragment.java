package com.telrolia.framework.auth.gplus;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.plus.PlusClient;

import de.akquinet.android.androlog.Log;

/**
 * Headless fragment that owns a PlusClient. It connects while started (a silent sign-in for a
 * returning user) and reports every outcome to its activity, which must implement
 * OnSignInListener. Callbacks arrive on the main thread.
 */
public class PlusClientFragment extends Fragment implements ConnectionCallbacks, OnConnectionFailedListener {

    public interface OnSignInListener {
        void onSignedIn(PlusClient plusClient);

        void onSignInFailed(ConnectionResult result);
    }

    private static final String TAG = "PlusClientFragment";
    private static final String ARG_SCOPES = "scopes";
    private static final String ARG_VISIBLE_ACTIVITIES = "visible_activities";
    private static final int NO_REQUEST = -1;

    private PlusClient mPlusClient;
    /** Request code of the signIn call waiting for an outcome, or NO_REQUEST. */
    private int mRequestCode = NO_REQUEST;

    /**
     * Returns the fragment already added to the activity, or adds a new one. The activity must
     * implement OnSignInListener.
     */
    public static PlusClientFragment getPlusClientFragment(FragmentActivity activity, String[] scopes,
                                                           String[] visibleActivities) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Lets a removal scheduled by an earlier dismiss() take effect before looking.
        manager.executePendingTransactions();
        PlusClientFragment fragment = (PlusClientFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PlusClientFragment();
            Bundle args = new Bundle();
            args.putStringArray(ARG_SCOPES, scopes);
            args.putStringArray(ARG_VISIBLE_ACTIVITIES, visibleActivities);
            fragment.setArguments(args);
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlusClient = new PlusClient.Builder(getActivity(), this, this)
                .setScopes(getArguments().getStringArray(ARG_SCOPES))
                .setVisibleActivities(getArguments().getStringArray(ARG_VISIBLE_ACTIVITIES))
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        mPlusClient.connect();
    }

    @Override
    public void onStop() {
        mPlusClient.disconnect();
        super.onStop();
    }

    /**
     * Signs in: reports onSignedIn at once when already connected, otherwise connects and, when
     * the failure has a resolution, starts it for a result with requestCode.
     */
    public void signIn(int requestCode) {
        if (mPlusClient.isConnected()) {
            onConnected(null);
            return;
        }
        mRequestCode = requestCode;
        mPlusClient.connect();
    }

    /** Pass every activity result here; only the pending signIn request code is handled. */
    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (mRequestCode == NO_REQUEST || requestCode != mRequestCode) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            mPlusClient.connect();
        } else {
            Log.i(TAG, "Google+ sign-in resolution ended with result " + resultCode);
            mRequestCode = NO_REQUEST;
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        mRequestCode = NO_REQUEST;
        ((OnSignInListener) getActivity()).onSignedIn(mPlusClient);
    }

    @Override
    public void onDisconnected() {
        Log.i(TAG, "PlusClient disconnected");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (mRequestCode != NO_REQUEST && result.hasResolution()) {
            try {
                result.startResolutionForResult(getActivity(), mRequestCode);
                return;
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "Could not start the Google+ sign-in resolution", e);
            }
        }
        mRequestCode = NO_REQUEST;
        ((OnSignInListener) getActivity()).onSignInFailed(result);
    }
}
