/*
 * Stop condition that is reached only through setReached, on a jackpot win. Balance updates do not
 * affect it, and reset clears the flag.
 */
package com.bralevo.nativeclient.regulations.uk.limit;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;

public class UKJackpotLimit implements IUKLimit {
   private static final int STRING_LABEL = R.string.com_pt_autoplay_dialog_jackpot_label;

   private boolean mJackPotWon = false;

   @Override
   public boolean isReached( ) {
      return mJackPotWon;
   }

   @Override
   public void update( long diffInCents ) {
      // To do nothing
   }

   @Override
   public void setReached( boolean reached ) {
      mJackPotWon = reached;
   }

   @Override
   public void reset( ) {
      mJackPotWon = false;
   }

   @Override
   public String toString( ) {
      // The label is read from app resources at call time, so it follows the current locale.
      return NativeClient.app( ).getString( STRING_LABEL );
   }
}
