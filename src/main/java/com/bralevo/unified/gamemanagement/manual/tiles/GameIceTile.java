/*
 * Adjusts the views of one game tile in place for a fixed tile look. It makes the container width
 * a percentage of the screen, gives the image a square size with rounded corners, and sizes the
 * placeholder and checkbox. It pins the favourite icon and the title next to the image and
 * checkbox, and bottom-aligns the info block. Each method changes the layout params or attributes
 * of the view it is given, so the views must already have layout params of the expected type.
 */
package com.bralevo.unified.gamemanagement.manual.tiles;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralevo.middle.model.config.lobby.style.Style;
import com.bralevo.unified.R;
import com.bralevo.unified.commons.model.LobbyGameInfo;

public class GameIceTile implements GameTile {

    private final Style style;

    public GameIceTile(Style style) {
        this.style = style;
    }

    @Override
    public void gameTileContainer(ViewGroup container) {
        // Only a container inside a PercentRelativeLayout is resized; any other container keeps
        // its layout, and requestLayout is needed so the new percentage is measured.
        if (PercentRelativeLayout.LayoutParams.class.isInstance(container.getLayoutParams())) {
            PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) container.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = params.getPercentLayoutInfo();
            info.widthPercent = calcGameTileContainerPercent(container.getContext());
            container.requestLayout();
        }
    }

    /**
     * Returns the icon size as a fraction of the available width, truncated to a whole percent by
     * integer division. In portrait with width 1080, margin 12 and icon 300, the total is
     * 1080-24=1056, 300*100/1056=28, giving 0.28. The context must be an Activity or the cast
     * throws, and a zero total width would throw ArithmeticException.
     */
    private float calcGameTileContainerPercent(Context context) {
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        int iconSize = context.getResources().getDimensionPixelOffset(R.dimen.game_item_manager_size);
        int parentMargin = context.getResources().getDimensionPixelOffset(R.dimen.phone_4dp_w);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        int totalParentWidth;
        if (isLandscape) {
            // In landscape the available width is half of what is left after four margins, not the
            // full screen width.
            totalParentWidth = (displayMetrics.widthPixels - parentMargin * 4) / 2;
        } else {
            totalParentWidth = displayMetrics.widthPixels - parentMargin * 2;
        }

        return iconSize * 100 / totalParentWidth / 100f;
    }

    @Override
    public void gameTileImage(ImageView gameTileImage) {
        Resources resources = gameTileImage.getResources();
        int size = resources.getDimensionPixelOffset(R.dimen.game_item_manager_size);

        // The image is forced to a square of the same dimension used for the container percentage,
        // so the image and the container width agree.
        gameTileImage.getLayoutParams().height = size;
        gameTileImage.getLayoutParams().width = size;

        float cornerRadius = resources.getDimension(R.dimen.game_item_view_corner_radius);

        RoundingParams roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
        // The corner rounding only takes effect on a Fresco SimpleDraweeView; a plain ImageView is
        // only resized.
        if (gameTileImage instanceof SimpleDraweeView) {
            ((SimpleDraweeView) gameTileImage).getHierarchy().setRoundingParams(roundingParams);
        }
    }

    @Override
    public void placeholder(ImageView placeholder) {
        int size = placeholder.getResources().getDimensionPixelOffset(R.dimen.phone_88dp_h);

        placeholder.getLayoutParams().height = size;
        placeholder.getLayoutParams().width = size;
    }

    @Override
    public void favouriteIcon(ImageView favouriteIcon) {
        // The cast requires the icon's parent to be a RelativeLayout. The icon is moved from the
        // parent's right edge to the right edge of image_container, so it sits over the image.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) favouriteIcon.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.image_container);
    }

    @Override
    public void selectCheckbox(ImageView selectCheckbox) {
        int size = selectCheckbox.getResources().getDimensionPixelOffset(R.dimen.phone_21dp_w);

        selectCheckbox.getLayoutParams().height = size;
        selectCheckbox.getLayoutParams().width = size;

        selectCheckbox.setPadding(0, 0, 0, 0);
    }

    @Override
    public void gameTitle(TextView title) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT combined with LEFT_OF makes the title stretch up to the checkbox, and with
        // single-line ellipsizing a long name is cut with "..." there.
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.game_select_checkbox);

        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);

        layoutParams.topMargin = title.getResources().getDimensionPixelOffset(R.dimen.phone_10dp_h);
    }

    @Override
    public void gameInfoContainer(ViewGroup gameInfoContainer) {
        // Gravity and bottom padding are applied only when the container is a LinearLayout; other
        // ViewGroups are left as they are.
        if (LinearLayout.class.isInstance(gameInfoContainer)) {
            Resources resources = gameInfoContainer.getResources();
            ((LinearLayout) gameInfoContainer).setGravity(Gravity.BOTTOM);

            gameInfoContainer.setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.phone_10dp_h));
        }
    }


    @Override
    public Uri getIconSize(LobbyGameInfo gameInfo, boolean isLoggedIn) {
        // Returns null for a null gameInfo; otherwise it always picks the 10x10 icon.
        return gameInfo != null ? gameInfo.getIcons().getIcon10x10() : null;
    }
}
