/*
 * Counts loads in flight against a per-constant limit and supplies the delay to wait before
 * starting each one. Callers check canUse, take a slot with fetch and return it with dispose.
 * usedAmount belongs to the enum constant, so every user of that constant shares it.
 */
package com.bralevo.game.view.resources;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * Auxiliary lock object for images loading with limit protection for mobile devices. 
 */
public enum ResourceLock {
    
    LIMIT_LOCK(1,100), // one resource at a time, 100 ms apart
    UNLIMITED_LOCK(Integer.MAX_VALUE,0); // for unlimited access
    
    private static final Log logger = Logger.getLogger(ResourceLock.class);
    
    private int usedAmount = 0;
    private final int limit;
    private final int delay;

    ResourceLock(final int limit, final int delay){
        this.limit = limit;
        this.delay = delay;
    }
    
    public boolean canUse(){
        return usedAmount<limit;
    }
        
    public boolean fetch(){
        boolean fetched;
        if (canUse()){
            usedAmount++;
            fetched = true;
        } else {
            fetched = false;
        }
        return fetched;
    }
    
    /**
     * The count never drops below zero; a dispose with no matching fetch only logs a warning.
     */
    public void dispose(){
        if (usedAmount>0){
            usedAmount--;
        } else {
            logger.warn("Used amount has been already less one! usedAmount="+usedAmount);
        }
    }

    public int delay() {
        return delay;
    }
    
    public int limit() {
        return limit;
    }
}
