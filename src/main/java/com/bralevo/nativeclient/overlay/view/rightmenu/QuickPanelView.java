/*
 * Base overlay panel that shows one right-menu fragment at a time inside an animated container.
 * open reuses a fragment cached under the item's name, or creates and installs one through
 * FragmentsHelper, then plays the open animation. A close can come from the dim background, the
 * container, or a fragment request; it plays the close animation, hides the view and runs a
 * one-shot close callback. Subclasses supply the layout, the fragment container id and the
 * animation hooks, and initLayout must inflate before the constructor looks up views.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.constants.RightMenuItem;
import com.bralevo.nativeclient.controllers.TouchController;
import com.bralevo.nativeclient.fragments.FragmentsHelper;
import com.bralevo.nativeclient.fragments.rightmenu.GameAdvisorFragment;
import com.bralevo.nativeclient.fragments.rightmenu.GoldenChipsFragment;
import com.bralevo.nativeclient.fragments.rightmenu.InGameLobbyPhoneFragment;
import com.bralevo.nativeclient.fragments.rightmenu.InGameLobbyTabletFragment;
import com.bralevo.nativeclient.fragments.rightmenu.PagerPromoGadgetFragment;
import com.bralevo.nativeclient.fragments.rightmenu.QuickDepositFragment;
import com.bralevo.nativeclient.fragments.rightmenu.RacesFragment;
import com.bralevo.nativeclient.fragments.rightmenu.RightMenuFragment;
import com.bralevo.nativeclient.overlay.animator.NativeAnimator;
import com.bralevo.nativeclient.utils.AndroidUtils;

public abstract class QuickPanelView extends FrameLayout implements RightMenuFragment.FragmentStateListener {

    private static final int ID_QUICK_PANEL_DIM_BACKGROUND = R.id.quick_panel_dim_background;
    protected static final int ID_QUICK_PANEL_CONTAINER = R.id.quick_panel_container;
    /**
     * Evaluated once when the class loads and shared by all panels. It picks the tablet or phone
     * fragments and animations.
     */
    protected static final boolean IS_TABLET = AndroidUtils.isTablet();
    protected View mDimBackground;
    protected View mContainer;
    protected NativeAnimator.Anim mAnimOpen;
    protected NativeAnimator.Anim mAnimClose;
    /**
     * Shared by the dim background, the container and subclass close buttons. A click is ignored
     * whenever TouchController.preventClick() returns true.
     */
    protected final View.OnClickListener mClosePanelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!TouchController.preventClick())
                startCloseAnimation();
        }
    };
    protected RightMenuFragment mCurrentFragment;
    protected FragmentsHelper<RightMenuFragment> mFHelper;
    private View mPanelFragmentContainer;
    private Runnable mCloseRunnable;
    private Activity activity;
    protected RightMenuItem mPreviousItem;

    public QuickPanelView(Context context) {
        super(context);
        // Must run first, because it inflates the layout that the findViewById calls below rely
        // on.
        initLayout();
        // The panel stays hidden until open or show is called.
        setVisibility(GONE);
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        activity = (Activity)getContext();
        mContainer = findViewById(ID_QUICK_PANEL_CONTAINER);
        mDimBackground = findViewById(ID_QUICK_PANEL_DIM_BACKGROUND);
        mPanelFragmentContainer = findViewById(R.id.quick_panel_slide_fragments_container);
        // getLayoutId tells FragmentsHelper which container receives the replaced fragments.
        mFHelper = new FragmentsHelper<>(context, getLayoutId());
        mDimBackground.setOnClickListener(mClosePanelListener);
        mContainer.setOnClickListener(mClosePanelListener);
    }

    public <T extends RightMenuFragment> T open(RightMenuItem item) {
        return open(item, null);
    }

    /**
     * Reuses a fragment already registered under item.name(). Otherwise the switch picks a class:
     * for example, IN_GAME_LOBBY on a tablet gives InGameLobbyTabletFragment.
     */
    public <T extends RightMenuFragment> T open(RightMenuItem item, Runnable closeAction) {
        // Replaces any pending close callback, including with null.
        mCloseRunnable = closeAction;
        mCurrentFragment = mFHelper.findFragmentByTag(item.name());
        if (mCurrentFragment == null) {
            Class<? extends RightMenuFragment> itemToBeShown = null;
            switch (item) {
                case IN_GAME_LOBBY:
                    if (IS_TABLET) {
                        itemToBeShown = InGameLobbyTabletFragment.class;
                    } else {
                        itemToBeShown = InGameLobbyPhoneFragment.class;
                    }
                    break;
                case PROMO_GADGETS:
                    itemToBeShown = PagerPromoGadgetFragment.class;
                    break;
                case GAME_ADVISOR:
                    itemToBeShown = GameAdvisorFragment.class;
                    break;
                case GOLDEN_CHIPS:
                    itemToBeShown = GoldenChipsFragment.class;
                    break;
                case RACE:
                    itemToBeShown = RacesFragment.class;
                    break;
                case QUICK_DEPOSIT:
                    itemToBeShown = QuickDepositFragment.class;
            }
            // The new fragment reports its close requests back through requestFragmentClose.
            mCurrentFragment = mFHelper.getInstance(itemToBeShown, item.name());
            mCurrentFragment.setFragmentStateListener(this);
            mFHelper.replace(mCurrentFragment, item.name());
        }
        // GameAdvisorFragment is notified on every open, whether the fragment is cached or new.
        if (mCurrentFragment instanceof GameAdvisorFragment)
            ((GameAdvisorFragment) mCurrentFragment).onOpen();
        startOpenAnimation();
        mPreviousItem = item;
        // Unchecked cast, so the caller's expected type must match the fragment class chosen for
        // the item.
        return (T)mCurrentFragment;
    }

    public void startOpenAnimation() {
        // Fragment content stays hidden while the container animates and is shown when the
        // animation ends.
        mPanelFragmentContainer.setVisibility(INVISIBLE);
        setVisibility(VISIBLE);
        // The animation resource is chosen by IS_TABLET each time this runs.
        Animation mAnimator = AnimationUtils.loadAnimation(activity, IS_TABLET ? R.anim.slide_left : R.anim.slide_down);
        mAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPanelFragmentContainer.setVisibility(VISIBLE);
                // The subclass hook runs once the open animation ends.
                onOpenAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContainer.startAnimation(mAnimator);
    }

    public void startCloseAnimation() {
        mPanelFragmentContainer.setVisibility(INVISIBLE);
        Animation mAnimator = AnimationUtils.loadAnimation(activity, IS_TABLET ? R.anim.slide_right : R.anim.slide_up);
        mAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Subclass hook fires at the start of closing; the slide view uses it to disable
                // its arrow.
                onCloseAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                if (mCloseRunnable != null) {
                    // The field is cleared before the callback runs, so a callback that reopens
                    // the panel with a new close action keeps that new action.
                    Runnable closeRunnable = mCloseRunnable;
                    mCloseRunnable = null;
                    closeRunnable.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContainer.startAnimation(mAnimator);
    }

    public void show(){
        startOpenAnimation();
    }

    public void hide(){
        startCloseAnimation();
    }

    protected abstract void initLayout();

    protected abstract int getLayoutId();

    protected abstract void onCloseAnimationStart(Animation animation);

    protected abstract void onOpenAnimationEnd(Animation animation);

    /**
     * Lets callers drop the pending callback so the next close runs nothing.
     */
    public void clearCloseRunnable() {
        mCloseRunnable = null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void requestFragmentClose(Fragment fragment, boolean clearCallback) {
        // When clearCallback is true, the panel closes without running the callback passed to
        // open.
        if (clearCallback) {
            mCloseRunnable = null;
        }
        startCloseAnimation();
    }
}
