/*
 * Builds a native lobby of a category bar, a games grid and a banner over the activity's views,
 * and keeps them in step with the game list that GameListProvider downloads. Lifecycle calls
 * attach and detach this overlay as the callback of ModulesProvider and GameListProvider, register
 * and unregister a connectivity receiver, and forward start, stop and destroy to the three child
 * views. The GameListProvider callbacks post their work through runOnUiThread, where they toggle
 * the progress indicator, enable or disable the menu and rebuild the views. When connectivity
 * changes while no games are held, none are downloading and update checks are on, the receiver
 * waits on a worker thread and then either starts a download or shows a one-time dialog.
 * onActivityStart and onActivityStop must alternate, because the receiver is registered in one and
 * unregistered in the other.
 */
package com.bralevo.nativeclient.overlay;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.dynamicload.ModulesProvider;
import com.bralevo.nativeclient.dynamicload.gamelist.GameListProvider;
import com.bralevo.nativeclient.fragments.ProgressDialogFragment;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.overlay.view.AbstractGameItemView;
import com.bralevo.nativeclient.overlay.view.lobby.BannerView;
import com.bralevo.nativeclient.overlay.view.lobby.BannerViewGameModel;
import com.bralevo.nativeclient.overlay.view.lobby.CategoryBarView;
import com.bralevo.nativeclient.overlay.view.lobby.CategoryViewComparator;
import com.bralevo.nativeclient.overlay.view.lobby.CategoryViewFilter;
import com.bralevo.nativeclient.overlay.view.lobby.GamesGridView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

public class NativeLobbyUiOverlay extends LobbyUiOverlay implements CategoryBarView.CategoryBarListener, BannerViewGameModel.BannerViewListener, ModulesProvider.Callback, GameListProvider.Callback {

   /**
    * getContentView picks one of these two layouts from LobbyConfig.isFullScrollMode().
    */
   private final static int LAYOUT_SCROLLABLE = R.layout.lobby_native_scrollable;
   private final static int LAYOUT_NON_SCROLLABLE = R.layout.lobby_native;


   /**
    * The three child views are created once in the constructor, and each one gets the start, stop
    * and destroy calls forwarded from this overlay.
    */
   private final CategoryBarView categoryBar;
   private final GamesGridView gamesGrid;
   private final BannerView banner;

   ProgressDialogFragment progressDialogFragment;

   private Dialog mGameListUpdateDialog;

   /**
    * The category bar and banner are bound to topView, but the grid is bound to topView's parent,
    * so topView must already sit inside a parent View when the overlay is constructed.
    */
   public NativeLobbyUiOverlay(Activity context, View topView) {
      super(context, topView);

      // --- CategoryBar
      categoryBar = new CategoryBarView(topView, context);

      // --- GamesGrid

      gamesGrid = new GamesGridView((View)topView.getParent(), context);

      // --- BannerView
      banner = new BannerView(topView, context);
   }

   /**
    * Does nothing when offline. Otherwise it starts the list download and clears the check-updates
    * flag, so the connectivity receiver's isCheckUpdates test fails and later connectivity changes
    * do not start another check.
    */
   private void showGameListUpdateDialog() {
      if (!AndroidUtils.hasConnection(NativeClient.app())) {
         return;
      }

      GameListProvider.getInstance().downloadList();
      GameListProvider.getInstance().setCheckUpdates(false);
   }

   private void hideGameListUpdateDialog() {
      if (mGameListUpdateDialog != null && mGameListUpdateDialog.isShowing()) {
         mGameListUpdateDialog.dismiss();
      }
   }

   /**
    * Rebuilds the banner and grid from the current game set, then reapplies the selected category;
    * it runs on activity start and after a successful list update.
    */
   private void updateViewsWithGames() {
      banner.reinit();
      gamesGrid.reinit();
      categoryBar.updateCurrentCategory();
   }

   public void updateGamesGrid() {
      gamesGrid.updateWidgetsState();
   }

   public void startBannerTimer() {
      banner.startUpdate();
   }

   public void stopBannerTimer() {
      banner.stopUpdate();
   }

   /**
    * The grid must take the new filter and comparator before its widget state is refreshed, so the
    * refresh reflects the chosen category.
    */
   @Override
   public void categorySelected(CategoryViewFilter filter, CategoryViewComparator comparator) {
      gamesGrid.gamesViewCategoryChanged(filter, comparator);
      gamesGrid.updateWidgetsState();
   }

   @Override
   public void bannerSelected(String gameId) {
      // This check runs before the game lookup, so an activity that does not implement
      // GameItemViewListener fails here rather than when the game is launched.
      if (!(context instanceof AbstractGameItemView.GameItemViewListener)) {
         throw new IllegalArgumentException("Activity must implement " + AbstractGameItemView.GameItemViewListener.class);
      }

      GameRecord game = GamesProvider.getInstance().getGame(gameId);
      GamesProvider.getInstance().launchGame(context, game, true);
   }

