/*
 * One tile in the advisor game grid, showing a game's title, its thumbnail and a LobbyGameItemDim
 * overlay that tracks the download state of the game's module. setupFromGame binds a GameRecord
 * and subscribes the tile to DownloadingServiceHelper under the game code. Attaching to a window
 * subscribes the tile again and detaching removes it. The listener callbacks move the dim between
 * IDLE, DOWNLOADING, PAUSED and DOWNLOADED and keep mDownloading in step, and onClick uses that
 * flag to choose between the downloading popup and launching the game.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.advisor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.parser.ConfigParser;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.dynamicload.ModuleDialogsHelper;
import com.bralevo.nativeclient.dynamicload.ModulesProvider;
import com.bralevo.nativeclient.fragments.rightmenu.RightMenuFragment;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.overlay.view.lobby.LobbyGameItemDim;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.DownloadingPopUpWidget;

public class AdvisorGameItemView extends LinearLayout implements View.OnClickListener, DownloadingServiceHelper.IDownloadingServiceHelperListener {
    final static String TAG = AdvisorGameItemView.class.getSimpleName();
    final static int LAYOUT = R.layout.advisor_game_item;
    final static int ID_TV_HEADER = R.id.advisor_game_item_header;
    final static int ID_TV_FOOTER = R.id.advisor_game_item_footer;
    final static int ID_IMAGE = R.id.advisor_game_item_image;
    final static int ID_DIM = R.id.advisor_game_item_dim;
    final static int DEFAULT_STYLE = R.style.AdvisorGameItem;
    /**
     * True from downloadStarted or downloadEnqueued until the download finishes or fails;
     * setupFromGame resets it.
     */
    boolean mDownloading = false;
    GameRecord mGameRecord;
    /**
     * Set only through the fragment constructor; when present, onClick closes the fragment first.
     */
    RightMenuFragment mParentFragment;
    TextView mJackpotTv, mTitleTv;
    ImageView mIconView;
    LobbyGameItemDim mDimView;

    public AdvisorGameItemView(Context context) {
        super(context, null, 0, DEFAULT_STYLE);
        initView();
    }

    public AdvisorGameItemView(RightMenuFragment parentFragment) {
        this(parentFragment.getActivity());
        mParentFragment = parentFragment;
    }

    private void initView() {
        inflate(getContext(), LAYOUT, this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        mJackpotTv = (TextView) findViewById(ID_TV_HEADER);
        mTitleTv = (TextView) findViewById(ID_TV_FOOTER);
        mIconView = (ImageView) findViewById(ID_IMAGE);
        mDimView = (LobbyGameItemDim) findViewById(ID_DIM);

        setOnClickListener(this);
    }

    public void setupFromGame(GameRecord game) {
        // Unsubscribes from the previously bound game, so a tile rebound to another game stops
        // getting the old game's progress.
        if (mGameRecord != null) {
            DownloadingServiceHelper.getInstance().removeListener(mGameRecord.getGameCode(), this);
        }

        mGameRecord = game;
        DownloadingServiceHelper.getInstance().addListener(mGameRecord.getGameCode(), this);
        // Download state is not carried over from the previous game; checkModuleBroken then sets
        // the dim's state.
        mDownloading = false;
        mJackpotTv.setVisibility(GONE);
        mTitleTv.setText(game.getTitle());
        Resources res = getResources();
        Drawable d = ConfigParser.parseDrawable(res, game.getThumbnail(), 1);
        AndroidUtils.safeSetBackgroundDrawable(mIconView, d);
        // Needs mGameRecord, so it has to come after the assignment above.
        checkModuleBroken();
    }

    @Override
    public void onClick(View v) {
        if (mParentFragment != null) mParentFragment.close(true);
        if (mDownloading) {
            // Both branches cast the context to Activity, so the tile must be built with an
            // Activity context, as the fragment constructor does through getActivity.
            new DownloadingPopUpWidget(mGameRecord.getGameCode(), false).show((Activity) getContext());
        } else {
            GamesProvider.getInstance().launchGame(((Activity) getContext()), mGameRecord);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NCLog.d(TAG, "onAttachedToWindow: " + this);
        if (mGameRecord != null) {
            // Removing and then adding re-subscribes a tile that is attached again with the same
            // game, whatever its current registration.
            DownloadingServiceHelper.getInstance().removeListener(mGameRecord.getGameCode(), this);
            DownloadingServiceHelper.getInstance().addListener(mGameRecord.getGameCode(), this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        NCLog.d(TAG, "onDetachedToWindow: " + this);
        if (mGameRecord != null) {
            // Stops download callbacks while the tile is off the window.
            DownloadingServiceHelper.getInstance().removeListener(mGameRecord.getGameCode(), this);
        }
        super.onDetachedFromWindow();
    }

    public void updateUi() {
        checkModuleBroken();
    }

    //////////////////////////////////////////////////////////////
    // implementation of DownloadingServiceHelper.IDownloadingServiceHelperListener
    @Override
    public void onProgress(int downloaded, int total, String gameId) {
        // Updates only the progress and leaves the dim's state unchanged.
        mDimView.setProgress(downloaded, total);
    }

    @Override
    public void downloadStarted(String gameId) {
        mDimView.setViewState(LobbyGameItemDim.State.DOWNLOADING);
        mDownloading = true;
    }

    @Override
    public void onDownloadFailed(int reason, String gameId, boolean deferredError) {
        mDimView.setViewState(LobbyGameItemDim.State.IDLE);
        // For reason 1001 only the dim and the flag are reset; any other reason also rechecks the
        // module and, unless deferredError is set, shows the failure dialog.
        if (reason != 1001) {
            updateUi();
            if (!deferredError) {
                ModuleDialogsHelper.showDownloadFailed(gameId, reason);
            }
        }
        mDownloading = false;
    }

    @Override
    public void downloadFinished(String gameId, boolean deferredError) {
        mDimView.setViewState(LobbyGameItemDim.State.DOWNLOADED);
        // clear color filter
        mIconView.setColorFilter(null);
        updateUi();
        mDownloading = false;
    }

    @Override
    public void anotherDownloadStarted(String gameId) {
        // Only a tile that is currently DOWNLOADING moves to PAUSED; every other state stays as it
        // is.
        if (mDimView.getCurrentState() == LobbyGameItemDim.State.DOWNLOADING) {
            mDimView.setViewState(LobbyGameItemDim.State.PAUSED);
        }
    }

    @Override
    public void downloadEnqueued(String gameId) {
        // An enqueued download is handled like a started one, so a tap then shows the popup
        // instead of launching.
        downloadStarted(gameId);
    }

    @Override
    public void onConnectionLost(int reason) {
        // A DOWNLOADED tile keeps its state, and mDownloading is not cleared here.
        if (mDimView.getCurrentState() != LobbyGameItemDim.State.DOWNLOADED) {
            mDimView.setViewState(LobbyGameItemDim.State.IDLE);
        }
    }

    //////////////////////////////////////////////////////////////

    protected void updateViewOnLoadProgress(int downloaded, int total) {
        // Unlike onProgress, this forces the PAUSED state before showing the progress.
        mDimView.setViewState(LobbyGameItemDim.State.PAUSED);
        mDimView.setProgress(downloaded, total);
    }


    private void checkModuleBroken() {
        // Looks the module up by the bound game's code, so it needs a game bound through
        // setupFromGame.
        checkModuleBroken(ModulesProvider.getModuleById(mGameRecord.getGameCode(), NativeClient.app()).isBroken());
    }

    private void checkModuleBroken(boolean isBroken) {
        // A broken module shows IDLE; any other module has its tint cleared and shows DOWNLOADED.
        if (isBroken) {
            mDimView.setViewState(LobbyGameItemDim.State.IDLE);
        } else {
            mIconView.setColorFilter(null);
            mDimView.setViewState(LobbyGameItemDim.State.DOWNLOADED);
        }
    }
}
