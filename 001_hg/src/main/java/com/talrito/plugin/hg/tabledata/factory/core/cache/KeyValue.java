/*
 * Holds immutable key/value pairs and a static registry of named groups of them. Each group keeps
 * its items in the order their keys were first set. setItem creates a group on first use, getGroup
 * and getItem read it, and remove drops a whole group. All four static methods lock on the class
 * because the underlying maps are not thread-safe.
 */
package com.talrito.plugin.hg.tabledata.factory.core.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A key and a value, kept in named groups such as the step selections WebManager builds.
 */
public class KeyValue {
    /**
     * Maps a group name to its items by key. Both levels are LinkedHashMaps, so their order is
     * preserved, and they are touched only inside the synchronized methods.
     */
    private static final Map<String, Map<String, KeyValue>> GROUPS = new LinkedHashMap<String, Map<String, KeyValue>>();

    private final String key;
    private final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public static synchronized void remove(String group) {
        GROUPS.remove(group);
    }

    public static synchronized void setItem(String group, String key, String value) {
        Map<String, KeyValue> items = GROUPS.get(group);
        if (null == items) {
            items = new LinkedHashMap<String, KeyValue>();
            GROUPS.put(group, items);
        }
        // A key already in the group gets a new item but keeps its original position, because a
        // put on an existing LinkedHashMap key does not change insertion order.
        items.put(key, new KeyValue(key, value));
    }

    /**
     * The group's items in insertion order; empty for an unknown group.
     */
    public static synchronized KeyValue[] getGroup(String group) {
        Map<String, KeyValue> items = GROUPS.get(group);
        // toArray fills a new array, so callers can change the result without affecting the group.
        return null == items ? new KeyValue[0] : items.values().toArray(new KeyValue[0]);
    }

    public static synchronized KeyValue getItem(String group, String key) {
        Map<String, KeyValue> items = GROUPS.get(group);
        return null == items ? null : items.get(key);
    }
}