   public void addBannerListener(BannerViewGameModel.BannerViewListener listener) {
      banner.addListener(listener);
   }

   public void removeBannerListener(BannerViewGameModel.BannerViewListener listener) {
      banner.removeListener(listener);
   }

   @Override
   public void saveState() {
   }

   @Override
   public void restoreState() {
   }

   @Override
   public void onActivityStart() {
      super.onActivityStart();
      startBannerTimer();

      ModulesProvider.setCallback(this);
      GameListProvider.getInstance().setCallback(this);

      // The receiver registered here is removed in onActivityStop; calling start twice without a
      // stop in between would register it twice.
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      context.registerReceiver(connectionListener, intentFilter);

      // If a download is running, the indicator is shown. Otherwise, held games that are not yet
      // marked as updated are added, and the indicator is hidden once games exist. With no games
      // and no download, the indicator is left as it was.
      if(GameListProvider.getInstance().isDownloading()) {
         showActivityIndicator();
      }
      else {
         if(GameListProvider.getInstance().hasGames() && !GameListProvider.getInstance().isListUpdated()) {
            GameListProvider.getInstance().addGames();
         }
         if(GameListProvider.getInstance().hasGames()) {
            hideActivityIndicator();
         }
      }

      categoryBar.onActivityStart();
      gamesGrid.onActivityStart();
      banner.onActivityStart();
      // Listeners are attached only after the children have started, and onActivityStop detaches
      // them again.
      categoryBar.addListener(this);
      banner.addListener(this);

      updateViewsWithGames();
   }

   @Override
   public void onActivityStop() {
      super.onActivityStop();
      stopBannerTimer();

      // ModulesProvider keeps its callback in a static slot that is cleared by passing null, while
      // GameListProvider removes this specific callback.
      ModulesProvider.setCallback(null);
      GameListProvider.getInstance().removeCallback(this);
      hideGameListUpdateDialog();

      // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
      // registered, so a stop without a matching start fails here.
      context.unregisterReceiver(connectionListener);

      categoryBar.onActivityStop();
      gamesGrid.onActivityStop();
      banner.onActivityStop();
      categoryBar.removeListener(this);
      banner.removeListener(this);
   }

   /**
    * Grid download listeners and item listeners are attached on resume and removed in
    * onActivityPause, so they live only while the activity is in the foreground.
    */
   @Override
   public void onActivityResume() {
      super.onActivityResume();
      gamesGrid.updateWidgetsDownloadedState();
      gamesGrid.updateWidgetsDownloadListeners();
      gamesGrid.initListeners();
   }

   @Override
   public void onActivityPause() {
      super.onActivityPause();
      gamesGrid.removeWidgetsDownloadListeners();
      gamesGrid.clearListeners();
   }

   @Override
   protected View getContentView(ViewGroup container) {
      int layout = LobbyConfig.isFullScrollMode() ? LAYOUT_SCROLLABLE : LAYOUT_NON_SCROLLABLE;
      return context.getLayoutInflater().inflate(layout, container, false);
   }

   @Override
   void terminate() {
      gamesGrid.clearGamesViews();
   }

   /**
    * The children are destroyed before the base class tears down the overlay.
    */
   @Override
   public void onActivityDestroy() {
      categoryBar.onActivityDestroy();
      gamesGrid.onActivityDestroy();
      banner.onActivityDestroy();
      super.onActivityDestroy();
   }

   /**
    * Called through ModulesProvider; only the grid's downloaded-state markers are refreshed.
    */
   @Override
   public void onCallback() {
      gamesGrid.updateWidgetsDownloadedState();
   }

