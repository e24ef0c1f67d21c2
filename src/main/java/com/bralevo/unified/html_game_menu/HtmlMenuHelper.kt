/*
 * Builds the floating menu button shown over an HTML game view, styles and places it, and swaps
 * its image when the game is busy. addGameMenuButton creates the view with generateImageView; only
 * when the parent is a ConstraintLayout and the game technology has a native menu position does it
 * style the button, add it, constrain it with setPosition and apply margins with
 * setMarginToButton. In every other case the returned ImageView has no parent, no style and no
 * click handler. addGameMenuButton and updateBusyStateButton both pick the left or right style by
 * whether the position string contains "left".
 */
package com.bralevo.unified.html_game_menu

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.setBgImageOrDefault

object HtmlMenuHelper {

    /**
     * Resource ids, not pixel sizes; generateImageView resolves them into the button's width and
     * height.
     */
    @JvmField val MENU_ICON_WIDTH = R.dimen.phone_40dp_w;
    @JvmField val MENU_ICON_HEIGHT = R.dimen.phone_40dp_h;
    /**
     * Keys passed to getContentStyle to fetch the style for a button on the left or the right side
     * of the game.
     */
    const val BUTTON_LEFT = "button:menu_left_side"
    const val BUTTON_RIGHT = "button:menu_right_side"

    fun addGameMenuButton(layout: ViewGroup, isRealMode: Boolean, repository: LobbyRepository, targetFragmentInterface: HtmlMenuFragmentInterface, gameInfo: LobbyGameInfo) : ImageView {
        val currentButton = generateImageView(layout)
        val constraintLayoutToPlaceButton = if (layout is ConstraintLayout) layout else null

        if (constraintLayoutToPlaceButton != null) {
            repository.getGameTechnologySetting(gameInfo.gameTechnology).nativeMenu?.menuPosition?.let { menuPosition ->
                val hasLeftMenu = menuPosition.contains("left")
                // For example "top_left" selects BUTTON_LEFT, while "bottom_right", or any string
                // without "left" such as one using "start", selects BUTTON_RIGHT.
                val styleFromWrapper = if (hasLeftMenu) repository.menuConfig.htmlMenuStyle?.getContentStyle(BUTTON_LEFT)
                                        else repository.menuConfig.htmlMenuStyle?.getContentStyle(BUTTON_RIGHT)
                currentButton.applyButtonStyle(styleFromWrapper)
                // The view must be a child before setPosition, because the ConstraintSet is cloned
                // from the layout's children and applyTo acts only on them.
                layout.addView(currentButton)
                val buttonImage = ImageHandlerContainer.instance?.resolveImageUrl(constraintLayoutToPlaceButton.context, styleFromWrapper?.buttonImage)
                currentButton.setBgImageOrDefault(buttonImage, buttonImage, buttonImage)
                repository.getGameTechnologySetting(gameInfo.gameTechnology).nativeMenu?.menuPosition?.let { setPosition(constraintLayoutToPlaceButton, it, currentButton)  }

                // The MarginLayoutParams cast in setMarginToButton relies on addView having
                // already turned the plain params into ConstraintLayout params.
                if(styleFromWrapper != null)
                    setMarginToButton(styleFromWrapper, currentButton)

                // The button stays hidden while the menu dialog is open
                currentButton.setOnClickListener{
                    // Dismissing the dialog brings the button back.
                    HtmlMenuDialog.newInstance(targetFragmentInterface, isRealMode, gameInfo.gameTechnology).onDissmisListener = { currentButton.visibility = View.VISIBLE }
                    currentButton.visibility = View.GONE
                }
            }
        }

        return currentButton
    }

    fun generateImageView(layout: ViewGroup): ImageView {
        val currentButton = ImageView(layout.context)
        // A generated id is needed so the ConstraintSet in setPosition can reference the view.
        currentButton.id = View.generateViewId()
        currentButton.layoutParams = ViewGroup.LayoutParams(
            layout.resources.getDimension(MENU_ICON_WIDTH).toInt(),
            layout.resources.getDimension(MENU_ICON_HEIGHT).toInt()
        )
        // Inset of 7 dp on every side, so the image draws inside the icon bounds.
        val padding = AndroidUtils.dpToPixels(layout.context, 7)
        currentButton.setPadding(padding, padding, padding, padding)
        return currentButton
    }

    fun setBgToImage(imageView: ImageView, image: String){
        imageView.setBgImageOrDefault(image, image, image)
    }

    /**
     * Precondition: the view's layoutParams must be MarginLayoutParams. Only positive values are
     * applied, so null, zero or negative margins leave the current margin unchanged. toInt
     * truncates, so a margin of 8.7 becomes 8 dp before it is converted to pixels.
     */
    fun setMarginToButton(style: Style, view: View){
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        style.marginLeft?.toInt()?.let { leftMargindp -> if (leftMargindp>0) params.leftMargin = AndroidUtils.dpToPixels(view.context, leftMargindp) }
        style.marginRight?.toInt()?.let { rightMargindp -> if (rightMargindp>0) params.rightMargin = AndroidUtils.dpToPixels(view.context, rightMargindp) }
        style.marginTop?.toInt()?.let { marginTopdp -> if (marginTopdp>0) params.topMargin = AndroidUtils.dpToPixels(view.context, marginTopdp) }
        style.marginBottom?.toInt()?.let { marginBottomdp -> if (marginBottomdp>0) params.bottomMargin = AndroidUtils.dpToPixels(view.context, marginBottomdp) }

        view.layoutParams = params
    }

    /**
     * Matches substrings, so several edges can be connected at once: "top_right" pins top and
     * right, and a string with no known word adds no constraints and leaves the view where it is.
     */
    fun setPosition(constraint: ConstraintLayout, position: String, view: View) {
        val set = ConstraintSet()
        set.clone(constraint)
        if (position.contains("top")) {
            set.connect(view.id, ConstraintSet.TOP, constraint.id, ConstraintSet.TOP)
        }
        if (position.contains("right") || position.contains("end")) {
            set.connect(view.id, ConstraintSet.RIGHT, constraint.id, ConstraintSet.RIGHT)
        }
        if (position.contains("left") || position.contains("start")) {
            set.connect(view.id, ConstraintSet.LEFT, constraint.id, ConstraintSet.LEFT)
        }
        if (position.contains("bottom")) {
            set.connect(view.id, ConstraintSet.BOTTOM, constraint.id, ConstraintSet.BOTTOM)
        }
        set.applyTo(constraint)
    }

    /**
     * The image changes only when a menu position is configured, with the disabled image while
     * busy, but the enabled flag is updated in every case.
     */
    fun updateBusyStateButton(button: ImageView, isBusy: Boolean, repository: LobbyRepository, gameInfo: LobbyGameInfo) {
        repository.getGameTechnologySetting(gameInfo.gameTechnology).nativeMenu?.menuPosition?.let { menuPosition ->
            val hasLeftMenu = menuPosition.contains("left")
            val styles = if (hasLeftMenu) repository.menuConfig.htmlMenuStyle?.getContentStyle(BUTTON_LEFT)
                                        else repository.menuConfig.htmlMenuStyle?.getContentStyle(BUTTON_RIGHT)
            val image = if(isBusy)
                ImageHandlerContainer.instance?.resolveImageUrl(button.context, styles?.buttonImageDisabled)
            else
                ImageHandlerContainer.instance?.resolveImageUrl(button.context, styles?.buttonImage)
            button.setBgImageOrDefault(image, image, image)
        }

        button.isEnabled = !isBusy
    }

}
