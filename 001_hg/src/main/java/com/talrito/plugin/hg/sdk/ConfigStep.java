/*
 * Enumerates the five configuration steps, each pairing a locale key for its label, the XML tag
 * under which implementations are registered, the step interface and a default value. Both lookups
 * scan values() in declaration order and fall back to LOADER when nothing matches.
 */
package com.talrito.plugin.hg.sdk;

import com.talrito.plugin.hg.fun.Filter;
import com.talrito.plugin.hg.fun.Formatter;
import com.talrito.plugin.hg.fun.Loader;
import com.talrito.plugin.hg.fun.Preprocessor;
import com.talrito.plugin.hg.fun.Resolver;

public enum ConfigStep {

    /**
     * LOADER and RESOLVER carry an empty default, while the other three carry a locale key.
     */
    PREPROCESSOR("Plugin-Dec-Data_Set_Preprocessor_Method", Preprocessor.XML_TAG, Preprocessor.class, "Plugin-Factory_Data_Set_Preprocessor_Type_Null"),
    LOADER("Plugin-Dec-Data_Set_Loader_Method", Loader.XML_TAG, Loader.class, ""),
    FORMATTER("Plugin-Dec-Data_Set_Formatter_Method", Formatter.XML_TAG, Formatter.class, "Plugin-Factory_Data_Set_Formatter_Type_Null"),
    RESOLVER("Plugin-Dec-Data_Set_Resolver_Method", Resolver.XML_TAG, Resolver.class, ""),
    FILTER("Plugin-Dec-Data_Set_Filter_Method", Filter.XML_TAG, Filter.class, "Plugin-Factory_Data_Set_Filter_Type_Null");

    String name;
    String type;
    Class clazz;
    String defaultValue;

    ConfigStep(String name, String type, Class clazz, String defaultValue) {
        this.name = name;
        this.type = type;
        this.clazz = clazz;
        this.defaultValue = defaultValue;
    }

    public Class getClazz() {
        return clazz;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDefault() {
        return defaultValue;
    }

    /**
     * Matches the XML tag exactly, so "TableDataFilter" gives FILTER; an unknown or null type also
     * gives LOADER, since equals(null) is false.
     */
    public static ConfigStep getStepByType(String type) {
        for (ConfigStep step : ConfigStep.values()) {
            if (step.getType().equals(type)) {
                return step;
            }
        }
        return LOADER;
    }

    /**
     * Matches the locale key in name. An unmatched name also falls back to LOADER.
     */
    public static ConfigStep getStepByName(String name) {
        for (ConfigStep step : ConfigStep.values()) {
            if (step.getName().equals(name)) {
                return step;
            }
        }
        return LOADER;
    }
}
