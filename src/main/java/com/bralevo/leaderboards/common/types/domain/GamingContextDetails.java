/*
 * Describes one gaming context: its numeric code, the client platforms, client types and games
 * chosen for it, and three flags that mark each of those dimensions as fully chosen. The setters
 * return this so they can be chained. Nothing here forces a flag and its list to agree; for
 * example, allGamesSelected can be true while selectedGames still holds entries.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class GamingContextDetails implements IInfo {
    /**
     * The three flags are primitive booleans, so any flag that was never set reads as false.
     */
    public boolean allClientPlatformsSelected;

    public boolean allClientTypesSelected;

    public boolean allGamesSelected;

    /**
     * A primitive long that reads 0 until set. GameRoundRuleInfo holds its codes as Integer, so a
     * code larger than the int range will not fit there.
     */
    public long code;

    /**
     * The lists are stored by reference and may be null; nothing here copies them or turns null
     * into an empty list.
     */
    public List<String> selectedClientPlatforms;

    public List<String> selectedClientTypes;

    public List<String> selectedGames;

    public GamingContextDetails() {
    }

    public boolean getAllClientPlatformsSelected() {
        return this.allClientPlatformsSelected;
    }

    public boolean getAllClientTypesSelected() {
        return this.allClientTypesSelected;
    }

    public boolean getAllGamesSelected() {
        return this.allGamesSelected;
    }

    public long getCode() {
        return this.code;
    }

    public List<String> getSelectedClientPlatforms() {
        return this.selectedClientPlatforms;
    }

    public List<String> getSelectedClientTypes() {
        return this.selectedClientTypes;
    }

    public List<String> getSelectedGames() {
        return this.selectedGames;
    }

    /**
     * Stores the flag only; it neither clears nor fills the matching selection list.
     */
    public GamingContextDetails setAllClientPlatformsSelected(final boolean allClientPlatformsSelected) {
        this.allClientPlatformsSelected = allClientPlatformsSelected;
        return this;
    }

    public GamingContextDetails setAllClientTypesSelected(final boolean allClientTypesSelected) {
        this.allClientTypesSelected = allClientTypesSelected;
        return this;
    }

    public GamingContextDetails setAllGamesSelected(final boolean allGamesSelected) {
        this.allGamesSelected = allGamesSelected;
        return this;
    }

    public GamingContextDetails setCode(final long code) {
        this.code = code;
        return this;
    }

    public GamingContextDetails setSelectedClientPlatforms(final List<String> selectedClientPlatforms) {
        this.selectedClientPlatforms = selectedClientPlatforms;
        return this;
    }

    public GamingContextDetails setSelectedClientTypes(final List<String> selectedClientTypes) {
        this.selectedClientTypes = selectedClientTypes;
        return this;
    }

    public GamingContextDetails setSelectedGames(final List<String> selectedGames) {
        this.selectedGames = selectedGames;
        return this;
    }
}
