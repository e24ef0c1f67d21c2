/*
 * Carries advisor tabs as a raw string, stored and returned without parsing.
 */
package com.bralevo.nativeclient.event.advisor;

public class AdvisorDataResponseEvent
{
    private String advisorTabs;

    public AdvisorDataResponseEvent(String advisorTabs)
    {
        this.advisorTabs = advisorTabs;
    }

    public String getAdvisorTabs()
    {
        return advisorTabs;
    }
}
