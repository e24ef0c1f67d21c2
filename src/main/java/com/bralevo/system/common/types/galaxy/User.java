/*
 * Identifies a user by username and casino name, with equality and hashing defined over exactly
 * those two fields so instances can serve as map keys or set members.
 */
package com.bralevo.system.common.types.galaxy;

import java.io.Serializable;

public class User implements Serializable, IUser {

    private static final long serialVersionUID = 20130211L;

    private final String username;
    private final String casinoName;

    public User(String aUsername, String aCasinoName) {
        this.username = aUsername;
        this.casinoName = aCasinoName;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getCasinoName() {
        return casinoName;
    }


    @Override
    public String toString() {
        return "User [username=" + username + ", casinoName=" + casinoName + "]";
    }

    /**
     * Combines both fields as 31*(31*1 + h(casinoName)) + h(username), with h(null) = 0; two nulls
     * give 961, and equal Users always give equal hashes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((casinoName == null) ? 0 : casinoName.hashCode());
        result = prime * result + ((username == null) ? 0 : username.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Exact class match: any other IUser implementation, or a subclass of User, is never equal
        // even with identical fields.
        if (getClass() != obj.getClass()) return false;
        User other = (User) obj;
        if (casinoName == null) {
            if (other.casinoName != null) return false;
        } else if (!casinoName.equals(other.casinoName)) return false;
        if (username == null) {
            if (other.username != null) return false;
        } else if (!username.equals(other.username)) return false;
        return true;
    }

}
