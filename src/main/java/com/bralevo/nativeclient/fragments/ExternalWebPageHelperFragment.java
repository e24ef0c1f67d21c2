/*
 * Specialises the web page helper for external pages: it shows the offline error text for external
 * content and turns the helper's button into a close button.
 */
package com.bralevo.nativeclient.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.utils.AndroidUtils;

public class ExternalWebPageHelperFragment extends WebPageHelperFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView textError = (TextView) view.findViewById(R.id.err_text);
		textError.setText(R.string.com_pt_err_offline_external);
	}

	@Override
	protected void initButton(Button button) {
		button.setText(AndroidUtils.getResourceStringById(R.string.com_pt_close));
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing finishes the whole hosting activity rather than popping a fragment.
				getActivity().finish();
			}
		});
	}
}
