/*
 * Slide variant of the quick panel with an arrow close button. The button is disabled when the
 * close animation starts and re-enabled when the open animation ends, so it cannot trigger another
 * close while the panel is animating.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.overlay.animator.NativeAnimator;

public class QuickPanelSlideView extends QuickPanelView {

    static final int ID_QUICK_PANEL_SLIDE_LAYOUT = R.layout.quick_panel_container_slide;
    static final int ID_QUICK_PANEL_ARROW_UP = R.id.quick_panel_arrow_up;
    static final int ID_QUICK_PANEL_SLIDE_FRAGMENTS_CONTAINER = R.id.quick_panel_slide_fragments_container;

    @Override
    protected void initLayout() {
        inflate(getContext(), ID_QUICK_PANEL_SLIDE_LAYOUT, this);
        // On tablets the panel slides sideways; on phones it slides vertically.
        if (IS_TABLET) {
            mAnimOpen = NativeAnimator.Anim.SLIDE_LEFT;
            mAnimClose = NativeAnimator.Anim.SLIDE_RIGHT;
        } else {
            mAnimOpen = NativeAnimator.Anim.SLIDE_DOWN;
            mAnimClose = NativeAnimator.Anim.SLIDE_UP;
        }
        // Assigned during the base constructor. Because mCloseButton has no initializer, this
        // value is kept after super() returns.
        mCloseButton = findViewById(ID_QUICK_PANEL_ARROW_UP);
    }

    @Override
    protected int getLayoutId() {
        return ID_QUICK_PANEL_SLIDE_FRAGMENTS_CONTAINER;
    }

    private View mCloseButton;

    @Override
    protected void onCloseAnimationStart(Animation animation) {
        mCloseButton.setEnabled(false);
    }

    @Override
    protected void onOpenAnimationEnd(Animation animation) {
        mCloseButton.setEnabled(true);
    }

    public QuickPanelSlideView(Context context) {
        super(context);
        // By this point the base constructor has set mCloseButton through initLayout.
        mCloseButton.setOnClickListener(mClosePanelListener);
    }
}
