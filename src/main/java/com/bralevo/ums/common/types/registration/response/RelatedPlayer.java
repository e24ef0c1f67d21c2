package com.bralevo.ums.common.types.registration.response;

/**
 * Related player data.
 *
 */
public class RelatedPlayer {
	
	/**
	 * Login name.
	 */
	public String username;
	
	/**
	 * Casino of the player.
	 */
	public String casino;

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Sets the login name.
	 */
	public void setUsername(String userName) {
		this.username = userName;
	}

	/**
	 * Returns the casino of the player.
	 */
	public String getCasino() {
		return casino;
	}
	
	/**
	 * Sets the casino of the player.
	 */
	public void setCasino(String casino) {
		this.casino = casino;
	}

    @Override
    public String toString() {
        // Unset fields print as "null". A new field must be added here to appear.
        return "RelatedPlayer [username=" + username + ", casino=" + casino + "]";
    }
}
