package com.bralevo.unified.gamemanagement.manual.tiles;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.unified.commons.model.LobbyGameInfo;

/**
 * A layout variant of the game management tile: it re-sizes and re-anchors the views of an
 * inflated tile and picks the icon the tile shows.
 */
public interface GameTile {
    void gameTileContainer(ViewGroup container);

    void gameTileImage(ImageView gameTileImage);

    void placeholder(ImageView placeholder);

    void favouriteIcon(ImageView favouriteIcon);

    void selectCheckbox(ImageView selectCheckbox);

    void gameTitle(TextView title);

    void gameInfoContainer(ViewGroup gameInfoContainer);

    Uri getIconSize(LobbyGameInfo gameInfo, boolean isLoggedIn);
}
