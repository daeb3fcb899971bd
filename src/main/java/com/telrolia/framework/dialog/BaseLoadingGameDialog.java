/*
 * Shows a full-screen loading dialog that fades in a game logo and name, then closes itself with a
 * fade-out. Calling show resets the removal flags, and the first window focus change sets the
 * background and starts the fade-in. When the logo's fade-in ends, a timer starts for the minimum
 * display time. The fade-out runs only once that timer has fired and removeDialog has been called,
 * in either order. When the fade-out ends, the dialog is dismissed and the optional listener is
 * told.
 */
package com.telrolia.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.telrolia.framework.R;

import de.akquinet.android.androlog.Log;

public class BaseLoadingGameDialog extends Dialog {

	/**
	 * Called after the fade-out has finished and the dialog has already been dismissed.
	 */
	public interface LoadingDialogStateListener {
		void onDialogDissmissed();
	}

	/**
	 * Start offset of the logo fade-in in milliseconds. With the 900 ms fade and the 1000 ms
	 * minimum, the fade-out can begin no earlier than 500 + 900 + 1000 = 2400 ms after the fade-in
	 * starts.
	 */
	private static final int GAME_IMAGE_FADE_IN_DELAY = 500;
	protected static final int FADE_OUT_DURATION = 900;
	protected static final int GAME_IMAGE_FADE_IN_DURATION = 900;
	protected static final int GAME_NAME_FADE_IN_DUARTION = 900;
	protected static final int MIN_LOADING_ANIMATION_DURATION = 1000;
	
	protected  Context context;
	/**
	 * Only stored, read through its accessor and cleared by resetState; nothing in this class acts
	 * on it.
	 */
	protected boolean shouldBeDismissed = false;
	/**
	 * This and the next flag are the two gates of the fade-out, set by removeDialog and by the
	 * delayed runnable; both must be true.
	 */
	protected boolean readyToRemove     = false;
	protected boolean minLoadingAnimationDurationElapsed = false;
	/**
	 * Keeps later focus changes from restarting the intro. resetState does not clear it; only the
	 * end of the fade-out does, so a dialog shown again animates again.
	 */
	protected boolean isAnimationInProgeress             = false;

	protected ImageView gameImageView;
	protected ImageView gameNameImageView;
	
	protected LoadingDialogStateListener mLoadingDialogStateListener;

	protected AQuery aq;

	/**
	 * The layout and image hooks are called inside this constructor, so a subclass override runs
	 * before that subclass's own field initializers and must not rely on them.
	 */
	public BaseLoadingGameDialog(Context context) {
		super(context, 2131492953);
		setContentView(getDialogLayoutId());
		// Back cannot close the dialog; it closes only through removeDialog and the fade-out.
		setCancelable(false);
		aq  = new AQuery(findViewById(R.id.loading_screen_main_layout));
		this.context = context;
		gameImageView = aq.id(R.id.loading_screen_game_logo).getImageView();
		gameNameImageView = aq.id(R.id.loading_screen_game_name).getImageView();
		gameImageView.setImageResource(getGameImageResourceId());
		gameNameImageView.setImageResource(getGameNameImageResourceId());

	}

	protected int getDialogLayoutId() {
		return R.layout.loading_screen_view;
	}
	/*
	 * On the first window focus change, sets the dialog background and starts the fade-in animation.
	 * @see android.app.Dialog#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!isAnimationInProgeress) {
			isAnimationInProgeress = true;
			customizeLoadGameDialog();
			startScreenFadeInAnimation();

		}
		super.onWindowFocusChanged(hasFocus);
	}
	@Override
	public void show() {
		// Clears the gates before showing, so a reused dialog waits for a new removeDialog and a
		// new minimum delay.
		resetState();
		super.show();
	}
	
	public boolean shouldBeDismissed() {
		return shouldBeDismissed;
	}

	public void setShouldBeDismissed(boolean shouldBeDismissed) {
		this.shouldBeDismissed = shouldBeDismissed;
	}

	/**
	 * May arrive before or after the minimum delay; whichever of the two comes last starts the
	 * fade-out.
	 */
	public void removeDialog(){
		Log.i("READY TO REMOVE DIALOG");
		readyToRemove = true;
		updateLoadingDialogState();
	}

	protected void resetState() {
		this.shouldBeDismissed = false;
		this.readyToRemove     = false;
		minLoadingAnimationDurationElapsed = false;

	}

	protected void customizeLoadGameDialog(){
		ColorDrawable backgroundDrawable = new ColorDrawable(context.getResources().getColor(2131099668)); 
		getWindow().setBackgroundDrawable(backgroundDrawable);
	}

	protected void startScreenFadeInAnimation() {
		Animation gameImageAnimation = new AlphaAnimation(0.0f, 1.0f);
		gameImageAnimation.setDuration(GAME_IMAGE_FADE_IN_DURATION);
		// Only the logo waits; the name fades in at once, and only the logo's end starts the
		// minimum-duration timer.
		gameImageAnimation.setStartOffset(GAME_IMAGE_FADE_IN_DELAY);
		gameImageAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				startLoadingAnimation();
			}
		});
		
		Animation gameNameAnimation = new AlphaAnimation(0.0f, 1.0f);
		gameNameAnimation.setDuration(GAME_NAME_FADE_IN_DUARTION);

		gameNameImageView.startAnimation(gameNameAnimation);
        gameImageView.startAnimation(gameImageAnimation);
	}

	protected void startScreenFadeOutAnimation() {
		Animation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
		hideAnimation.setDuration(FADE_OUT_DURATION);
		hideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				onScreenFadeOutAnimationEnd(animation);
			}
		});
		startScreenFadeOutAnimation(hideAnimation);
	}

	protected void startScreenFadeOutAnimation(Animation animation) {
		// One Animation instance drives both views.
		gameImageView.startAnimation(animation);
		gameNameImageView.startAnimation(animation);
	}


	public void onScreenFadeOutAnimationEnd(Animation animation) {
		// Clears the gates so a later show starts from a clean state.
		minLoadingAnimationDurationElapsed = false;
		readyToRemove = false;
		stopLoadingAnimation();
		super.dismiss();
		if (mLoadingDialogStateListener != null) {
			mLoadingDialogStateListener.onDialogDissmissed();
		}
		isAnimationInProgeress = false;
	}
	

	protected void startLoadingAnimation(){
		// The Handler binds to the calling thread's looper, so the runnable runs on the thread
		// that delivered the animation end.
		Handler handler = new Handler();
	    handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				minLoadingAnimationDurationElapsed = true;
				updateLoadingDialogState();
			}
		}, MIN_LOADING_ANIMATION_DURATION);
	}

	/**
	 * Empty hook for subclasses, called just before the dialog is dismissed.
	 */
	protected void stopLoadingAnimation(){

	}
	protected void updateLoadingDialogState() {
		// For example, if removeDialog comes at 1000 ms but the timer fires at 2400 ms, the first
		// call does nothing and the second starts the fade-out.
		boolean shouldPerformFadeOutAnimation = minLoadingAnimationDurationElapsed && readyToRemove;
		if (shouldPerformFadeOutAnimation) {
			startScreenFadeOutAnimation();
		}
	}
	
	
	protected int getGameNameImageResourceId() {
		return R.drawable.loading_screen_game_name;
	}

	protected int getGameImageResourceId() {
		return R.drawable.loading_screen_game_logo;
	}
	

	public void setLoadingDialogStateListener(LoadingDialogStateListener loadingDialogStateListener){
		this.mLoadingDialogStateListener = loadingDialogStateListener;
	}

}
