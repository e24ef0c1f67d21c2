/*
 * Lets a ViewPager show platform fragments. instantiateItem and destroyItem only queue add, attach
 * and detach steps on one shared transaction, and finishUpdate commits and runs it, so the
 * fragments' views are in place when the pager's update pass ends. A detached fragment stays in
 * the manager under its tag, so a later instantiateItem for that position reattaches it instead of
 * calling getItem again. setPrimaryItem keeps one fragment whose menu and user-visible hint are
 * on.
 */
package com.bralevo.nativeclient.fragments.rightmenu;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose pages are (platform) fragments: each page's fragment is added once under a
 * tag made of the pager's id and the position, detached when it leaves and attached again when it
 * comes back.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private FragmentTransaction currentTransaction;
    private Fragment currentPrimaryItem;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * The fragment shown at the position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // The tag ties a fragment to this pager and position, for example container id 42 at
        // position 3 gives android:switcher:42:3. A position therefore keeps the fragment first
        // made for it, even if getItem would now return a different one.
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment, name);
        }
        // Only the primary page may show menu items or count as visible to the user. A newly added
        // or reattached page starts hidden until setPrimaryItem picks it.
        if (fragment != currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        currentTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // commitAllowingStateLoss lets the commit go through after the activity saved its
            // state. executePendingTransactions then runs it at once, so isViewFromObject can
            // match the fragments' new views.
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
