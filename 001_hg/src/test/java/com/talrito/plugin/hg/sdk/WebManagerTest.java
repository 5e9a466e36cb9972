/*
 * Registers two loaders with the platform's ExtraClassManager and checks how WebManager lists,
 * names and instantiates them. The listing is filtered to these two names so that loaders
 * registered elsewhere in the same shared manager don't change the result.
 */
package com.talrito.plugin.hg.sdk;

import com.fr.plugin.ExtraClassManager;
import com.fr.script.Calculator;
import com.fr.stable.ParameterProvider;
import com.talrito.plugin.hg.fun.Filter;
import com.talrito.plugin.hg.fun.Loader;
import com.talrito.plugin.hg.impl.AbstractLoader;
import com.talrito.plugin.hg.tabledata.factory.core.cache.KeyValue;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WebManagerTest {

    public static class FirstLoader extends AbstractLoader {
        public String getName() { return "FirstLoader"; }
        public String getDefaultConfig() { return ""; }
        public Object load(Calculator calculator, ParameterProvider[] envs, String script) { return null; }
    }

    /**
     * A subclass of FirstLoader, so the lookup test can tell a match by name from a match by
     * instanceof.
     */
    public static class SecondLoader extends FirstLoader {
        public String getName() { return "SecondLoader"; }
    }

    @Test
    void findsRegisteredLoaders() {
        FirstLoader first = new FirstLoader();
        // Registered under Loader.XML_TAG, the tag WebManager's loader lookups read.
        ExtraClassManager.getInstance().addMutable(Loader.XML_TAG, first);
        ExtraClassManager.getInstance().addMutable(Loader.XML_TAG, new SecondLoader());

        List<String> names = new ArrayList<String>();
        for (KeyValue kv : WebManager.getLoaders()) {
            if (Arrays.asList("FirstLoader", "SecondLoader").contains(kv.getValue())) {
                names.add(kv.getValue());
            }
        }
        // The expected order is the reverse of registration: SecondLoader, added last, is listed
        // first.
        assertEquals(Arrays.asList("SecondLoader", "FirstLoader"), names);
        // getLoaderType gives the listed item for a known name and null for an unknown one.
        assertEquals("FirstLoader", WebManager.getLoaderType("FirstLoader").getValue());
        assertNull(WebManager.getLoaderType("Unknown"));

        Loader found = WebManager.getLoader("FirstLoader");
        assertTrue(found instanceof FirstLoader && !(found instanceof SecondLoader));
        // getLoader gives a new instance of the exact matching class, not the registered object.
        // It gives null for an unknown or empty name.
        assertNotSame(first, found);
        assertNull(WebManager.getLoader("Unknown"));
        assertNull(WebManager.getLoader(""));
        // A tag with nothing registered gives an empty array, not null.
        assertEquals(0, WebManager.getConfigurations("NoSuchTag", Filter.class).length);
    }
}
