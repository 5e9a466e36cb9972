/*
 * Holds one auth provider's stored record as plain strings with getters and setters that do no
 * checks, so any field may be null. The tests expect these values: id is the standard Base64 of
 * the provider's class name, and clazz is that class name. Config and dftParams hold JSON object
 * text. For a provider that defines neither a description nor default parameters, the tests expect
 * "" and "{}".
 */
package com.talrito.plugin.hg.client.center.core.store.authentication;

/**
 * The stored record of one auth provider, as AbstractAuthProvider.toAuthEntity makes it.
 */
public class AuthEntity {
    private String id;
    private String clazz;
    private String name;
    private String description;
    private String config;
    private String dftParams;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getDftParams() {
        return dftParams;
    }

    public void setDftParams(String dftParams) {
        this.dftParams = dftParams;
    }
}
