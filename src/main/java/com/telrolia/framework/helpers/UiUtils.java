package com.telrolia.framework.helpers;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class UiUtils {

    private static final int SLIDE_DURATION = 300;

    /**
     * Shows the dialog under the tag. With allowStateLoss the transaction is committed even after
     * the activity has saved its state.
     */
    public static void showDialogFragment(FragmentManager manager, DialogFragment dialog, String tag, boolean allowStateLoss) {
        if (allowStateLoss) {
            manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        } else {
            dialog.show(manager, tag);
        }
    }

    /**
     * Slides the shown view down out of sight, then hides it and puts it back in place.
     */
    public static void showAndSlideDownView(final View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(view, "translationY", 0F, view.getHeight());
        slideDown.setDuration(SLIDE_DURATION);
        slideDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                ViewHelper.setTranslationY(view, 0F);
            }
        });
        slideDown.start();
    }
}
