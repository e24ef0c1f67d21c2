/*
 * A TextView that counts down: setTime stores a millisecond value and each one-second tick
 * displays it as HH:mm:ss, then subtracts a second. Formatting in UTC makes the value read as a
 * duration, so setTime(90000) shows 00:01:30, then 00:01:29.
 */
package com.bralevo.nativeclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.context.LobbyContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CountdownWidget extends TextView{

	static final long SECOND_IN_MILIS = 1000L; 
	static final String DEFAULT_FORMAT = "HH:mm:ss";
	/**
	 * Remaining time in milliseconds, shared by setTime and the tick runnable.
	 */
	private Date mDate = new Date();
	private SimpleDateFormat mDateFormat;
	
	private ScheduledFuture<?> mTask;
	
	public CountdownWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public CountdownWidget(Context context){
		this(context, null);
	}
	
	public CountdownWidget(Context context, AttributeSet attrs){
		this(context, attrs, -1);
	}
	
	private void initView() {
		mDateFormat = new SimpleDateFormat(DEFAULT_FORMAT);
		// UTC avoids the device offset being added to the displayed hours.
		mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	public void setTime(long time){
		// May be called while running; the next tick shows the new value.
		mDate.setTime(time);
	}
	
	private final Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			// Display comes before the decrement, so the first tick shows the full value set.
			setText(mDateFormat.format(mDate));
			mDate.setTime(mDate.getTime() - SECOND_IN_MILIS);
		}
	};
	
	public void startUpdate() {
		if (mTask == null || mTask.isCancelled() || mTask.isDone()) {
			Runnable command = new Runnable() {
				@Override
				public void run() {
					// The executor thread posts to the UI thread, where setText and the decrement
					// both run.
					NativeClient.app().postOnUiThread(mUpdateRunnable);
				}
			};
			mTask = LobbyContext.getScheduledThreadPoolExecutor().scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS);
		}
	}
	
	public void stopUpdate() {
		if (mTask != null) {
			// mDate is kept, so startUpdate continues from the remaining time.
			mTask.cancel(true);
		}
	}
    
}
