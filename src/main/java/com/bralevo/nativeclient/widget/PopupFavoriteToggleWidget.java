/*
 * Shows a short overlay inside a given ViewGroup saying an item was added to or removed from
 * favorites, then fades it away. show() stores the root, init() removes any earlier popup from it,
 * inflates a fresh one and picks the text and icon from the favorite flag. animate() then fades it
 * from opaque to invisible over 800 ms and removes it. While it fades, the popup consumes every
 * touch so views beneath it do not react.
 */
package com.bralevo.nativeclient.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.utils.log.NCLog;

public class PopupFavoriteToggleWidget {

	View content;
	private ViewGroup root;
	private boolean favorite;
	private View.OnTouchListener disableTouch;
	private View.OnTouchListener enableTouch;

	public PopupFavoriteToggleWidget(boolean isFavorite) {
		favorite = isFavorite;
	}

	private void init(ViewGroup root, boolean favorite) {

		// Because show() sets root first, this removes an earlier popup from the same root, so
		// repeated toggles do not stack overlays.
		clear();

		// With a non-null root, inflate attaches the layout to root and returns root itself, so
		// content is the container and the lookups below search the whole root.
		content = NativeClient.app().getLayoutInflater()
				.inflate(R.layout.favorite_popup, root);

		// Starts invisible; the animator sets alpha to 1 when it starts and fades it down to 0.
		content.findViewById(R.id.favorite_popup).setAlpha(0f);

		initListeners();

		content.findViewById(R.id.favorite_popup).setOnTouchListener(
				disableTouch);

		if (favorite) {
			((TextView) content.findViewById(R.id.favorite_popup_text))
					.setText(R.string.com_pt_favorite_popup_added);
			((ImageView) content.findViewById(R.id.favorite_popup_image))
					.setBackgroundResource(R.drawable.favorites_added);
		} else {
			((TextView) content.findViewById(R.id.favorite_popup_text))
					.setText(R.string.com_pt_favorite_popup_removed);
			((ImageView) content.findViewById(R.id.favorite_popup_image))
					.setBackgroundResource(R.drawable.favorites_removed);
		}

	}

	public void show(ViewGroup root) {
		this.root = root;
		init(root, favorite);
		animate();

	}

	private void initListeners() {
		disableTouch = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		};

		enableTouch = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		};

	}

	private void clear() {
		NCLog.i("Animation Root 111: " + root);
		if (root != null) {
			root.removeView(root.findViewById(R.id.favorite_popup));
			root.requestLayout();
		}
	}

	private void animate() {
		final View popup = content.findViewById(R.id.favorite_popup);
		// Captured locals make the listener remove this popup from this root even if show() is
		// called again with another root before the fade ends.
		final ViewGroup popupRoot = root;
		ObjectAnimator oa = ObjectAnimator.ofFloat(
				popup, "alpha", 1f, 0f)
				.setDuration(800);

		Animator.AnimatorListener al = new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				NCLog.i("Animation end");
				// Touches pass through again before the view is removed; the cancel path removes
				// it without this step.
				popup.setOnTouchListener(enableTouch);
				popupRoot.removeView(popup);
				popupRoot.requestLayout();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				NCLog.i("Animation cancel");
				popupRoot.removeView(popup);
				popupRoot.requestLayout();
			}
		};

		oa.addListener(al);
		oa.start();
	}

}
