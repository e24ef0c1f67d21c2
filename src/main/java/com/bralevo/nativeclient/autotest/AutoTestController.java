/*
 * Connects a request field, a response field and a send button, found inside the given view, to an
 * IAutoTestApi, and hides that view unless Configuration reports cheats enabled. sendTestRequest
 * writes the request into the field and fires the button with performClick. The click listener
 * then passes the field text to the API and puts the reply, or the exception text, into the
 * response field. That is why the response can be logged right after the click returns.
 */
package com.bralevo.nativeclient.autotest;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.utils.log.NCLog;

public class AutoTestController {

	private static final String TAG = AutoTestController.class.getSimpleName();
	IAutoTestApi apiProvider;
	EditText requestView;
	TextView responseView;
	View sendView;
	/**
	 * Runs the API call on whichever thread dispatches the click; any exception is printed and
	 * shown as the response text.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				NCLog.d(TAG,
						"Request: " + requestView.getText().toString());
				AutoTestController.this.responseView.setText(AutoTestController.this.apiProvider.sendTestRequest(requestView
						.getText().toString()));
				NCLog.d(TAG,
						"Response: " + AutoTestController.this.responseView.getText().toString());
			} catch (Exception e) {
				e.printStackTrace();
				AutoTestController.this.responseView.setText(String.valueOf(e));
			}

		}
	};

	public AutoTestController(IAutoTestApi autoTestApi, View view) {
		apiProvider = autoTestApi;
		requestView = (EditText) view.findViewById(R.id.test_api_request);
		responseView = (TextView) view.findViewById(R.id.test_api_response);
		sendView = view.findViewById(R.id.test_api_send_request);
		sendView.setOnClickListener(clickListener);
		// The controls are still found and wired when the view is hidden, so sendTestRequest works
		// either way.
		view.setVisibility(Configuration.isCheatsEnabled() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sends test message in synchronous mode (blocks current thread)
	 */
	public void sendTestRequest(String testRequest) {
		NCLog.i("AutoTestApi","Request: "+testRequest);
		requestView.setText(testRequest);
		// performClick calls the listener at once on this thread, so the response text is set
		// before the next line reads it.
		sendView.performClick();
		NCLog.i("AutoTestApi","Response: "+responseView.getText().toString());
	}
	

}
