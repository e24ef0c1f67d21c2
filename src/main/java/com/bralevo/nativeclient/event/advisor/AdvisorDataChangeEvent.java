/*
 * Carries advisor tabs, which may be null or empty.
 */
package com.bralevo.nativeclient.event.advisor;

import com.bralevo.nativeclient.model.gameadvisor.AdvisorTabs;

public class AdvisorDataChangeEvent
{
    private AdvisorTabs mTabs;

    public AdvisorDataChangeEvent(AdvisorTabs tabs)
    {
        mTabs = tabs;
    }

    public AdvisorTabs getTabs()
    {
        return mTabs;
    }

    public boolean isTabsPresent()
    {
        // The null check runs first, so isEmpty is never called on null.
        return mTabs != null && !mTabs.isEmpty();
    }
}
