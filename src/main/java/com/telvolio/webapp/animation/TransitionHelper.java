/*
 * Turns a numeric transition code from configuration into Android animation resources.
 * applyTransition calls overridePendingTransition on an activity, and getTransitionStyle returns
 * the matching window animation style id. Both use the same codes, 1 to 5.
 */
package com.telvolio.webapp.animation;

import android.app.Activity;

import com.shubaapp.union.R;

public class TransitionHelper {

	public void applyTransition(int transitionStyle, Activity activity) {
		// This must run right after startActivity or finish for overridePendingTransition to
		// affect that change. Codes outside 1 to 5 keep the platform's default animation.
		switch (transitionStyle) {
			case 1:
				slideInLeft(activity);
				break;
			case 2:
				slideInRight(activity);
				break;
			case 3:
				slideInTop(activity);
				break;
			case 4:
				slideInBottom(activity);
				break;
			case 5:
				fadeTransition(activity);
				break;
			default:
		}
	}


	public void fadeTransition(Activity activity) {
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}


	public void slideInRight(Activity activity) {
		activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
	}


	public void slideInLeft(Activity activity) {
		activity.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
	}


	public void slideInTop(Activity activity) {
		activity.overridePendingTransition(R.anim.pull_in_top, R.anim.push_out_bottom);
	}


	public void slideInBottom(Activity activity) {
		activity.overridePendingTransition(R.anim.push_in_bottom, R.anim.push_out_top);
	}


	public int getTransitionStyle(int transitionStyle) {
		if (transitionStyle == 1) {
			return R.style.pullLeftPushRightAnimation;
		}
		if (transitionStyle == 2) {
			return R.style.pullRightPushLeftAnimation;
		}
		if (transitionStyle == 3) {
			return R.style.pullTopPushBottomAnimation;
		}
		if (transitionStyle == 4) {
			return R.style.pullBottomPushTopAnimation;
		}
		if (transitionStyle == 5) {
			return R.style.fadeAnimation;
		}
		// Zero tells the caller that no style matched, for example for code 0 or 6.
		return 0;
	}
}
