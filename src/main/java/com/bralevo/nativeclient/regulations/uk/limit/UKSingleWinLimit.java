package com.bralevo.nativeclient.regulations.uk.limit;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.LobbyConfig;

/**
 * Checks each balance change on its own against a per-change threshold, with no running total. For
 * example, with a limit of 5000, a diff of 6000 is reached, and a following diff of 100 replaces
 * it and is not.
 */
public class UKSingleWinLimit implements IUKLimit {
   private static final int STRING_LABEL = R.string.com_pt_autoplay_dialog_single_win_label;

   private long mSingleWinInCents;
   private long mDiffInCents;
   /**
    * Keeps the configured limit for display, since reset zeroes mSingleWinInCents.
    */
   private long mPreviousWinInCents;

   public UKSingleWinLimit( long singleWin ) {
      mSingleWinInCents = singleWin;
      mPreviousWinInCents = singleWin;
   }

   @Override
   public boolean isReached( ) {
      return mDiffInCents > 0 && mDiffInCents > mSingleWinInCents;
   }

   @Override
   public void update( long diffInCents ) {
      // Only the latest diff is kept, so a reached state lasts until the next update.
      mDiffInCents = diffInCents;
   }

   @Override
   public void setReached( boolean reached ) {
      // To do nothing
   }

   @Override
   public void reset( ) {
      mSingleWinInCents = 0;
   }

   @Override
   public String toString( ) {
      String pattern = NativeClient.app( ).getString( STRING_LABEL );
      // Cents become currency units: 5000 is formatted from 50.0.
      String money = LobbyConfig.formatMoney( mPreviousWinInCents / 100.0 );
      return String.format( pattern, money );
   }
}
