/*
 * Holds one configured message text, set once when constructed.
 */
package com.nortavex.maze.utils;

public class TagInfo {
    private String message;

    public TagInfo (String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
