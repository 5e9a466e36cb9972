package com.talrito.plugin.hg.tabledata.factory.core.web.table.bean;

/**
 * One configured step: the name of the registered implementation and its JSON configuration.
 */
public class ConfigInfo {
    private final String name;
    private final String text;

    public ConfigInfo(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
