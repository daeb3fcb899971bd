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
    private static final String FRAGMENT_TAG = "PlusClientFragment";
    private static final String ARG_SCOPES = "scopes";
    private static final String ARG_VISIBLE_ACTIVITIES = "visible_activities";
    private static final String STATE_REQUEST_CODE = "request_code";
    private static final int NO_REQUEST = -1;

    private PlusClient mPlusClient;
    /** Request code of the signIn call waiting for an outcome, or NO_REQUEST. */
    private int mRequestCode = NO_REQUEST;

    /**
     * Returns the fragment already attached to activity, or adds a new one.
     *
     * @throws IllegalArgumentException when activity does not implement OnSignInListener
     */
    public static PlusClientFragment getPlusClientFragment(FragmentActivity activity, String[] scopes,
                                                           String[] visibleActivities) {
        if (!(activity instanceof OnSignInListener)) {
            throw new IllegalArgumentException("The activity must implement OnSignInListener");
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        // Lets a removal scheduled by an earlier dismiss() take effect before looking.
        executePendingTransactions(manager);
        Fragment existing = manager.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof PlusClientFragment && !existing.isRemoving()) {
            return (PlusClientFragment) existing;
        }

        PlusClientFragment fragment = new PlusClientFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_SCOPES, scopes);
        args.putStringArray(ARG_VISIBLE_ACTIVITIES, visibleActivities);
        fragment.setArguments(args);
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        executePendingTransactions(manager);
        return fragment;
    }

    private static void executePendingTransactions(FragmentManager manager) {
        try {
            manager.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Called from inside a fragment transaction: the transaction runs right after it.
            Log.w(TAG, "Could not execute pending fragment transactions now", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mRequestCode = savedInstanceState.getInt(STATE_REQUEST_CODE, NO_REQUEST);
        }
        Bundle args = getArguments();
        String[] scopes = args != null ? args.getStringArray(ARG_SCOPES) : null;
        String[] visibleActivities = args != null ? args.getStringArray(ARG_VISIBLE_ACTIVITIES) : null;
        mPlusClient = new PlusClient.Builder(getActivity(), this, this)
                .setScopes(scopes != null ? scopes : new String[0])
                .setVisibleActivities(visibleActivities != null ? visibleActivities : new String[0])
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_REQUEST_CODE, mRequestCode);
    }

    /**
     * Signs in: reports onSignedIn at once when already connected, otherwise connects and, when
     * the failure has a resolution, starts it for a result with requestCode.
     */
    public void signIn(int requestCode) {
        if (mPlusClient != null && mPlusClient.isConnected()) {
            mRequestCode = NO_REQUEST;
            onConnected(null);
            return;
        }
        mRequestCode = requestCode;
        // Before onCreate there is no client yet; onStart connects then.
        if (mPlusClient != null) {
            mPlusClient.connect();
        }
    }

    /** Pass every activity result here; only the pending signIn request code is handled. */
    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (mRequestCode == NO_REQUEST || requestCode != mRequestCode) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (mPlusClient != null) {
                mPlusClient.connect();
            }
        } else {
            Log.i(TAG, "Google+ sign-in resolution ended with result " + resultCode);
            mRequestCode = NO_REQUEST;
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        mRequestCode = NO_REQUEST;
        OnSignInListener listener = getListener();
        if (listener != null) {
            listener.onSignedIn(mPlusClient);
        }
    }

    @Override
    public void onDisconnected() {
        Log.i(TAG, "PlusClient disconnected");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Activity activity = getActivity();
        if (mRequestCode != NO_REQUEST && result.hasResolution() && activity != null) {
            try {
                result.startResolutionForResult(activity, mRequestCode);
                return;
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "Could not start the Google+ sign-in resolution", e);
            }
        }
        mRequestCode = NO_REQUEST;
        OnSignInListener listener = getListener();
        if (listener != null) {
            listener.onSignInFailed(result);
        }
    }

    private OnSignInListener getListener() {
        Activity activity = getActivity();
        if (activity instanceof OnSignInListener) {
            return (OnSignInListener) activity;
        }
        Log.w(TAG, "Not attached to an OnSignInListener, sign-in outcome dropped");
        return null;
    }
}
