/*
 * Pop-up variant of the quick panel. It inflates its own container layout, stores scale-in and
 * scale-out animation constants, and leaves both animation hooks empty.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu;

import android.content.Context;
import android.view.animation.Animation;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.overlay.animator.NativeAnimator;

public class QuickPanelPopUpView extends QuickPanelView {
    static final int ID_QUICK_PANEL_POP_UP_LAYOUT = R.layout.quick_panel_container_pop_up;

    @Override
    protected void initLayout() {
        // Runs from the base constructor before this subclass's constructor body. It uses only
        // static values.
        inflate(getContext(), ID_QUICK_PANEL_POP_UP_LAYOUT, this);
        mAnimOpen = NativeAnimator.Anim.SCALE_IN;
        mAnimClose = NativeAnimator.Anim.SCALE_OUT;
    }

    @Override
    protected int getLayoutId() {
        // FragmentsHelper places the fragments opened in this panel into this container.
        return R.id.quick_panel_pop_up_fragments_container;
    }

    public QuickPanelPopUpView(Context context) {
        super(context);
    }

    @Override
    protected void onCloseAnimationStart(Animation animation) {

    }

    @Override
    protected void onOpenAnimationEnd(Animation animation) {

    }
}
