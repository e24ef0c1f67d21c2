/*
 * Wraps an existing view of an Activity, showing it with VISIBLE and hiding it with GONE while
 * telling an optional listener; the lifecycle hooks do nothing unless overridden.
 */
package com.bralevo.nativeclient.overlay.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public abstract class AbstractView implements IView {
	public interface OnVisibilityListener {
		void onChangeVisibility(boolean visible);
	}

	private OnVisibilityListener listener;
	protected Activity context;
	protected View view;
	
	public AbstractView(View mainSense, Context context) {
		super();
		// The context is cast to Activity, so any other Context throws ClassCastException.
		this.context = (Activity)context;
		this.view = mainSense;
	}

	public AbstractView(Context context, int id) {
		super();
		this.context = (Activity)context;
		this.view = ((Activity)context).findViewById(id);
	}

	@Override
	public final View getLayout() {
		return view;
	}

	@Override
	public void show() {
		// The listener runs before the visibility changes, so isVisible inside the callback still
		// reports the old state.
		if (listener != null) listener.onChangeVisibility(true);
		view.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hide() {
		if (listener != null) listener.onChangeVisibility(false);
		view.setVisibility(View.GONE);
	}
	
	@Override
	public boolean isVisible() {
		return view.getVisibility() == View.VISIBLE;
	}
	
	@Override
	public void onActivityStart() {
	}
	
	@Override
	public void onActivityStop() {
	}
	
	@Override
	public void onActivityDestroy() {	
	}
	
	protected <T extends View> T findViewById(int id) {
		return (T)(getLayout().findViewById(id));
	}
	
	public void setOnVisibilityListener(OnVisibilityListener listener) {
		this.listener = listener;
	}
	
	protected <T extends View> T findInRootViewById(int id) {
		// Searches the whole window hierarchy from the root, not only this view's subtree.
		return (T)(getLayout().getRootView().findViewById(id));
	}
}
