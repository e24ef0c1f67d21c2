/*
 * Modal dialog that collects a loss limit and an optional single-win limit in cents, plus a
 * jackpot-stop choice, for starting autoplay. Each amount field carries a watcher that rewrites
 * the text as money, reading its digits as cents. Confirm strips the text back to digits and
 * validates it. It calls IListener.onConfirm only when the loss limit is positive and, if the
 * single-win switch is on, the single-win limit is positive too. Exit dismisses the dialog and
 * calls onExit.
 */
package com.bralevo.nativeclient.regulations.uk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.games.GameConfig;
import com.bralevo.nativeclient.widget.AbstractBoxWidget;

/**
 * UK message box Popup with two view for entering limits and switches for choice win value.
 */
public class AutoplayDialog extends AbstractBoxWidget {
   private static final String DEFAULT_CURRENCY_VALUE = "0";
   private static final int LAYOUT                           = R.layout.dialog_autoplay,
                            ID_ET_LOSS                       = R.id.com_pt_autoplay_loss_et,
                            ID_ET_SINGLE_WIN                 = R.id.com_pt_autoplay_single_win_et,
                            ID_ERR_LOSS                      = R.id.view_autoplay_loss_err_label,
                            ID_ERR_SINGLE_WIN                = R.id.view_autoplay_win_err_label,
                            ID_SWITCH_SINGLE_WIN             = R.id.com_pt_autoplay_single_win_switch,
                            ID_SWITCH_JACKPOT                = R.id.com_pt_autoplay_stop_on_jackpot,
                            ID_BTN_CONFIRM                   = R.id.com_pt_autoplay_btn_confirm,
                            ID_BTN_EXIT                      = R.id.com_pt_autoplay_btn_exit;

   private EditText mLossEt, mSingleWinEt;
   private TextView mErrLossTv, mErrSingleWinTv;
   private CompoundButton mSingleWinSwitch, mJackpotOnSwitch;

   private IListener mListener;

   public AutoplayDialog( IListener listener ) {
      mListener = listener;
   }

   @Override
   protected void showWidget( Activity activity ) {
      // The dialog is not cancelable, so only the confirm and exit buttons close it, and the
      // listener always learns the outcome through one of them.
      message = new Dialog( activity, R.style.CustomDialog );
      message.requestWindowFeature( Window.FEATURE_NO_TITLE );
      message.setContentView( getLayout( ) );
      message.setCancelable( false );
      mLossEt = ( EditText ) message.findViewById( ID_ET_LOSS );
      mSingleWinEt = ( EditText ) message.findViewById( ID_ET_SINGLE_WIN );
      mErrLossTv = ( TextView ) message.findViewById( ID_ERR_LOSS );
      mErrSingleWinTv = ( TextView ) message.findViewById( ID_ERR_SINGLE_WIN );

      mSingleWinSwitch = ( CompoundButton ) message.findViewById( ID_SWITCH_SINGLE_WIN );
      mJackpotOnSwitch = ( CompoundButton ) message.findViewById( ID_SWITCH_JACKPOT );
      // The jackpot switch can be toggled only when the game settings enable jackpots. Its checked
      // state is still passed on confirm.
      mJackpotOnSwitch.setEnabled( GameConfig.getInstance( ).getSettings( ).isJackpotEnable( ) );

      // Watchers are attached before the default text is set, so "0" is shown in money format from
      // the start.
      mLossEt.addTextChangedListener( new CurrencyTextWatcher( mLossEt ) );
      mSingleWinEt.addTextChangedListener( new CurrencyTextWatcher( mSingleWinEt ) );

      mLossEt.setText( DEFAULT_CURRENCY_VALUE );
      mSingleWinEt.setText( DEFAULT_CURRENCY_VALUE );

      message.findViewById( ID_BTN_CONFIRM ).setOnClickListener( mBtnConfirmListener );
      message.findViewById( ID_BTN_EXIT ).setOnClickListener( mBtnExitListener );
      message.show( );
      dialogOnScreen = true;
   }

