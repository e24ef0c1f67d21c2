/*
 * Queues box widgets in one static list shared by every instance and shows at most one dialog at a
 * time. show adds a widget and, when no dialog is on screen, picks the newest eligible widget and
 * runs its showWidget on the UI thread. dismiss clears the shared dialog state, drops the widget
 * from the queue and moves on to the next one through closeAction. onStop disables showing and
 * dismisses the open dialog while its widget stays queued, so onStart can show it again.
 */
package com.bralevo.nativeclient.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class AbstractBoxWidget {
	
	protected static final int STYLE_CUSTOM_DIALOG = R.style.CustomDialog;
	/**
	 * The pending queue: new widgets go on the end and getNextDialog reads from the end, so the
	 * newest is shown first; show's contains check keeps each widget in it at most once.
	 */
	protected static LinkedList<AbstractBoxWidget> widgets = new LinkedList<AbstractBoxWidget>();
	/**
	 * Gate for showNextDialog; while false, queued widgets wait until onStart or clearAllDialogs
	 * sets it again.
	 */
	protected static boolean enabled = false;
	/**
	 * The dialog on screen, assigned by the subclass in showWidget and cleared by dismiss or
	 * removeActiveDialog.
	 */
	protected static Dialog message = null;
	/**
	 * While true, show only queues the new widget; the next one appears when a dismiss reaches
	 * closeAction.
	 */
	protected static boolean dialogOnScreen = false;
	/** The widget last given the screen, whose dialog message holds while it is set. */
	protected static AbstractBoxWidget widgetOnScreen = null;
	/**
	 * When false, getNextDialog skips widgets whose isNetworkMessage is set.
	 */
	protected static boolean showNetworkMessages = true;
	
	protected String dialogTag = "";
	protected boolean isNetworkMessage = false;

	protected abstract void showWidget(Activity activity);
	protected abstract int getLayout();

	public static void onStart(Activity activity){
		onStart(activity, true);
	}
	
	/**
	 * Showing resumes only if something is queued or a dialog reference is left over from before
	 * the stop.
	 */
	public static void onStart(Activity activity, boolean showNetworkErrors){
		showNetworkMessages = showNetworkErrors;
		setEnabled(true);
		if (hasActiveDialog()){
			showNextDialog(activity);
		}
	}

	public static void onStop(Activity activity){
		setEnabled(false);
		if (hasActiveDialog()){
			// The dialog is closed without calling dismiss, so its widget stays in the queue and
			// is shown again by the next onStart.
			removeActiveDialog();
		}
	}
	
	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enable) {
		NCLog.i("MessageBoxWidget setEnabled: " + enable);
		enabled = enable;
	}

	
	/**
	 * Empties the queue and leaves showing enabled, unlike onStop.
	 */
	public static void clearAllDialogs(){
		removeActiveDialog();
		widgets.clear();
		dialogOnScreen = false;
		enabled = true;
	}
	
	public static void hideDialog(String tag) {
		// Iterates over a copy because hide removes widgets from the live list, which would break
		// an iterator on it.
		for (AbstractBoxWidget w : new LinkedList<AbstractBoxWidget>(widgets)) {
			if (w.dialogTag.equals(tag)){
				w.hide();
			}
		}
	}

	public void setDialogTag(String dialogTag) {
		this.dialogTag = dialogTag;
	}

	public void show(Activity activity){
		if (widgets.contains(this)){
			NCLog.i("MessageBoxWidget dialog already in list: " + this);
		} else {
			widgets.add(this);
			NCLog.i("MessageBoxWidget dialogOnScreen: " + dialogOnScreen + 
					" enabled: " + enabled + 
					" dialog: " + toString());
			if (!dialogOnScreen && !activity.isFinishing()){
				showNextDialog(activity);
			}
		}
	}

	protected static void showNextDialog(Activity activity) {
		if (enabled){
			AbstractBoxWidget widget = getNextDialog();
			if (widget != null){
				widget.showNextWidget(activity);
			}
		}
	}
	
	protected static boolean hasActiveDialog(){
		// A live dialog counts as active even when the queue is empty.
		return widgets.size() > 0 ||
				message != null;
	}
	
	protected static void removeActiveDialog(){
		if (message != null){
			message.dismiss();
			dialogOnScreen = false;
			message = null;
		}
	}
	
	
	/**
	 * Runs after each dismiss to show the next queued widget on whatever activity is current.
	 */
	protected void closeAction(AbstractBoxWidget clb, Dialog dialog){
		if (widgets.size() > 0){
			showNextDialog(NativeClient.getCurrentActivity());
		} 
	}
	
	public void dismiss(AbstractBoxWidget clb, Dialog dialog){
		// Shared state is reset before closeAction so the next widget's showWidget starts with no
		// dialog on record.
		dialogOnScreen = false;
		message = null;
		widgets.remove(clb);
		dialog.dismiss();
		closeAction(clb, dialog);		
	}
	
	/**
	 * Dismisses this widget's dialog when it is the one on screen; a widget not on screen only
	 * leaves the queue.
	 */
	public void hide(){
		if (widgetOnScreen == this && message != null) {
			dismiss(this, message);
		} else {
			remove(this);
		}
	}
		
	protected void hideTitleBar(Dialog dialog){
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
	}
	
	protected void remove(AbstractBoxWidget clb){
		widgets.remove(clb);
	}
	
	/**
	 * Walks from newest to oldest and returns the first widget not filtered out. Example: queue
	 * [A, B] where B is a network message and showNetworkMessages is false gives A; returns null
	 * when nothing qualifies.
	 */
	private static AbstractBoxWidget getNextDialog(){
		Iterator<AbstractBoxWidget> iterator = widgets.descendingIterator();
		AbstractBoxWidget next = null;
		while (iterator.hasNext()){
			AbstractBoxWidget widget = iterator.next();
			if (widget == null || showNetworkMessages || !widget.isNetworkMessage){
				next = widget;
				break;
			}
		}
		return next;
	}

	private void showNextWidget(final Activity activity) {
		if (!widgets.isEmpty() && activity != null){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Recorded before showWidget so hide can tell whether this widget owns
					// message.
					widgetOnScreen = AbstractBoxWidget.this;
					showWidget(activity);
				}
			});
		}
	}
}
