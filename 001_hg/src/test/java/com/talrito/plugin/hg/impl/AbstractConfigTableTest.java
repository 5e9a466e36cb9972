/*
 * Checks that a config table takes its name from its type argument. A concrete step class supplies
 * the name through its getName, while the bare Filter interface gives an empty name.
 */
package com.talrito.plugin.hg.impl;

import com.talrito.plugin.hg.fun.Filter;
import com.talrito.plugin.hg.stable.SimpleDataModel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class AbstractConfigTableTest {

    /**
     * Public and static with a no-argument constructor. Its getName gives the name the table is
     * expected to report.
     */
    public static class NamedFilter extends AbstractFilter {
        public String getName() { return "NamedFilter"; }
        public String getDefaultConfig() { return ""; }
        public SimpleDataModel doAction(SimpleDataModel source, String param) { return source; }
    }

    static class NamedFilterTable extends AbstractConfigTable<NamedFilter> {
        public void setValue(String info) { }
        public String getValue() { return ""; }
    }

    static class InterfaceTable extends AbstractConfigTable<Filter> {
        public void setValue(String info) { }
        public String getValue() { return ""; }
    }

    @Test
    void nameComesFromTheTypeArgument() {
        assertEquals("NamedFilter", new NamedFilterTable().getName());
        // An interface type argument has no name to give, so the expected result is empty.
        assertEquals("", new InterfaceTable().getName());
    }
}