   /**
    * Re-enables the menu that onStartUpdate disabled, after the views have been rebuilt with the
    * new list.
    */
   @Override
   public void onUpdate() {
      context.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            updateViewsWithGames();
            hideActivityIndicator();
            menu.setEnabled(true);
         }
      });

   }

   /**
    * Restores the indicator and menu in the same way as onUpdate, but leaves the views unchanged
    * and shows a failure message box instead.
    */
   @Override
   public void onFailUpdate() {
      context.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            hideActivityIndicator();
            menu.setEnabled(true);
            MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(context.getResources()
                    .getString(R.string.com_pt_game_list_update_failed_dialog));
            builder.setPositiveButtonTitle(context.getResources().getString(R.string.com_pt_ok_title));
            builder.build().show(context);
         }
      });

   }

   @Override
   public void onStartUpdate() {
      context.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            showActivityIndicator();
            menu.setEnabled(false);
         }
      });
   }

   @Override
   public void onPrepareUpdate() {
      context.runOnUiThread(new Runnable() {
         @Override
         public void run() {
         }
      });
   }

   /**
    * Download progress is ignored; the overlay shows only a plain busy indicator.
    */
   @Override
   public void onProgress(int downloadedSize,int totalSize,String id) {
   }

   //ProgressDialogFragment methods

   private void showActivityIndicator() {
      // Both indicator methods skip the fragment call when context is null.
      if(context != null) {
         ProgressDialogFragment.show(context.getFragmentManager());
      }
   }

   public void hideActivityIndicator() {
      if(context != null) {
         ProgressDialogFragment.hide(context.getFragmentManager());
      }
   }

   /**
    * Shown at most once for as long as the "checkGameListUpdate" flag in the "updates" preferences
    * stays false. The flag defaults to true and is set false with a synchronous commit right after
    * the box is shown on NativeClient's current activity.
    */
   private void showNoConnectionDialog() {
      final boolean showDialog = NativeClient.app()
              .getSharedPreferences("updates", Context.MODE_PRIVATE)
              .getBoolean("checkGameListUpdate", true);
      if (showDialog) {
         MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(NativeClient.app().getResources()
                 .getString(R.string.com_pt_game_list_update_checkfailed_dialog));
         builder.setPositiveButtonTitle(NativeClient.app().getResources().getString(R.string.com_pt_ok_title));
         builder.build().show(NativeClient.getCurrentActivity());

         NativeClient.app().getSharedPreferences("updates", Context.MODE_PRIVATE)
                 .edit().putBoolean("checkGameListUpdate", false).commit();
      }
   }

   /**
    * Same one-shot scheme under its own "gameListIsNotAvailable" key, so the no-connection and
    * no-update messages are each shown once, independently.
    */
   private void showNoUpdatesAvailableDialog() {
      final boolean showDialog = NativeClient.app()
              .getSharedPreferences("updates", Context.MODE_PRIVATE)
              .getBoolean("gameListIsNotAvailable", true);
      if (showDialog) {
         MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(NativeClient.app().getResources()
                 .getString(R.string.com_pt_game_list_update_not_available_dialog));
         builder.setPositiveButtonTitle(NativeClient.app().getResources().getString(R.string.com_pt_ok_title));
         builder.build().show(NativeClient.getCurrentActivity());

         NativeClient.app().getSharedPreferences("updates", Context.MODE_PRIVATE)
                 .edit().putBoolean("gameListIsNotAvailable", false).commit();
      }

   }

   private final BroadcastReceiver connectionListener = new BroadcastReceiver() {

      @Override
      public void onReceive(Context context, Intent intent) {

         final boolean connected = AndroidUtils.hasConnection(context);

         // Going offline always drops any visible indicator, even when no check follows.
         if (!connected) {
            hideActivityIndicator();
         }

         // A check runs only when the provider holds no games, is not downloading and still has
         // update checks on; showGameListUpdateDialog clears that last flag.
         if (!GameListProvider.getInstance().hasGames()
                 && !GameListProvider.getInstance().isDownloading()
                 && GameListProvider.getInstance().isCheckUpdates()) {
            // A worker thread is used so the two-second sleep does not block the thread that
            // delivers the broadcast; the indicator is posted to the UI thread first.
            Thread thread = new Thread(new Runnable() {
               @Override
               public void run() {

                  try {
                     NativeLobbyUiOverlay.this.context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           showActivityIndicator();
                        }
                     });
                     // connected was sampled before the sleep, while isUpdateAvailable is read
                     // after it. For example, if the device was offline at broadcast time, the
                     // else branch runs even if it reconnects during the wait.
                     Thread.sleep(2000);

                     if (connected && GameListProvider.getInstance().isUpdateAvailable()) {
                        // Runs on the worker thread, not the UI thread.
                        showGameListUpdateDialog();
                     } else {
                        NativeLobbyUiOverlay.this.context.runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                              hideActivityIndicator();
                              NCLog.i("GameListUpdate is not available and connected: " + connected);
                              // When the showLoginOnStart resource is true, no message is shown at
                              // all. Otherwise being offline gives the no-connection message, and
                              // being online with no update gives the not-available message.
                              if (! NativeClient.app().getResources().getBoolean(R.bool.showLoginOnStart)) {
                                 if (!connected) {
                                    showNoConnectionDialog();
                                 } else {
                                    showNoUpdatesAvailableDialog();
                                 }
                              }
                           }
                        });
                     }
                  } catch (InterruptedException e) {
                     // An interruption during the sleep skips both branches, so neither a download
                     // nor a message follows.
                     e.printStackTrace();
                  }
               }
            });
            thread.start();
         }

      }
   };
}
