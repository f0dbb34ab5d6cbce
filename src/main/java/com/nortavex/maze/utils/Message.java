/*
 * Reads every top-level key of the messages configuration into a shared tag map, then builds chat
 * lines from it by adding the plugin prefix and turning & codes into § codes.
 */
package com.nortavex.maze.utils;

import com.nortavex.maze.Maze;

import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;

public class Message {
    public static HashMap<String, TagInfo> messages = new HashMap<>();

    public static void loadAllTags () {
        FileConfiguration conf = Maze.messagesConf.getConfig();
        for (String key : conf.getConfigurationSection("").getKeys(false)) {
            // Only the part of the key before " - " is used as the tag
            String tag = key.split(" - ")[0];
            // Keys sharing a tag overwrite each other, so the last one read wins.
            messages.put(tag, new TagInfo(conf.getString(key)));
        }
    }

    public static String NoteMessage (String msg) {
        return Maze.PREFIX + "§e" + msg;
    }

    public static String getMessage (String tag) {
        TagInfo tagInfo = messages.get(tag);
        String message = tagInfo.getMessage().replaceAll("&", "§");
        return Maze.PREFIX + "§r" + message;
    }
}
