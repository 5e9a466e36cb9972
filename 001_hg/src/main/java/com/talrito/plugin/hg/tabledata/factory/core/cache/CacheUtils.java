/*
 * Stores each built model together with its expiry time in one static map shared by every caller.
 * cache writes an entry and getCache returns it while that time is still ahead. An expired entry
 * is removed only when a later lookup finds it, so nothing is evicted in the background and unused
 * entries stay in memory.
 */
package com.talrito.plugin.hg.tabledata.factory.core.cache;

import com.talrito.plugin.hg.stable.SimpleDataModel;
import com.talrito.plugin.hg.tabledata.factory.core.web.table.bean.FactoryDataSetBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of built tables, keyed on everything a data set bean holds. cacheType 0 caches
 * nothing; an entry lives cacheTime seconds, or with no expiry when cacheTime is 0.
 */
public class CacheUtils {
    /**
     * Keys are the value lists from getKey, so lookups match beans by content, not by identity.
     * The concurrent map lets requests store and read entries without a lock.
     */
    private static final Map<List<Object>, Entry> CACHE = new ConcurrentHashMap<List<Object>, Entry>();

    public static void cache(FactoryDataSetBean bean, SimpleDataModel dm) {
        if (0 == bean.getCacheType()) {
            return;
        }
        // With cacheTime 0 the expiry is Long.MAX_VALUE, which in practice is never reached.
        // Otherwise seconds become milliseconds, e.g. cacheTime 60 gives now + 60000. The 1000L
        // makes the product a long before it is added.
        long expires = 0 == bean.getCacheTime() ? Long.MAX_VALUE : System.currentTimeMillis() + bean.getCacheTime() * 1000L;
        CACHE.put(bean.getKey(), new Entry(dm, expires));
    }

    public static SimpleDataModel getCache(FactoryDataSetBean bean) {
        if (0 == bean.getCacheType()) {
            return null;
        }
        List<Object> key = bean.getKey();
        Entry entry = CACHE.get(key);
        if (null == entry) {
            return null;
        }
        // Using >= means the exact expiry millisecond already counts as expired.
        if (System.currentTimeMillis() >= entry.expires) {
            // The two-argument remove deletes the key only if it still maps to this expired entry,
            // so a fresh entry stored meanwhile by another thread survives.
            CACHE.remove(key, entry);
            return null;
        }
        return entry.dm;
    }

    private static class Entry {
        private final SimpleDataModel dm;
        private final long expires;

        private Entry(SimpleDataModel dm, long expires) {
            this.dm = dm;
            this.expires = expires;
        }
    }
}
