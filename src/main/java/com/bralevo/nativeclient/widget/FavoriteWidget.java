/*
 * An ImageView that shows the selected or unselected favorite icon for a GameRecord. A click
 * toggles the game's favorite flag through GamesProvider, redraws the icon and, when a listener is
 * set, hands it a PopupFavoriteToggleWidget with the new state. Clicks do nothing while
 * TouchController.preventClick is true or when the view carries a tag.
 */
package com.bralevo.nativeclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.controllers.TouchController;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.utils.log.NCLog;

public class FavoriteWidget extends ImageView {

    public final static int FAVORITE_ICON_SELECTED = R.drawable.favorite;
    public final static int FAVORITE_ICON_UNSELECTED = R.drawable.favoriteunselected;

    /**
     * May be null; clicks then change nothing and no popup is requested.
     */
    private GameRecord game;
    private OnShowPopupListener onShowPopupListener;

    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!TouchController.preventClick()) {
                NCLog.i("TAG = " + getTag());
                //The views with a tag should not handle clicks
                if (getTag() == null) {
                    if (game != null) {
                        // The icon is redrawn from the game's flag after the provider update, so
                        // it shows whatever state the provider left.
                        GamesProvider.getInstance().updateFavorites(game, !game.isFavorite());
                        setFavorite(game.isFavorite());
                    }

                    // The popup gets the state after the toggle, e.g. true when the game has just
                    // become a favorite.
                    if (onShowPopupListener != null && game != null) {
                        //show the popup
                        onShowPopupListener.showPopup(new PopupFavoriteToggleWidget(game.isFavorite()));
                    }
                }
            }
        }
    };

    public FavoriteWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FavoriteWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FavoriteWidget(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOnClickListener(clickListener);
        // Starts unselected until setGameObject supplies a game.
        setImageResource(FAVORITE_ICON_UNSELECTED);
    }

    public void setGameObject(GameRecord game) {
        this.game = game;
        // A null game leaves the current icon unchanged.
        if (game != null) {
            setFavorite(game.isFavorite());
        }
    }

    public void setOnShowPopupListener(OnShowPopupListener onShowPopupListener) {
        this.onShowPopupListener = onShowPopupListener;
    }

    private void setFavorite(boolean selected) {
        if (selected) {
            setImageResource(FAVORITE_ICON_SELECTED);
        } else {
            setImageResource(FAVORITE_ICON_UNSELECTED);
        }
    }

    /**
     * Expects setGameObject to have been called with a non-null game; re-reads the flag, e.g.
     * after it changed elsewhere.
     */
    public void update() {
        setFavorite(game.isFavorite());
    }

    /**
     * Implemented by whoever displays the confirmation popup after a toggle.
     */
    public interface OnShowPopupListener {
        void showPopup(PopupFavoriteToggleWidget popup);
    }
}
