/*
 * Runs the right-hand drawer menu of an overlay. It fills a DrawerLayout's end drawer with item
 * buttons, decides whether the floating menu button shows, and sends item taps to a slide panel, a
 * pop-up panel or an EventBus event. The constructor locks the end drawer closed. Only when the
 * resource flag is on does it create both panels, add the item buttons for the given mode and wire
 * the listeners. The EventBus subscription lasts from onActivityStart to onActivityStop. While it
 * is active, back, logout and return-to-game events may open the game advisor pop-up and pass a
 * close runnable through to it.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.InGameLobbyConfig;
import com.bralevo.nativeclient.configuration.constants.RightMenuItem;
import com.bralevo.nativeclient.event.BackButtonPressedEvent;
import com.bralevo.nativeclient.event.advisor.AdvisorDataChangeEvent;
import com.bralevo.nativeclient.event.advisor.BackButtonPressedAdvisorEvent;
import com.bralevo.nativeclient.event.advisor.LogOutEvent;
import com.bralevo.nativeclient.event.freespinbonus.StartFreeSpinsBonusEvent;
import com.bralevo.nativeclient.event.goldenchipbonus.ShowGoldenChipInfoPageEvent;
import com.bralevo.nativeclient.fragments.rightmenu.GameAdvisorUtils;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.overlay.view.menu.controller.MenuController;
import com.bralevo.nativeclient.overlay.view.menu.event.ReturnToGameEvent;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import de.greenrobot.event.EventBus;

public class RightMenuView extends AbstractView implements View.OnClickListener {

    static final String TAG = RightMenuView.class.getSimpleName();
    public final static int ID_MENU_CONTAINER = R.id.right_menu;
    public final static int ID_LOBBY_FRAME = R.id.lobby_frame;
    public final static int ID_MENU_ALERT_BUTTON = R.id.right_menu_button_alert;
    public final static int ID_MENU_INSIDER_BUTTON = R.id.right_menu_insider_button;
    public final static int BOOL_SHOW_RIGHT_MENU_BUTTON = R.bool.com_pt_show_right_menu_button;
    /**
     * Read once at construction. When false, both panels stay null, no items are added and no
     * listeners are wired, so every panel access below is guarded or only reachable once the menu
     * is enabled.
     */
    final boolean mRightMenuEnabled = AndroidUtils.getResourceBooleanById(BOOL_SHOW_RIGHT_MENU_BUTTON);
    MenuController menuController;
    DrawerLayout mDrawerLayout;
    ViewGroup mContainer;
    View mMenuInsiderButton;
    QuickPanelView mPopUpPanel;
    QuickPanelView mSlidePanel;
    RightMenuButton mMenuButton;
    /**
     * Records that openMenu opened the end drawer, so onActivityStart can reopen it. The drawer
     * listener and closeMenu clear it.
     */
    private boolean isOpened = false;
    /**
     * Set only from AdvisorDataChangeEvent. It gates every path that opens the game advisor.
     */
    boolean mAdvisorTabsPresent = false;
    /**
     * Cached result of notifyItemsVisibilityChanged, which show() requires before revealing the
     * menu button.
     */
    private boolean atLeastOneItemIsVisible = false;

    public RightMenuView(MenuController menuController, View menuView, Context context, Mode mode) {
        super(menuView, context);
        this.menuController = menuController;
        mDrawerLayout = (DrawerLayout) menuView;
        mContainer = (ViewGroup) findViewById(ID_MENU_CONTAINER);
        mMenuInsiderButton = findInRootViewById(ID_MENU_INSIDER_BUTTON);
        ViewGroup lobbyFrame = (ViewGroup) findViewById(ID_LOBBY_FRAME);

        mMenuButton = new RightMenuButton(context, menuView, mContainer);

        // Locked closed means the user cannot swipe the drawer open. openMenu still opens it
        // programmatically, and setUnlocked can lift the lock.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        if (mRightMenuEnabled) {
            mPopUpPanel = new QuickPanelPopUpView(context);
            mSlidePanel = new QuickPanelSlideView(context);
            // The pop-up panel is added after the slide panel, so it is drawn above it.
            lobbyFrame.addView(mSlidePanel);
            lobbyFrame.addView(mPopUpPanel);

            initMenuButtons(mode);
            initListeners();
        }
    }

    /**
     * Each addMenuItem call inserts at index 0, so the last item added ends up on top. In GAME
     * mode with at least one lobby category, IN_GAME_LOBBY comes first and PROMO_GADGETS comes
     * last.
     */
    private void initMenuButtons(Mode mode) {
        switch (mode) {
            case LOBBY:
                addMenuItem(RightMenuItem.PROMO_GADGETS);
                break;
            case GAME:
                addMenuItem(RightMenuItem.PROMO_GADGETS);
                addMenuItem(RightMenuItem.FREE_SPINS);
                addMenuItem(RightMenuItem.GOLDEN_CHIPS);
                addMenuItem(RightMenuItem.RACE);
                addMenuItem(RightMenuItem.QUICK_DEPOSIT);
                // The in-game lobby entry is offered only when the config reports at least one
                // category.
                if (InGameLobbyConfig.getInstance().getAvailableCategoriesCount() > 0) {
                    addMenuItem(RightMenuItem.IN_GAME_LOBBY);
                }
                break;
            default:
                //do nothing
        }
        notifyItemsVisibilityChanged();
    }

    private void initListeners() {
        // While the end drawer (mContainer) is open, the start drawer is locked closed so both
        // cannot be open at once. Any close, including a swipe or an outside tap, unlocks the
        // start drawer and clears isOpened.
        menuController.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerView.equals(mContainer)) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
                    isOpened = false;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.equals(mContainer)) {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
                }
            }
        });

        mMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenu();
            }
        });
        mMenuInsiderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    @Override
    public void onClick(View targetView) {
        // The tapped item view's tag is read as its RightMenuItem. A view with no tag yields null,
        // which openMenuItem logs after closing the drawer.
        RightMenuItem item = (RightMenuItem) targetView.getTag();
        openMenuItem(item);
    }

    private void openMenuItem(RightMenuItem item) {
        openMenuItem(item, null);
    }

    /**
     * Only one quick panel may be shown at a time. If either is showing, the request is logged and
     * dropped, and closeRunnable is not run. Otherwise the drawer closes first and the item is
     * dispatched. PROMO_GADGETS and IN_GAME_LOBBY go to the slide panel. QUICK_DEPOSIT, RACE and
     * GAME_ADVISOR go to the pop-up, and only GAME_ADVISOR receives closeRunnable. GOLDEN_CHIPS
     * and FREE_SPINS become events.
     */
    private void openMenuItem(RightMenuItem item, Runnable closeRunnable) {
        if (!isSlidePanelShown() && !isPopUpPanelShown()) {
            closeMenu();
            if (item == null) {
                NCLog.e(TAG, "RightMenuItem == " + item);
                return;
            }

            switch (item) {
                case PROMO_GADGETS: {
                    mSlidePanel.open(item);
                    break;
                }
                case IN_GAME_LOBBY: {
                    mSlidePanel.open(item);
                    break;
                }
                case QUICK_DEPOSIT: {
                    mPopUpPanel.open(item);
                    break;
                }
                case RACE: {
                    mPopUpPanel.open(item);
                    break;
                }
                case GAME_ADVISOR: {
                    mPopUpPanel.open(item, closeRunnable);
                    break;
                }
                case GOLDEN_CHIPS: {
                    EventBus.getDefault().post(new ShowGoldenChipInfoPageEvent());
                    break;
                }
                case FREE_SPINS: {
                    EventBus.getDefault().post(new StartFreeSpinsBonusEvent());
                    break;
                }
                default: {
                    //Do nothing
                    break;
                }
            }
        } else {
            NCLog.e(TAG, "Can`t open " + item + " another item on screen");
        }
    }

    /**
     * Opening the drawer also clears the notification shown on the menu button.
     */
    public void openMenu() {
        mDrawerLayout.openDrawer(Gravity.END);
        isOpened = true;
        mMenuButton.hideNotificationStatus();
    }

    public void closeMenu() {
        isOpened = false;
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Each panel is checked on its own, so if both are showing, both start their close animation.
     */
    public void closeQuickPanel() {
        if (isPopUpPanelShown()) {
            mPopUpPanel.startCloseAnimation();
        }
        if (isSlidePanelShown()) {
            mSlidePanel.startCloseAnimation();
        }
    }

    public boolean isPopUpPanelShown() {
        return mPopUpPanel != null && mPopUpPanel.isShown();
    }

    public boolean isSlidePanelShown() {
        return mSlidePanel != null && mSlidePanel.isShown();
    }

    /**
     * Reports the container's view visibility, not whether the drawer is open.
     */
    public boolean isMenuVisible() {
        return mContainer.getVisibility() == View.VISIBLE;
    }

    public void setEnabled(boolean value) {
        mMenuButton.setEnabled(value);
    }

    /**
     * Showing still depends on the conditions in show(), so true does not guarantee the button
     * appears.
     */
    public void setButtonVisible(boolean visible) {
        if (visible)
            show();
        else
            hide();
    }

    /**
     * The view is always created and given this listener, but a disabled item is never added.
     * Later lookups by its tag then find nothing and log a warning.
     */
    private void addMenuItem(RightMenuItem item) {
        View button = item.newViewInstance(context);
        button.setOnClickListener(this);
        //put each new item at the beginning of the list
        if (item.isEnabled) {
            mContainer.addView(button, 0);
            button.setVisibility(item.isVisibleByDefault ? View.VISIBLE : View.GONE);
        } else {
            Log.w(TAG, "button disabled " + item);
        }
    }

    private void removeMenuItem(RightMenuItem itemToDelete) {
        mContainer.removeView(mContainer.findViewWithTag(itemToDelete));
    }

    @Override
    public void show() {
        // Both the resource flag and at least one visible item are required. hide() has no such
        // condition.
        if (mRightMenuEnabled && atLeastOneItemIsVisible) {
            mMenuButton.show();
        }
    }

    @Override
    public void hide() {
        mMenuButton.hide();
    }

    /**
     * Unlocking lets the user swipe the end drawer open. Locking keeps it closed against gestures.
     */
    public void setUnlocked(boolean value) {
        final int lockValue = value ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        mDrawerLayout.setDrawerLockMode(lockValue, Gravity.END);
    }

    public void showNotification(RightMenuItem type, String message) {
        // TextUtils.isEmpty treats null as empty, so null and "" messages are both ignored.
        if (!TextUtils.isEmpty(message))
            mMenuButton.showNotification(type, message);
    }

    public void updateIndicatorForButton(RightMenuItem item, Integer value) {
        // The view found by tag is cast to RightMenuItemView. A missing item only logs a warning.
        RightMenuItemView view = ((RightMenuItemView) mContainer.findViewWithTag(item));
        if (view != null) {
            view.setNotificationsCount(value);
        } else {
            NCLog.w(TAG, "View with tag: " + item + " does not exists");
        }

    }

    public void setButtonVisibility(RightMenuItem button, boolean visible) {
        View view = mContainer.findViewWithTag(button);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            NCLog.w(TAG, "View with tag: " + button + " does not exists");
        }
        // Runs even when no view is found, so the button state is always recomputed.
        notifyItemsVisibilityChanged();
    }

    /**
     * Visibility is not recomputed here, so a disabled but visible item still keeps the menu
     * button shown.
     */
    public void setButtonEnabled(RightMenuItem button, boolean enabled) {
        View view = mContainer.findViewWithTag(button);
        if (view != null) {
            view.setEnabled(enabled);
        } else {
            NCLog.w(TAG, "View with tag: " + button + " does not exists");
        }
    }

    /**
     * Scans children until the first VISIBLE one that is not the insider button. For example, a
     * container holding the visible insider button and a GONE PROMO_GADGETS gives false and hides
     * the menu button.
     */
    public void notifyItemsVisibilityChanged() {
        atLeastOneItemIsVisible = false;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View v = mContainer.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE && v.getId() != ID_MENU_INSIDER_BUTTON) {
                atLeastOneItemIsVisible = true;
                break;
            }
        }
        if (atLeastOneItemIsVisible) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onActivityStart() {
        super.onActivityStart();
        // Registering as sticky makes EventBus deliver the latest sticky event of each subscribed
        // type straight away, including any posted while this view was stopped.
        EventBus.getDefault().registerSticky(this);
        // Restores the drawer state recorded by isOpened: it stays locked closed, or it is
        // reopened if it was open.
        if (!isOpened) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        } else {
            mDrawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        mDrawerLayout.closeDrawer(Gravity.END);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the slide panel reacts to a plain back press. The pop-up is left as it is.
     */
    public void onEvent(BackButtonPressedEvent event) {
        if (mSlidePanel != null) {
            mSlidePanel.hide();
        }
    }

    public void onEvent(AdvisorDataChangeEvent event) {
        // With the menu off there is no pop-up panel to show the advisor in.
        mAdvisorTabsPresent = mRightMenuEnabled && event.isTabsPresent();
        // Adds the advisor item at most once while a visible advisor view exists.
        // isItemInitialized ignores a GONE view. A later event without tabs does not remove the
        // item.
        if (!isItemInitialized(RightMenuItem.GAME_ADVISOR) && mAdvisorTabsPresent) {
            addMenuItem(RightMenuItem.GAME_ADVISOR);
        }
    }

    /**
     * If the pop-up is showing, the back press only closes it. Otherwise any slide panel is
     * closed. Then either the advisor opens with the event's runnable, or the runnable runs at
     * once if the advisor is hidden or has no tabs.
     */
    public void onEvent(BackButtonPressedAdvisorEvent event) {
        if (isPopUpPanelShown()) {
            closeQuickPanel();
        } else {
            closeQuickPanel();
            Runnable closeRunnable = event.getCloseRunnable();
            if (!GameAdvisorUtils.isTemporaryHidden() && mAdvisorTabsPresent) {
                openMenuItem(RightMenuItem.GAME_ADVISOR, closeRunnable);
            } else if (closeRunnable != null) {
                closeRunnable.run();
            }
        }
    }

    /**
     * If the pop-up is showing, its stored close runnable is cleared before it closes, and the
     * logout runnable runs immediately. Otherwise the advisor is shown first and given the
     * runnable, or the runnable runs straight away.
     */
    public void onEvent(LogOutEvent event) {
        Runnable runnable = event.getCloseRunnable();
        if (isPopUpPanelShown()) {
            mPopUpPanel.clearCloseRunnable();
            closeQuickPanel();
            runnable.run();
        } else if (!GameAdvisorUtils.isTemporaryHidden() && mAdvisorTabsPresent) {
            openMenuItem(RightMenuItem.GAME_ADVISOR, runnable);
        } else {
            runnable.run();
        }
    }

    public void onEvent(ReturnToGameEvent event) {
        // Removing the sticky event stops it from being delivered again on the next registerSticky
        // in onActivityStart.
        EventBus.getDefault().removeStickyEvent(event);
        if (!GameAdvisorUtils.isTemporaryHidden() && mAdvisorTabsPresent) {
            openMenuItem(RightMenuItem.GAME_ADVISOR);
        }
    }

    /**
     * Here "initialized" means a view with this tag exists and is VISIBLE.
     */
    private boolean isItemInitialized(RightMenuItem gameAdvisor) {
        View view = mContainer.findViewWithTag(gameAdvisor);
        return view != null && (view.getVisibility() == View.VISIBLE);
    }

    /**
     * Chooses which item set initMenuButtons builds. GAME adds the game-only items to
     * PROMO_GADGETS.
     */
    public enum Mode {
        LOBBY, GAME
    }
}
