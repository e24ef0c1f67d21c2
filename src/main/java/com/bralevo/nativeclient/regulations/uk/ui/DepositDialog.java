/*
 * Modal dialog that shows a message with approve, decline and close buttons and reports the choice
 * to an ICallback. One click listener serves all three buttons. It dismisses the dialog first and
 * then dispatches by the clicked view's id. With a null callback it only logs a warning.
 */
package com.bralevo.nativeclient.regulations.uk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.AbstractBoxWidget;

public class DepositDialog extends AbstractBoxWidget {
   static final String TAG = DepositDialog.class.getSimpleName( );
   static final int LAYOUT     = R.layout.dialog_deposit,
                    ID_MSG_LABEL = R.id.com_pt_deposit_txt_label,
                    ID_BTN_APPROVE = R.id.com_pt_deposit_btn_approve,
                    ID_BTN_DECLINE = R.id.com_pt_deposit_btn_decline,
                    ID_BTN_CLOSE   = R.id.com_pt_deposit_btn_close;

   private String mMsgText;
   private ICallback mCallback;

   public DepositDialog( String msg, ICallback callback ) {
      mCallback = callback;
      mMsgText = msg;
   }

   @Override
   protected void showWidget( Activity activity ) {
      message = new Dialog( activity, R.style.CustomDialog );
      message.requestWindowFeature( Window.FEATURE_NO_TITLE );
      message.setContentView( getLayout( ) );
      // The dialog is not cancelable, so only the three buttons close it.
      message.setCancelable( false );
      ( ( TextView )message.findViewById( ID_MSG_LABEL ) ).setText( mMsgText );
      message.findViewById( ID_BTN_APPROVE ).setOnClickListener( mBtnClickListener );
      message.findViewById( ID_BTN_DECLINE ).setOnClickListener( mBtnClickListener );
      message.findViewById( ID_BTN_CLOSE ).setOnClickListener( mBtnClickListener );
      message.show( );
      dialogOnScreen = true;
   }

   @Override
   protected int getLayout( ) {
      return LAYOUT;
   }

   private View.OnClickListener mBtnClickListener = new View.OnClickListener( ) {
      @Override
      public void onClick( View v ) {
         // Dismissal happens before the null check, so the dialog closes even without a callback.
         dismiss( DepositDialog.this, message );
         if( mCallback == null ) {
            NCLog.w( TAG, "Callback is null." );
            return;
         }
         // Any id other than approve or decline, which means the close button, maps to onClose.
         if( v.getId( ) == ID_BTN_APPROVE ) {
            mCallback.onApprove( );
         } else if( v.getId( ) == ID_BTN_DECLINE ) {
            mCallback.onDecline( );
         } else {
            mCallback.onClose( );
         }
      }
   };

   public interface ICallback {

      public void onApprove( );

      public void onDecline( );

      public void onClose( );
   }
}
