package com.bralevo.nativeclient.overlay.view.dynamicload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.R;

/**
 * View responsible for displaying the download progress of an app update
 */
public class AppUpdateView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Only the inflation path via inflateView fills these, in onFinishInflate; a view built in
	 * code leaves them null.
	 */
	private ProgressBar progressBar;
	private TextView statusTv;
	private static final double BYTES_IN_MB = 1048576;
	
	public static AppUpdateView inflateView(Context ctx) {
		return (AppUpdateView) View.inflate(ctx, R.layout.app_update_view, null);
	}

	public AppUpdateView(Context context) {
		this(context, null);
	}

	public AppUpdateView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public AppUpdateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}
	
	@Override
	public void onClick(View v) {
		setVisibility(GONE);
	}
	
	private void initView() {
		progressBar = (ProgressBar) findViewById(R.id.app_update_progress);
		statusTv = (TextView) findViewById(R.id.app_update_status);
		
		setOnClickListener(this);
		
		// 0/0 gives NaN, which the int cast turns into 0, so the bar starts empty and the text
		// reads 0.00/0.00MB.
		setProgress(0, 0);
	}
	
	/**
	 * Sets the progress of downloading the new version
	 * @param downloadedSize - how much data has been downloaded already
	 * @param totalSize - a total size of the app version
	 */
	public void setProgress(long downloadedSize, long totalSize) {
		
		double downloadedSizeInMb = downloadedSize / BYTES_IN_MB;
		double totalSizeInMb = totalSize / BYTES_IN_MB;
		
		int progressBarValues = (int) (downloadedSizeInMb * 100 / totalSizeInMb);
		progressBar.setProgress(progressBarValues);
		
		statusTv.setText(String.format("%.2f/%.2fMB", downloadedSizeInMb, totalSizeInMb));
	}
}
