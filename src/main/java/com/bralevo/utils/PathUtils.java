package com.bralevo.utils;

/**
 * Helpers for slash-separated paths and URLs.
 */
public class PathUtils {

    /**
     * The folder part of a path, without the trailing slash: "games/slot/project.jmp" gives
     * "games/slot"; a path without a slash gives "".
     */
    public static String parent(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }
}
