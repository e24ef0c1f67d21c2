/*
 * Minimal Android activity that only shows a long toast when it is created.
 */
package com.bralevo.game.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class TestActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		Toast.makeText(this, "Message", Toast.LENGTH_LONG).show();
	}
}
