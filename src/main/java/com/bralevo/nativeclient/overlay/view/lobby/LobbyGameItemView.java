/*
 * Builds one game's cell in the lobby grid and keeps its look in step with that game's module
 * download. The constructor inflates the wide or normal layout and fills the title, type,
 * thumbnail and favorite star. It also puts a separate pop-up container into the lobby root for
 * the favorite pop-up. Download callbacks, registered by GamesGridView, drive the LobbyGameItemDim
 * state, and the inherited progress values are saved or loaded around pauses, failures and lost
 * connections. show() and update() attach the cell to a grid and move it between lobby instances.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.parser.ConfigParser;
import com.bralevo.nativeclient.controllers.IController;
import com.bralevo.nativeclient.dynamicload.ModuleDialogsHelper;
import com.bralevo.nativeclient.installer.InstallerConfigProvider;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.overlay.view.AbstractGameItemView;
import com.bralevo.nativeclient.widget.FavoriteWidget;
import com.bralevo.nativeclient.widget.PopupFavoriteToggleWidget;

import org.json.JSONException;
import org.json.JSONObject;

public class LobbyGameItemView extends AbstractGameItemView implements IController, FavoriteWidget.OnShowPopupListener {
    private static final int ID_GAME_ITEM_WIDGET_IMAGE = R.id.gameitemimage;
    private static final int ID_GAME_ITEM_WIDGET_TITLE = R.id.gameitemtitle;
    private static final int ID_GAME_ITEM_WIDGET_TYPE = R.id.gameitemtype;
    private static final int ID_GAME_ITEM_WIDGET_FAVORITE = R.id.gameitemfavorite;
    private static final int ID_GAME_ITEM_WIDGET_DIM_LAYOUT = R.id.gameitemwidget_dim_layout;
    private static final int COLOR_IMAGE_COLOR_FILTER = R.color.game_item_widget_image_color_filter;

    private ImageView mImage;
    private TextView mTitle;
    private TextView mType;
    private FavoriteWidget mFavorite;
    private LobbyGameItemDim mGameDim;
    private JSONObject mConfig;
    private FrameLayout mPopUpContainer;
    private ViewGroup mLobbyRoot;
    private boolean useWideGameItem;

    public LobbyGameItemView(Context context, GameRecord game, ViewGroup root, ViewGroup lobbyRoot, JSONObject config) {
        super(context, game, root);
        mConfig = config;
        mLobbyRoot = lobbyRoot;
        // Read once here; the same flag decides whether the type caption is filled and styled.
        useWideGameItem = context.getResources().getBoolean(R.bool.useWideGameCell);
        inflate(context, useWideGameItem ? R.layout.game_item_widget_wide : R.layout.gameitemwidget, this);
        mImage = (ImageView) findViewById(ID_GAME_ITEM_WIDGET_IMAGE);
        mTitle = (TextView) findViewById(ID_GAME_ITEM_WIDGET_TITLE);
        mType = (TextView) findViewById(ID_GAME_ITEM_WIDGET_TYPE);
        mFavorite = (FavoriteWidget) findViewById(ID_GAME_ITEM_WIDGET_FAVORITE);
        mGameDim = (LobbyGameItemDim) findViewById(ID_GAME_ITEM_WIDGET_DIM_LAYOUT);
        init();
    }

    private void init() {
        mTitle.setText(mGameRecord.getTitle());
        if (!useWideGameItem) {
            mType.setText(mGameRecord.getGameType());
        }

        // The thumbnail stays darkened until the module counts as present; downloadFinished and
        // checkModuleBroken(false) clear the filter.
        mImage.setImageDrawable(ConfigParser.parseDrawable(NativeClient.app().getResources(), mGameRecord.getThumbnail(), 1));
        mImage.setColorFilter(getResources().getColor(COLOR_IMAGE_COLOR_FILTER), PorterDuff.Mode.DARKEN);
        mFavorite.setGameObject(mGameRecord);
        try {
            // A missing key throws and skips the rest of the block, so without game_title the type
            // caption keeps its layout style as well.
            ConfigParser.applyCaptionParameter(mTitle, mConfig.getJSONObject("game_title"));
            if (!useWideGameItem) {
                ConfigParser.applyCaptionParameter(mType, mConfig.getJSONObject("game_type_title"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A non-empty installer color overrides only the title color; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        if (!TextUtils.isEmpty(InstallerConfigProvider.getInstance().getLobbyTextColor())) {
            mTitle.setTextColor(Color.parseColor(InstallerConfigProvider.getInstance().getLobbyTextColor()));
        }

        //add pop-up container to lobby root
        mPopUpContainer = new FrameLayout(NativeClient.app());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mPopUpContainer.setLayoutParams(lp);
        mLobbyRoot.addView(mPopUpContainer);
        mFavorite.setOnShowPopupListener(this);
        // Sets the starting dim state through the inherited module check.
        checkModuleBroken();
    }

    public void updateFavorite() {
        mFavorite.update();
    }

    @Override
    public void showPopup(PopupFavoriteToggleWidget popup) {
        popup.show(mPopUpContainer);
    }

    // ---------------------------- Download callbacks ------------------------
    @Override
    public void updateUi() {
        checkModuleBroken();
    }

    @Override
    public void onProgress(int downloadedSize, int totalSize, String id) {
        // The overlay and the inherited progress values are updated together.
        mGameDim.setProgress(downloadedSize, totalSize);
        setProgress(downloadedSize, totalSize);
    }

    @Override
    public void downloadStarted(String id) {
        mGameDim.setViewState(LobbyGameItemDim.State.DOWNLOADING);
    }

    @Override
    public void onDownloadFailed(int errorCode, String id, boolean deffered) {
        mGameDim.setViewState(LobbyGameItemDim.State.IDLE);
        saveProgress();
        // Code 1001 only resets the cell to idle and saves progress. Any other code also refreshes
        // the cell and, unless the download was deferred, shows the failure dialog.
        if (errorCode != 1001) {
            updateUi();
            if (!deffered) {
                ModuleDialogsHelper.showDownloadFailed(id, errorCode);
            }
        }
    }

    @Override
    public void downloadFinished(String id, boolean deffered) {
        mGameDim.setViewState(LobbyGameItemDim.State.DOWNLOADED);
        mImage.setColorFilter(null);
        updateUi();
        // A deferred finish only updates the cell; otherwise the game starts right away through
        // the current item listener.
        if (!deffered) {
            mGameItemListener.startNewGame(mGameRecord);
        }
        resetProgress();
    }

    @Override
    public void anotherDownloadStarted(String id) {
        // Only a cell that is actively downloading pauses and saves its progress; idle, paused or
        // finished cells ignore another game's download.
        if (mGameDim.getCurrentState() == LobbyGameItemDim.State.DOWNLOADING) {
            saveProgress();
            mGameDim.setViewState(LobbyGameItemDim.State.PAUSED);
        }
    }

    @Override
    public void downloadEnqueued(String id) {
        // Keeps or restores the inherited progress, then shows the same downloading state as
        // downloadStarted.
        if (saveRequired()) {
            saveProgress();
        } else {
            loadProgress();
        }
        downloadStarted(id);
    }

    @Override
    public void onConnectionLost(int errorCode) {
        // A finished module stays undimmed while any other state drops to idle; progress is saved
        // in every case.
        if (mGameDim.getCurrentState() != LobbyGameItemDim.State.DOWNLOADED)
            mGameDim.setViewState(LobbyGameItemDim.State.IDLE);
        saveProgress();
    }

    @Override
    protected void checkModuleBroken(boolean broken) {
        // External games are never dimmed, even when reported broken; a broken bundled game goes
        // back to idle, with the dim shown and no progress.
        if (broken && !mGameRecord.isExternal()) {
            mGameDim.setViewState(LobbyGameItemDim.State.IDLE);
        } else {
            mImage.setColorFilter(null);
            mGameDim.setViewState(LobbyGameItemDim.State.DOWNLOADED);
            resetProgress();
        }
    }

//---------------------------------------- Show and update controller functions ---------------------------------
    @Override
    public void show() {
        // The guard stops a second add of a view that already has a parent, which
        // ViewGroup.addView rejects with IllegalStateException; the width is the shared column
        // width.
        if (getParent() == null) {
            mRoot.addView(this, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(GamesGridView.columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)));
        }
    }

    public void update(ViewGroup root, Context context, ViewGroup lobbby) {
        // Detaches the cell from its previous grid and rebinds the listener, root and pop-up
        // container to the new lobby; the cell joins the new grid only on a later show().
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The context must implement GameItemViewListener, or this cast throws ClassCastException.
        mGameItemListener = (GameItemViewListener) context;
        mRoot = root;
        mLobbyRoot.removeView(mPopUpContainer);
        mLobbyRoot = lobbby;
        mLobbyRoot.addView(mPopUpContainer);
    }

    @Override
    public boolean equals(Object obj) {
        // An object of another type is never equal; for two cells the parent's equality decides.
        return obj instanceof LobbyGameItemView ? super.equals(obj) : false;
    }

    @Override
    protected void updateViewOnLoadProgress(int downloaded, int total) {
        // Shows restored progress as a paused download.
        mGameDim.setViewState(LobbyGameItemDim.State.PAUSED);
        mGameDim.setProgress(downloaded, total);
    }
}
