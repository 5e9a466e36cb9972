/*
 * Checks ConfigStep lookup by type and by display name, and that an unknown type or a null name
 * falls back to LOADER instead of null.
 */
package com.talrito.plugin.hg.sdk;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ConfigStepTest {

    @Test
    void findsStepByTypeOrNameAndFallsBackToLoader() {
        assertEquals(ConfigStep.FILTER, ConfigStep.getStepByType("TableDataFilter"));
        assertEquals(ConfigStep.RESOLVER, ConfigStep.getStepByName("Plugin-Dec-Data_Set_Resolver_Method"));
        assertEquals(ConfigStep.LOADER, ConfigStep.getStepByType("Unknown"));
        assertEquals(ConfigStep.LOADER, ConfigStep.getStepByName(null));
    }
}