   @Override
   protected int getLayout( ) {
      return LAYOUT;
   }

   private View.OnClickListener mBtnConfirmListener = new View.OnClickListener( ) {
      @Override
      public void onClick( View v ) {
         mErrLossTv.setVisibility( View.INVISIBLE );
         mErrSingleWinTv.setVisibility( View.INVISIBLE );

         // Digits only: "12.34" becomes "1234", which is the amount in cents.
         String lossStr = filterDigits( mLossEt.getText( ).toString( ) ),
               winStr = filterDigits( mSingleWinEt.getText( ).toString( ) );

         // Empty or unparsable text gives -1, which the checks below reject.
         long lossInCents = safeParseLong( lossStr ),
               singleWinInCents = safeParseLong( winStr );

         boolean validated = true;
         // On failure the field is reset to the default and its error label shown. Both fields are
         // checked, so both errors can appear at once.
         if( lossInCents <= 0 ) {
            mErrLossTv.setVisibility( View.VISIBLE );
            mLossEt.setText( DEFAULT_CURRENCY_VALUE );
            validated = false;
         }
         if( mSingleWinSwitch.isChecked( ) && singleWinInCents <= 0 ) {
            mErrSingleWinTv.setVisibility( View.VISIBLE );
            mSingleWinEt.setText( DEFAULT_CURRENCY_VALUE );
            validated = false;
         }
         if( validated ) {
            // The single-win amount is passed even when its switch is off. The switch flag tells
            // the receiver whether to use it.
            mListener.onConfirm( lossInCents, singleWinInCents, mSingleWinSwitch.isChecked( ), mJackpotOnSwitch.isChecked( ) );
            dismiss( AutoplayDialog.this, message );
         }
      }
   };

   private String filterDigits( String mess ) {
      return mess != null ? mess.replaceAll( "[^0-9]+", "" ) : "";
   }

   /**
    * Returns -1 for empty input or for digit strings too long for a long.
    */
   private long safeParseLong( String numStr ) {
      long num = -1;
      try {
         num = Long.parseLong( numStr );
      } catch( NumberFormatException e ) {
         e.printStackTrace( );
      }
      return num;
   }

   private View.OnClickListener mBtnExitListener = new View.OnClickListener( ) {
      @Override
      public void onClick( View v ) {
         // Dismisses before notifying, so the listener acts with the dialog already closed.
         dismiss( AutoplayDialog.this, message );
         mListener.onExit( );
      }
   };

   public interface IListener {
      void onConfirm( long lossLimitInCents, long singleWinLimitInCents, boolean singleWinOn, boolean jackPotWinOn );

      void onExit( );
   }

   /**
    * Treats every digit typed as the newest cent. Typing 1, 2, 3 gives digits "123", formatted
    * from 1.23. An empty field becomes "0".
    */
   private class CurrencyTextWatcher implements TextWatcher {
      private EditText mEditText;
      private String mCurrent = "";

      CurrencyTextWatcher( EditText et ) {
         mEditText = et;
      }

      @Override
      public void beforeTextChanged( CharSequence s, int start, int count, int after ) { }

      @Override
      public void afterTextChanged( Editable s ) { }

      @Override
      public void onTextChanged( CharSequence s, int start, int before, int count ) {
         // mCurrent holds the text this watcher last wrote, so its own rewrite is not processed
         // again.
         if( !s.toString( ).equals( mCurrent ) ) {
            // The listener is detached during setText, because the rewrite would otherwise call
            // onTextChanged again. It is reattached afterwards.
            mEditText.removeTextChangedListener( this );
            String cleanString = filterDigits( s.toString( ) );
            if( cleanString.isEmpty( ) ) cleanString = DEFAULT_CURRENCY_VALUE;
            String formatted = LobbyConfig.formatMoney( Double.parseDouble( cleanString ) / 100.0 );
            mCurrent = formatted;
            mEditText.setText( formatted );
            // Places the cursor at the end so further digits append.
            mEditText.setSelection( formatted.length( ) );
            mEditText.addTextChangedListener( this );
         }
      }
   }
}
