package com.bralevo.unified;

import androidx.fragment.app.Fragment;

import com.bralevo.unified.commons.menu.Action;

/**
 * A game screen that shows the HTML game menu: the fragment the menu dialog is shown from, and
 * where a picked menu item goes.
 */
public interface HtmlMenuFragmentInterface {

    Fragment getFragment();

    void onMenuItemClick(Action action, String name);
}
