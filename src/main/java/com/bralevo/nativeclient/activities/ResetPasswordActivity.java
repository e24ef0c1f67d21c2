/*
 * Lets the user change their password, unless a resource flag sends them to an external web page.
 * The caller starts it for a result and passes a minimum strength level. Every edit to the
 * current, new or confirm field runs isValid, which also redraws the five strength bars and the
 * mismatch message; the OK button shows only while everything is valid. Tapping OK or pressing
 * Done on the confirm field sends the change through the network helper, with a headless
 * ChangePasswordFragment passed along. onDone then either returns PASSWORD_CHANGED with the new
 * password or shows the server's message.
 */
package com.bralevo.nativeclient.activities;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.controllers.ExternalPagesController;
import com.bralevo.nativeclient.fragments.ChangePasswordFragment;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.pas.PASChangePasswordResponse;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

public class ResetPasswordActivity extends BaseActivity implements ChangePasswordFragment.Callback {
	/**
	 * Request code used for startActivityForResult; a success is reported with PASSWORD_CHANGED as
	 * the result code.
	 */
	public static final int CHANGE_PASSWORD_REQUEST = 1001;
	public static final int PASSWORD_CHANGED = 1002;
	
	private Button okButton;
	private Button cancelButton;
	private TextView passwordError;
	
	private TextView textStrength;
	private EditText currentPass, newPass, confirmPass;
	private boolean isValid;
	private int resolveLevel;
	private TextView textResetPassMainText;
	
	/**
	 * Five strength bars; bar i is coloured when the level is greater than i.
	 */
	private View[] viewLevel = new View[5];
	private ChangePasswordFragment fragment;
	/**
	 * Labels indexed by strength level; level can reach 5, so the array needs at least six
	 * entries.
	 */
	private String[] strings;
	
	private View.OnClickListener okButtonListener = new View.OnClickListener() {
		@Override
		public void onClick( View v ) {
			reset(newPass.getText().toString(), currentPass.getText().toString());
			// The button stays hidden until onDone makes it visible again.
			v.setVisibility( View.INVISIBLE );
		}
	};
	
	private View.OnClickListener cancelButtonListener = new View.OnClickListener() {
		@Override
		public void onClick( View v ) {
			finish();
		}
	};
	
	public static void startResetPassword(Activity context, int passPolicy) {
		// The resource flag picks the external change-password page; otherwise passPolicy travels
		// under the Integer class name key and becomes resolveLevel.
		if (context.getResources().getBoolean(R.bool.externalChangePassword)) {
			final String changePasswordUrl = AndroidUtils.getResourceStringById(R.string.change_password_url);
			new ExternalPagesController(context).loadPage(changePasswordUrl);
		} else {
			Intent intent = new Intent(NativeClient.app(), ResetPasswordActivity.class);
			intent.putExtra(Integer.class.getName(), passPolicy);
			context.startActivityForResult(intent, CHANGE_PASSWORD_REQUEST);
		}
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.layout_reset_pass );
		
		Intent intent = getIntent();
		// The default of 0 means any new password meets the strength requirement.
		resolveLevel = intent.getIntExtra(Integer.class.getName(), 0);
		
		// The fragment is added without a container and is later handed to changePassword in
		// reset.
		fragment = new ChangePasswordFragment();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(fragment, ChangePasswordFragment.class.getName()).commit();
		
		textResetPassMainText = (TextView)findViewById( R.id.reset_password_main_text );
		
		textStrength = (TextView)findViewById( R.id.strength );
		okButton = (Button)findViewById( R.id.login_view_login );
		okButton.setBackgroundResource( R.drawable.v_normal );
		cancelButton = (Button)findViewById( R.id.login_view_cancel );
		passwordError = (TextView)findViewById(R.id.password_error);
		passwordError.setVisibility(View.GONE);
		
		okButton.setOnClickListener( okButtonListener );
		cancelButton.setOnClickListener( cancelButtonListener );
		
		okButton.setVisibility( View.INVISIBLE );
		
		strings = getResources().getStringArray( R.array.com_pt_strength );
		
		viewLevel[0] = findViewById(R.id.level_1);
		viewLevel[1] = findViewById(R.id.level_2);
		viewLevel[2] = findViewById(R.id.level_3);
		viewLevel[3] = findViewById(R.id.level_4);
		viewLevel[4] = findViewById(R.id.level_5);
		
		currentPass = (EditText)findViewById( R.id.edit_pass_current );
		newPass = (EditText)findViewById( R.id.edit_pass_new );
		confirmPass = (EditText)findViewById( R.id.edit_pass_new_confirm );
		
		currentPass.addTextChangedListener( validateTextWatcher );
		newPass.addTextChangedListener( validateTextWatcher );
		confirmPass.addTextChangedListener( validateTextWatcher );
		
		confirmPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        NCLog.i("ACTION = " + actionId);
		    	boolean handled = false;
		        // Done on the confirm field submits only when the form is valid, but the action is
		        // consumed either way.
		        if (actionId == EditorInfo.IME_ACTION_DONE) {
		            if( isValid ) {
		            	okButton.setVisibility( View.INVISIBLE );
					    reset(newPass.getText().toString(), currentPass.getText().toString());
					}
		            handled = true;
		        }
		        return handled;
		    }
		});
	}
	
	private TextWatcher validateTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Runs on every keystroke in any of the three fields; isValid also updates the bars,
			// the label and the mismatch error.
			isValid = isValid();
			
			if( isValid ) {
				okButton.setVisibility( View.VISIBLE );
			} else {
				okButton.setVisibility( View.INVISIBLE );
			}
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	private boolean isValid() {
		boolean isValidCurrPass;
		boolean isValidNewPass;
		boolean isValidConfirmNewPass;
		
		String strCurrentPass = currentPass.getText().toString();
		if( !strCurrentPass.isEmpty() ) {
			isValidCurrPass = true;
		} else {
			isValidCurrPass = false;
		}
		
		String strNewPass = newPass.getText().toString();
		int level = getPsswordLevel( strNewPass );
		// The new password must reach the required level; with a required level of 2, "abcdef1"
		// scores 1 (letter plus non-letter only, length 7) and is rejected.
		if( resolveLevel <= level ) {
			isValidNewPass = true;
		} else {
			isValidNewPass = false;
		}
		
		String strConfirmPass = confirmPass.getText().toString();
		if( strConfirmPass.equals( strNewPass ) ) {
			isValidConfirmNewPass = true;
		} else {
			isValidConfirmNewPass = false;
		}
		
		// The mismatch error shows whenever the confirmation differs, including while it is only
		// partly typed.
		passwordError.setVisibility(isValidConfirmNewPass ? View.GONE : View.VISIBLE);
		
		// At level 0 every bar turns white and the strength label keeps its previous text.
		if( level < 1 ) {
			for( int i = 0; viewLevel.length > i ; i++ ) {
				viewLevel[i].setBackgroundColor( 0xFFFFFFFF );
			}
		} else {
			for( int i = 0; viewLevel.length > i ; i++ ) {
				// For example, level 3 colours bars 0 to 2 and leaves bars 3 and 4 white.
				viewLevel[i].setBackgroundColor( level > i ? getResources().getColor( R.color.pasword_stenght_medium ) : 0xFFFFFFFF );
			}
			textStrength.setText( strings[level] );
		}
		
		if( isValidCurrPass && isValidNewPass && isValidConfirmNewPass ) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Scores 0 below six characters, otherwise one point for each of: both letter cases, a letter
	 * together with any non-letter, a character that is neither letter nor digit, length over 7
	 * and length over 11, so at most 5. "Passw0rd!" (9 chars) scores 4 and misses only the over-11
	 * point.
	 */
	private int getPsswordLevel( CharSequence strPass ) {
		int passLevel = 0;
		if( strPass.length() >= 6 ) {
			boolean isUpperCase = false;
			boolean isLowerCase = false;
			boolean isNumeric = false;
			boolean isNonNumeric = false;
			boolean isAlphanumerical = false;
			for( int i = 0; i < strPass.length(); i++ ) {
				char c = strPass.charAt( i );
				if( Character.isUpperCase( c ) ) {
					isUpperCase = true;
				}
				
				if( Character.isLowerCase( c ) ) {
					isLowerCase = true;
				}
				
				if( Character.isLetter( c ) ) {
					isNonNumeric = true;
				} else {
					// Any non-letter, symbols included, sets isNumeric, so "abcdef!" earns the
					// letter/non-letter point without a digit.
					isNumeric = true;
				}
				
				if( !Character.isLetterOrDigit( c ) ) {
					isAlphanumerical = true;
				}
			}
			
			if( isUpperCase && isLowerCase ) {
				passLevel++;
			}
			
			if( isNumeric && isNonNumeric ) {
				passLevel++;
			}
			
			if( isAlphanumerical ) {
				passLevel++;
			}
			
			if( strPass.length() > 7 ) {
				passLevel++;
			}
			
			if( strPass.length() > 11 ) {
				passLevel++;
			}
		}

		
		return passLevel;
	}
	
	private void reset(String newPass, String oldPass) {
		// The fragment is passed as the receiver of the server response.
		Network.getLobbyOgpHelper().changePassword(newPass, oldPass, fragment);
	}
	
	@Override
	public void onDone( PASChangePasswordResponse response ) {
		if( response.isSuccess() ) {
			Intent intent = new Intent();
			// Returns the confirmation text, which validation required to equal the new password
			// when it was submitted.
			intent.putExtra("Password", confirmPass.getText().toString());
			setResult(PASSWORD_CHANGED, intent);
			finish();
		} else {
			textResetPassMainText.setText(response.getMessage());
		}
		
		// Runs after both outcomes; on success the activity is already finishing, and on failure
		// the user can try again.
		okButton.setVisibility( View.VISIBLE );
		okButton.setEnabled( true );
	}
}
