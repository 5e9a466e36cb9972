package com.fr.plugin;

import com.fr.stable.fun.mark.Mutable;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the host platform's ExtraClassManager: the registry of plug-in extensions by their
 * XML tag. Here the host's part, registering, is done by addMutable.
 */
public class ExtraClassManager {

    private static final ExtraClassManager INSTANCE = new ExtraClassManager();

    private final Map<String, Set<Mutable>> items = new HashMap<String, Set<Mutable>>();

    public static ExtraClassManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers an implementation under its tag, as the host does when it loads a plug-in.
     */
    public synchronized void addMutable(String xmlTag, Mutable item) {
        Set<Mutable> set = items.get(xmlTag);
        if (null == set) {
            set = new LinkedHashSet<Mutable>();
            items.put(xmlTag, set);
        }
        set.add(item);
    }

    /**
     * The items registered under the tag, in registration order; empty for an unknown tag.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Set<T> getArray(String xmlTag) {
        Set<Mutable> set = items.get(xmlTag);
        return null == set ? new LinkedHashSet<T>() : new LinkedHashSet<T>((Set<T>) set);
    }
}
