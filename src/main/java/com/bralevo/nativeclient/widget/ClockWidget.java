/*
 * A LinearLayout that inflates its clock layout and, while shown, rewrites its text once a second
 * with the current time in a SimpleDateFormat pattern. Ticks run on LobbyContext's shared
 * scheduled executor and post the text change to the UI thread; hide cancels the task.
 */
package com.bralevo.nativeclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.context.LobbyContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ClockWidget extends LinearLayout {
	private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Handle of the running tick task; null until the first show.
	 */
	private ScheduledFuture<?> updateTask;
	private TextView textClock;
	private SimpleDateFormat dateFormat;
	
	public ClockWidget(Context context) {
		this(context, null, 0);
	}

	public ClockWidget(Context context, AttributeSet attrs) {
    		this(context, attrs, 0);
	}
	
	public ClockWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init(attrs);
	}
	
	private void init(AttributeSet attrs){
            inflate(getContext(), R.layout.widget_clock, this);
            this.textClock = (TextView) findViewById(R.id.text_clock);
            this.dateFormat = new SimpleDateFormat(DEFAULT_FORMAT);
	}
	
	public void show() {
		startUpdate();
	}
	
	public void hide() {
		stopUpdate();
	}
	
	private void startUpdate() {
		// A new task is scheduled only when none is running, so repeated show calls do not stack
		// tickers.
		if (this.updateTask == null || this.updateTask.isCancelled() || this.updateTask.isDone()) {
			Runnable command = new Runnable() {
				@Override
				public void run() {
					// The executor thread must not touch views, so the text change is posted to
					// the UI thread.
					NativeClient.app().postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textClock.setText(dateFormat.format(new Date()));
                        }
                    });
				}
			};
			// Zero initial delay fills the text right away, then every second.
			this.updateTask = LobbyContext.getScheduledThreadPoolExecutor().scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS);
		}
	}
	
	private void stopUpdate() {
		if (this.updateTask != null) {
			// A cancelled task reports isCancelled, so a later show schedules a fresh one.
			this.updateTask.cancel(true);
		}
	}
	
	public void setDateFormat(String format) {
		// The field is read on every tick, so a new pattern shows from the next second.
		this.dateFormat = new SimpleDateFormat(format);
	}
	
	/**
	 * Puts the string resource into the timeLabel view of the inflated layout.
	 */
	public void setPrefix(int resourceId) {
		TextView t = (TextView) findViewById(R.id.timeLabel);
		t.setText(resourceId);	
	}
}
