package com.bralevo.ums.common.types.registration.response;

/**
 * Linked player data.
 *
 */
public class LinkedPlayer {

    /**
     * Linked player casino.
     */
    public String casino;

    /**
     * Player link type.
     */
    public String linkType;

    /**
     * Reverse link type.
     */
    public String reverseLinkType;

    /**
     * Linked player name.
     */
    public String username;

    /**
     * Returns the linked player casino.
     */
    public String getCasino() {
        return casino;
    }

    /**
     * @return the linkType
     */
    public String getLinkType() {
        return linkType;
    }

    /**
     * @return the reverseLinkType
     */
    public String getReverseLinkType() {
        return reverseLinkType;

    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the linked player casino.
     */
    public void setCasino(String casino) {
        this.casino = casino;
    }

    /**
     * @param linkType
     *            the linkType to set
     */
    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    /**
     * @param reverseLinkType
     *            the reverseLinkType to set
     */
    public void setReverseLinkType(String reverseLinkType) {
        this.reverseLinkType = reverseLinkType;
    }

    /**
     * @param username
     *            the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Prints linkType, username, casino and reverseLinkType, which is not declaration order. A
        // new field must be added here to appear in logged text.
        return "LinkedPlayer [linkType=" + linkType + ", username=" + username + ", casino=" + casino + ", reverseLinkType=" + reverseLinkType + "]";
    }
}
