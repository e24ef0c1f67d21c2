/*
 * Collects a username, email and birthday for a password reset and hands them to a
 * ForgotPasswordFragment, which reports back through onDone from its Callback interface. The
 * fragment is added without a view and found by tag first, so an instance already held by the
 * FragmentManager is reused rather than added twice. The birthday comes from a custom dialog of
 * three NumberPickers that share the Calendar field cal; the dialog's positive button writes the
 * date into the birthday field as yyyy-MM-dd. While a request runs, the OK button stays disabled
 * and a spinner is shown until onDone.
 */
package com.bralevo.nativeclient.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.constants.ResetPasswordScreenStyle;
import com.bralevo.nativeclient.fragments.ForgotPasswordFragment;
import com.bralevo.nativeclient.overlay.view.ActivityIndicatorView;
import com.bralevo.nativeclient.pas.PASForgotPasswordResponse;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.simonvt.numberpicker.NumberPicker;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordFragment.Callback {
	public static final String LOG_TAG = ForgotPasswordActivity.class.getSimpleName();
	private static final int DEFAULT_START_YEAR = 1900;
	private static final int DEFAULT_END_YEAR = 2010;
	private ForgotPasswordFragment fragment;
	private View content;
	private EditText usernameField;
	private EditText emailField;
	private TextView birtdayField;
	private TextView dateBirthdayField;
	private Button loginButton;
	private Button cancelButton;
	private ActivityIndicatorView activityIndicatorView;
	private TextView resetPasswordStatus;
	private TextView resetPasswordDetails;
	/**
	 * Created afresh by initCustomDatePicker each time the dialog opens, and changed by both
	 * picker listeners and the positive button. It therefore always reflects the dialog currently
	 * open.
	 */
	private Calendar cal;
	Dialog customDatePicker;
	NumberPicker npDay, npMonth, npYear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager fm = getFragmentManager();
		fragment = (ForgotPasswordFragment) fm.findFragmentByTag(ForgotPasswordFragment.class.getName());
		if (fragment == null) {
			fragment = new ForgotPasswordFragment();
			fm.beginTransaction().add(fragment, ForgotPasswordFragment.class.getName()).commit();
		}
		init();
	}

	private void init() {
		// The layout comes from a string resource naming a ResetPasswordScreenStyle constant.
		// valueOf throws IllegalArgumentException if the string matches no constant name.
		setContentView(ResetPasswordScreenStyle.valueOf(getString(R.string.reset_password_screen_style)).getLayoutResourceId());

		content = findViewById(R.id.resetpassview);
		usernameField = (EditText) findViewById(R.id.usernameFieldPS);
		emailField = (EditText) findViewById(R.id.email);
		birtdayField = (TextView) findViewById(R.id.birthday);
		dateBirthdayField = (TextView) findViewById(R.id.calendar_birthday);
		resetPasswordStatus = (TextView) findViewById(R.id.reset_passwords_details);
		resetPasswordDetails = (TextView) findViewById(R.id.reset_password_main_text);
		loginButton = (Button) findViewById(R.id.login_view_login);
		cancelButton = (Button) findViewById(R.id.login_view_cancel);
		activityIndicatorView = new ActivityIndicatorView(this);

		initHandlers();
	}

	private void initHandlers() {
		// The background drawable is set first and then replaced with plain black when the
		// showLoginScreenBackground flag is false.
		content.setBackgroundResource(R.drawable.login_bg);
		if (!AndroidUtils.getResourceBooleanById(R.bool.showLoginScreenBackground)) {
			content.setBackgroundColor(Color.BLACK);
		}

		// eat all clicks
		content.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// NO_EXTRACT_UI stops the keyboard from opening its fullscreen text editor in landscape,
		// so the form stays visible while typing.
		usernameField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		emailField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		usernameField.addTextChangedListener(validateTextWatcher);
		emailField.addTextChangedListener(validateTextWatcher);
		loginButton.setOnClickListener(okButtonListener);
		cancelButton.setOnClickListener(cancelButtonListener);
		birtdayField.setOnClickListener(birthdayButtonListener);
		dateBirthdayField.setOnClickListener(birthdayButtonListener);
	}

	private TextWatcher validateTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	};

	/**
	 * On valid data, this disables the tapped button (the login button) so a second tap cannot
	 * start another request; onDone re-enables it. The birthday sent is whatever text the date
	 * field holds, which is the yyyy-MM-dd value once a date has been picked.
	 */
	private android.view.View.OnClickListener okButtonListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (isDataValid()) {
				// hide keyboard
				AndroidUtils.hideSoftKeyboard(usernameField, emailField);
				activityIndicatorView.show();
				v.setEnabled(false);
				fragment.setForgotPasswordTask(usernameField.getText().toString(), emailField.getText().toString(), dateBirthdayField.getText().toString());
			} else {
				resetPasswordStatus.setVisibility(View.VISIBLE);
			}
		}
	};

	private android.view.View.OnClickListener cancelButtonListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			hide();
		}
	};

	private android.view.View.OnClickListener birthdayButtonListener = new android.view.View.OnClickListener() {
		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			// Each tap builds a new dialog and calls initCustomDatePicker, which replaces the
			// picker fields and cal, so nothing carries over from an earlier dialog.
			customDatePicker = new Dialog(ForgotPasswordActivity.this, R.style.SampleTheme);
			customDatePicker.setContentView(R.layout.custom_date_picker);
			initCustomDatePicker();
			customDatePicker.setTitle(null);
			customDatePicker.show();
			Button positiveButton = (Button) customDatePicker.findViewById(R.id.positive_btn);
			Button negativeButton = (Button) customDatePicker.findViewById(R.id.negative_btn);
			negativeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDatePicker.dismiss();
				}
			});
			positiveButton.setBackgroundResource(R.drawable.button_background);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Copies the three picker values into cal. The month picker is 1-based and
					// Calendar.MONTH is 0-based, hence the minus one. A picker value of 3 becomes
					// Calendar month 2 (March), so day 7 in year 1985 is formatted as 1985-03-07.
					cal.set(Calendar.DAY_OF_MONTH, npDay.getValue());
					cal.set(Calendar.MONTH, npMonth.getValue() - 1);
					cal.set(Calendar.YEAR, npYear.getValue());
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

					dateBirthdayField.setText(sdf.format(cal.getTime()));
					customDatePicker.dismiss();
				}
			});
		}
	};

	/**
	 * Closes the screen; the cancel button uses this.
	 */
	public void hide() {
		finish();
	}

	private boolean isDataValid() {
		return true;
	}

	/**
	 * Full match of the text against Android's EMAIL_ADDRESS pattern, so a partial match such as
	 * trailing text returns false.
	 */
	boolean isEmailValid(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Sets up the day, month and year pickers of the date picker dialog,
	 * starting at the current date.
	 */
	private void initCustomDatePicker() {
		cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);

		npDay = (NumberPicker) customDatePicker.findViewById(R.id.numberPickerDay);
		// The day range starts from the number of days in the current month. The month and year
		// listeners below recompute it when either picker changes.
		npDay.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		npDay.setMinValue(1);
		npDay.setValue(day);

		npDay.setFocusable(true);
		npDay.setFocusableInTouchMode(true);

		npMonth = (NumberPicker) customDatePicker.findViewById(R.id.numberPickerMonth);
		npMonth.setMaxValue(12);
		npMonth.setMinValue(1);
		// the picker is 1-based, Calendar.MONTH is 0-based
		npMonth.setValue(month + 1);

		npMonth.setFocusable(true);
		npMonth.setFocusableInTouchMode(true);
		npMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// The day is reset to 1 before the month changes, because the Calendar is lenient.
				// Left on 31 January, setting February would roll over to 3 March in a non-leap
				// year, and getActualMaximum would then report March's 31 days instead of
				// February's 28.
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.MONTH, newVal - 1);
				npDay.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
		});

		npYear = (NumberPicker) customDatePicker.findViewById(R.id.numberPickerYear);
		// The year picker is limited to 1900 through 2010.
		npYear.setMaxValue(DEFAULT_END_YEAR);
		npYear.setMinValue(DEFAULT_START_YEAR);

		npYear.setFocusable(true);
		npYear.setValue(year);

		npYear.setFocusableInTouchMode(true);
		npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Same day reset as the month listener, using the month last set in cal. With
				// February selected, picking 2000 gives a 29-day maximum and picking 1999 gives
				// 28.
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.YEAR, newVal);
				npDay.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
		});

	}

	@Override
	public void onDone(PASForgotPasswordResponse response) {
		NCLog.i(LOG_TAG, response.toString());
		activityIndicatorView.hide();

		if (response.isSuccess()) {
			showLoginScreen();
		} else {
			if (response.getMessage() != null)
				resetPasswordStatus.setText(response.getMessage());
			resetPasswordStatus.setVisibility(View.VISIBLE);
			resetPasswordDetails.setVisibility(View.GONE);
		}
		loginButton.setEnabled(true);
	}

	private void showLoginScreen() {
		MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(getString(R.string.com_pt_forgot_password_success_title));
		builder.setPositiveButtonTitle(getString(R.string.com_pt_forgot_password_success_contine_btn));
		builder.setPositiveRunnable(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
		builder.build().show(this);
	}
}
