/*
 * Holds one loading-percent int, set only by the constructor, with no range check and no later
 * change.
 */
package com.bralevo.nativeclient.games.event.adapter;

public class LoadingResourceEventAdapter {
    private int percent = 0;
    
    public LoadingResourceEventAdapter(int percent) {
        this.percent = percent;
    }
    
    public int getPercent() {
        return percent;
    }
}
