/*
 * Payload holding the URL and version of the current terms and conditions, as public fields with
 * matching getters and setters; toString prints both values.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * The terms and conditions the player must accept: the URL and version of the current ones.
 */
public class TermsAndCondsInfo implements IInfo {

    /**
     * This matters only under Java serialization, where changing it rejects forms written with the
     * old value.
     */
    private static final long serialVersionUID = 1L;

    public String currentTacURL;
    public String currentTacVersion;

    /**
     * Leaves both fields null until they are set.
     */
    public TermsAndCondsInfo() {
    }

    public String getCurrentTacURL() {
        return currentTacURL;
    }

    public void setCurrentTacURL(String currentTacURL) {
        this.currentTacURL = currentTacURL;
    }

    public String getCurrentTacVersion() {
        return currentTacVersion;
    }

    public void setCurrentTacVersion(String currentTacVersion) {
        this.currentTacVersion = currentTacVersion;
    }

    @Override
    public String toString() {
        return "TermsAndCondsInfo [currentTacURL=" + currentTacURL + ", currentTacVersion=" + currentTacVersion + "]";
    }
}
