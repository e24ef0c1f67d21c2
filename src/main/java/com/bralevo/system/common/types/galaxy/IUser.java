/*
 * Exposes a user as a casino name paired with a username.
 */
package com.bralevo.system.common.types.galaxy;

public interface IUser {
    public String getCasinoName();

    public String getUsername();
}
