package com.bralevo.nativeclient.hint;

/**
 * Login-screen commands typed as a user name and password instead of credentials. The lobby knows
 * no such command, so every login goes on to the server.
 */
public class Hint {

    /**
     * True when the user name and password were a command and have been carried out.
     */
    public static boolean execute(String userName, String password) {
        return false;
    }
}
