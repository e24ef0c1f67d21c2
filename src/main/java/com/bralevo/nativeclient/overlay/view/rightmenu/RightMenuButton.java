/*
 * Wraps the right-menu home button and its notification banner in an overlay view.
 * showNotification waits SHOW_DELAY, shows the alert badge, fills the banner and plays a slide-out
 * animation. When that ends it waits SHOW_DELAY again and plays a slide-in, after which the banner
 * is hidden. The alert badge stays visible until hideNotificationStatus is called, and hide() also
 * removes the banner.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.constants.RightMenuItem;
import com.bralevo.nativeclient.overlay.view.AbstractView;

public class RightMenuButton extends AbstractView {

	private final View mContainer;
	private final View mRightMenu;

	private final View mHomeButton;
	private final View mNotifications;
	private final TextView mNotificationText;
	private final ImageView mNotificationLabel;
	private final View mNotificationsAlert;

	/**
	 * In milliseconds. It is used both before the banner appears and for how long the banner stays
	 * out.
	 */
	private final static int SHOW_DELAY = 3000;

	private static final int ID_CONTAINER = R.id.right_menu_button;
	private static final int ID_HOME_BUTTON = R.id.right_menu_home;
	private static final int ID_NOTIFICATION = R.id.right_menu_notifications;
	private static final int ID_NOTIFICATION_LABEL = R.id.right_menu_notification_label;
	private static final int ID_NOTIFICATION_TEXT = R.id.right_menu_notification_text;
	private static final int ID_NOTIFICATION_ALERT = R.id.right_menu_button_alert;
	private static final int ANIMATION_SLIDE_IN = R.anim.right_menu_notification_slide_in;
	private static final int ANIMATION_SLIDE_OUT = R.anim.right_menu_notification_slide_out;

	RightMenuButton(Context context, View root, View rightMenu) {
		super(root, context);
		mRightMenu = rightMenu;
		mContainer = findViewById(ID_CONTAINER);
		mHomeButton = findViewById(ID_HOME_BUTTON);
		mNotifications = findViewById(ID_NOTIFICATION);
		mNotificationText = (TextView) findViewById(ID_NOTIFICATION_TEXT);
		mNotificationLabel = (ImageView) findViewById(ID_NOTIFICATION_LABEL);
		mNotificationsAlert = findViewById(ID_NOTIFICATION_ALERT);
		// The button starts hidden; show must be called to display it.
		hide();
	}

	public void showNotification(final RightMenuItem type, final String text) {
		// Each call schedules its own run SHOW_DELAY ms later, so calls made close together each
		// replay the banner.
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				showNotificationStatus();
				mNotificationText.setText(text);
				mNotificationLabel.setImageResource(type.drawableId);
				// Sets the label's drawable state to disabled and pressed, so a state-list
				// drawable shows that combination.
				mNotificationLabel.setEnabled(false);
				mNotificationLabel.setPressed(true);
				Animation mAnimation = AnimationUtils.loadAnimation(context, ANIMATION_SLIDE_OUT);
				mAnimation.setAnimationListener(outAnimationListener);
				// Made visible before animating so the slide-out is drawn.
				mNotifications.setVisibility(View.VISIBLE);
				mNotifications.startAnimation(mAnimation);
			}
		}, SHOW_DELAY);
	}

	private final Animation.AnimationListener outAnimationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The banner stays out for SHOW_DELAY ms before sliding back in.
			mNotifications.postDelayed(new Runnable() {
				@Override
				public void run() {
					Animation mAnimation = AnimationUtils.loadAnimation(context, ANIMATION_SLIDE_IN);
					mAnimation.setAnimationListener(inAnimationListener);
					mNotifications.startAnimation(mAnimation);
				}
			}, SHOW_DELAY);
		}
	};

	private final Animation.AnimationListener inAnimationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The banner is removed only after it slides back in; the alert badge is left
			// unchanged.
			mNotifications.setVisibility(View.GONE);
		}
	};

	/**
	 * Routes the listener to the home button only.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		mHomeButton.setOnClickListener(listener);
	}

	public void showNotificationStatus() {
		mNotificationsAlert.setVisibility(View.VISIBLE);
	}

	public void hideNotificationStatus() {
		mNotificationsAlert.setVisibility(View.GONE);
	}

	@Override
	public void show() {
		mContainer.setVisibility(View.VISIBLE);
		mHomeButton.setVisibility(View.VISIBLE);
		mContainer.requestLayout();
	}

	@Override
	public void hide() {
		mContainer.setVisibility(View.GONE);
		mHomeButton.setVisibility(View.GONE);
		mNotifications.setVisibility(View.GONE);
		mContainer.requestLayout();
	}

	/**
	 * The enabled state lives only on the home button, and isEnabled reads it back from there.
	 */
	public void setEnabled(boolean isEnabled) {
		mHomeButton.setEnabled(isEnabled);
	}

	public boolean isEnabled() {
		return mHomeButton.isEnabled();
	}
}
