package com.bralevo.nativeclient.regulations.uk;

import com.bralevo.nativeclient.regulations.uk.limit.IUKLimit;
import com.bralevo.nativeclient.regulations.uk.limit.UKJackpotLimit;
import com.bralevo.nativeclient.regulations.uk.limit.UKLossLimit;
import com.bralevo.nativeclient.regulations.uk.limit.UKSingleWinLimit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains controllers for limits.
 * Updates all limits and checks if one is reached.
 */
public class UKLimitsManager {

   /**
    * Keyed by kind, so each kind of limit exists at most once. HashMap order is not fixed, so
    * neither is the order in which limits are updated or checked.
    */
   private Map<Integer, IUKLimit> mLimits = new HashMap<Integer, IUKLimit>( );
   private IUKLimit mReachedLimit;

   static final int ID_LOSS       = 1,
                    ID_JACK_WON   = 2,
                    ID_SINGLE_WIN = 3;

   /**
    * Init limit controllers
    * @param lossLimitInCents
    * @param singleWinLimitInCents
    * @param singleWinOn
    * @param jackPotWinOn
    */
   public void init( long lossLimitInCents, long singleWinLimitInCents, boolean singleWinOn, boolean jackPotWinOn) {
      // Clears the previous run first, so a switch turned off now leaves no stale limit behind.
      reset( );
      // The loss limit is always present. The jackpot and single-win limits exist only when
      // switched on.
      mLimits.put( ID_LOSS, new UKLossLimit( lossLimitInCents ) );
      if( jackPotWinOn ) {
         mLimits.put( ID_JACK_WON, new UKJackpotLimit( ) );
      }
      if( singleWinOn ) {
         mLimits.put( ID_SINGLE_WIN, new UKSingleWinLimit( singleWinLimitInCents ) );
      }
   }

   /**
    * Update all limits with the balance difference.
    * @param diffInCents Difference between current balance and previous one.
    */
   public void updateLimitsWithDiff( long diffInCents ) {
      for( Map.Entry<Integer, IUKLimit> e : mLimits.entrySet( ) ) {
         e.getValue( ).update( diffInCents );
      }
   }

   /**
    * Set jackpot limits according to the setting received.
    * In case limit does not exist it will NOT be added.
    * @param won jackpot won
    */
   public void updateJackpotWon( boolean won ) {
      IUKLimit jack = mLimits.get( ID_JACK_WON );
      // Without an enabled jackpot limit the won flag is dropped, not stored.
      if( jack != null ) jack.setReached( won );
   }

   /**
    * @return true if any limit is reached
    */
   public boolean isLimitReached( ) {
      boolean isReached = false;
      // If several limits are reached, the one recorded depends on map order.
      for( Map.Entry<Integer, IUKLimit> e : mLimits.entrySet( ) ) {
         IUKLimit limit = e.getValue( );
         if( limit.isReached( ) ) {
            isReached = true;
            // reset() does not clear this field, so getReachedLimit() keeps returning the last
            // limit found.
            mReachedLimit = limit;
            break;
         }
      }
      return isReached;
   }

   /**
    * Setting all limits in initial state and removing them.
    */
   public void reset( ) {
      for( Map.Entry<Integer, IUKLimit> e : mLimits.entrySet( ) ) {
         // Each limit is reset before the map is emptied.
         e.getValue( ).reset( );
      }
      mLimits.clear( );
   }

   public IUKLimit getReachedLimit( ) {
      return mReachedLimit;
   }

   /**
    * @return the limits set (a new list of the same limits)
    */
   public List<IUKLimit> getLimits( ) {
      return new ArrayList<IUKLimit>( mLimits.values( ) );
   }

   /**
    * @return every limit reached
    */
   public List<IUKLimit> getReachedLimits( ) {
      List<IUKLimit> reached = new ArrayList<IUKLimit>( );
      for( IUKLimit limit : mLimits.values( ) ) {
         if( limit.isReached( ) ) reached.add( limit );
      }
      return reached;
   }
}
