/*
 * Base for overlay panels that show subclass content over a dimmed backdrop. onCreateView inflates
 * the dim layout, puts the view from createFragmentView into its content frame, and sends every
 * touch on the backdrop to a GestureDetector. Single taps and long presses are tested against the
 * content frame's screen bounds, and those outside it call onClickOutsideContent. By default that
 * pops the back stack.
 */
package com.bralevo.nativeclient.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.utils.log.NCLog;

public abstract class DimPanelFragment extends Fragment {
	public static final String LOG_TAG = DimPanelFragment.class.getSimpleName();
	private FrameLayout contentContainer;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View topView = inflater.inflate(R.layout.dim_panel_fragmet_layout, null);
		final GestureDetector gestureDetector = new GestureDetector(inflater.getContext(), onGestureListener);
		topView.findViewById(R.id.dimmedpanel).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				// Returning true consumes every backdrop touch, so nothing under the panel
				// receives it, even when the detector ignores the event.
				return true;
			}
		});
		// Kept in a field because processEvent measures this frame's on-screen bounds on each
		// gesture.
		contentContainer = (FrameLayout) topView.findViewById(R.id.content);
		
		View contentView = createFragmentView(inflater, savedInstanceState);
		contentContainer.addView(contentView);
		return topView;
	}
	
	public void onBackPressed(){
	}
	
	
	@SuppressWarnings("unchecked")
	protected <T extends View> T findViewById(int id) {
		return (T) getView().findViewById(id);
	}
	
	protected void hide(){
		getFragmentManager().popBackStack();
	}
	
	protected void onClickOutsideContent(){
		hide();
	}
	
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public void onLongPress(MotionEvent e) {
			processEvent(e);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			processEvent(e);
			return true;
		}
		
		private void processEvent(MotionEvent e){
			int windowsCoordinates[] = new int[]{0,0};
			contentContainer.getLocationOnScreen(windowsCoordinates);
					
			int alertWindowX = windowsCoordinates[0];
			int alertWindowY = windowsCoordinates[1];
			int alertWindowWidth = contentContainer.getWidth();
			int alertWindowHeight = contentContainer.getHeight();

			float touchRawX = e.getRawX();
			float touchRawY = e.getRawY();
					
			// Edges count as inside because the comparisons are strict. With the frame at
			// (100,200) and size 300x400, rawX 400 is inside, rawX 401 is outside, and so is rawY
			// 199.
			boolean touchOutside = ((touchRawX < alertWindowX || touchRawX > (alertWindowX + alertWindowWidth))
										|| 	(touchRawY < alertWindowY || touchRawY > (alertWindowY + alertWindowHeight)));
			if (touchOutside){
				onClickOutsideContent();
			}
			NCLog.d(LOG_TAG, "touchOutside = " + touchOutside);		
		}
	};

	protected abstract View createFragmentView(LayoutInflater inflater, Bundle savedInstanceState);
}
