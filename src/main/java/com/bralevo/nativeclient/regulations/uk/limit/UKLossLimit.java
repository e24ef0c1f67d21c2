/*
 * Loss budget in cents that only losses use up. For example, with a limit of 1000, a diff of -300
 * leaves 700 and a diff of +500 is ignored. A further -700 reaches zero, and the limit counts as
 * reached.
 */
package com.bralevo.nativeclient.regulations.uk.limit;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;

public class UKLossLimit implements IUKLimit {
   private static final int STRING_LABEL = R.string.com_pt_autoplay_dialog_loss_label;

   private double mLossInCents;

   /**
    * Takes a double, so the long cents from UKLimitsManager widen without loss for normal amounts.
    */
   public UKLossLimit( double limit ) {
      mLossInCents = limit;
   }

   @Override
   public boolean isReached( ) {
      return mLossInCents <= 0;
   }

   @Override
   public void update( long diffInCents ) {
      // Winnings never restore the budget, because only negative diffs are added.
      if( diffInCents < 0 ) mLossInCents = mLossInCents + diffInCents;
   }

   @Override
   public void setReached( boolean reached ) {
      // To do nothing
   }

   @Override
   public void reset( ) {
      mLossInCents = 0;
   }

   @Override
   public String toString( ) {
      return NativeClient.app( ).getString( STRING_LABEL );
   }
}
