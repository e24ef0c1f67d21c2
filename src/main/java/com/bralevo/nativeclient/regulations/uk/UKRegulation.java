/*
 * Enforces UK autoplay limits by listening for game events on the default EventBus. When a game
 * asks to start autoplay and the autoplay dialog is enabled, it shows AutoplayDialog, configures
 * UKLimitsManager from the entered values and answers the game's callback with a JSON allow flag.
 * Each balance change is fed to the limits. The first reached limit clears all limits, posts a
 * stop request to the game and defers a message box naming that limit until the game reports it is
 * no longer busy. Events are received only between onResume and onPause.
 */
package com.bralevo.nativeclient.regulations.uk;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.event.GameAutoPlayStopEvent;
import com.bralevo.nativeclient.event.GameJackpotWonEvent;
import com.bralevo.nativeclient.event.regulation.GameAutoPlayStartEvent;
import com.bralevo.nativeclient.event.regulation.GameBalanceChangeEvent;
import com.bralevo.nativeclient.event.regulation.GameBusyEvent;
import com.bralevo.nativeclient.event.regulation.SendMessageToGameEvent;
import com.bralevo.nativeclient.model.RegulationsProvider;
import com.bralevo.nativeclient.model.regulations.RegulationRecord;
import com.bralevo.nativeclient.model.regulations.RegulationType;
import com.bralevo.nativeclient.regulations.AbstractRegulation;
import com.bralevo.nativeclient.regulations.uk.limit.IUKLimit;
import com.bralevo.nativeclient.regulations.uk.ui.AutoplayDialog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

import de.greenrobot.event.EventBus;

import java.util.EventListener;

public class UKRegulation extends AbstractRegulation {

   private EventBus mBus = EventBus.getDefault( );
   private RegulationRecord mRegulations = RegulationsProvider.getInstance( ).getRegulationRecord( );
   private UKLimitsManager mLimitsProvider = new UKLimitsManager( );
   private Runnable mDefferedRunnable;

   /**
    * EventBus picks handlers by method name: onEvent runs on the posting thread, and
    * onEventMainThread runs on the main thread.
    */
   private EventListener mEventListener = new EventListener( ) {
      public void onEvent( final GameAutoPlayStartEvent event ) {
         if( mRegulations.isAutoplayDialogEnabled( ) ) {
            new AutoplayDialog( new AutoplayDialog.IListener( ) {
               @Override
               public void onConfirm( long lossLimitInCents, long singleWinLimitInCents, boolean singleWinOn, boolean jackPotWinOn ) {
                  // init clears any previous limits first, so a repeated confirm starts from fresh
                  // counters.
                  mLimitsProvider.init( lossLimitInCents, singleWinLimitInCents, singleWinOn, jackPotWinOn );
                  event.getCallback( )
                        .done( createAutoplayStartResponse( true ) );
               }

               @Override
               public void onExit( ) {
                  // Declining clears limits so none left over from an earlier session keep firing.
                  mLimitsProvider.reset( );
                  event.getCallback( )
                        .done( createAutoplayStartResponse( false ) );
               }
            } ).show( NativeClient.getCurrentActivity( ) );
         }
      }
   
      public void onEvent( GameAutoPlayStopEvent event ) {
         mLimitsProvider.reset( );
      }
   
      public void onEvent( GameJackpotWonEvent event ) {
         mLimitsProvider.updateJackpotWon( true );
      }
   
      // Limits are updated before the check so that this change counts. getReachedLimit holds the
      // first reached limit found in HashMap iteration order.
      public void onEventMainThread( GameBalanceChangeEvent event ) {
         mLimitsProvider.updateLimitsWithDiff( event.getBalanceChangeInCents( ) );
         if( mLimitsProvider.isLimitReached( ) ) {
            handleReachedLimit( mLimitsProvider.getReachedLimit( ) );
         }
      }

      public void onEventMainThread( GameBusyEvent event ) {
         // The deferred message runs once, only on a not-busy event, and is then cleared. A later
         // reached limit before that replaces the pending one.
         if( mDefferedRunnable != null && !event.isBusy( ) ) {
            mDefferedRunnable.run( );
            mDefferedRunnable = null;
         }
      }
   };

   @Override
   public RegulationType getType( ) {
      return RegulationType.UK;
   }

   @Override
   public void onResume( ) {
      mBus.register( mEventListener );
   }

   @Override
   public void onPause( ) {
      mBus.unregister( mEventListener );
   }

   /**
    * For true this yields {"classifier":"AutoPlayStartResponse", "allow":true}.
    */
   private String createAutoplayStartResponse( boolean allow ) {
      return String.format( "{\"classifier\":\"%s\", \"allow\":%s}", "AutoPlayStartResponse", allow );
   }

   private String createAutoplayStopRequest( ) {
      return String.format( "{\"classifier\":\"%s\"}", "StopAutoPlayRequest" );
   }

   /**
    * Send autoplay stop event to the game.
    * Reset all limits to ensure user resets all data.
    * @param limit Reached limit.
    */
   private void handleReachedLimit( final IUKLimit limit ) {
      // After reset the manager holds no limits, so later balance changes cannot trigger another
      // stop before autoplay is set up again.
      mLimitsProvider.reset( );
      mBus.post( new SendMessageToGameEvent( createAutoplayStopRequest( ) ) );
      // The captured limit keeps its label after reset. For the single-win limit the amount comes
      // from a field that reset leaves unchanged.
      mDefferedRunnable = new Runnable( ) {
         @Override
         public void run( ) {
            new MessageBoxWidget.Builder( limit.toString( ) )
                  .setPositiveButtonTitle( NativeClient.app( ).getString( R.string.com_pt_ok_title ) )
                  .build( ).show( NativeClient.getCurrentActivity( ) );
         }
      };
   }
}
