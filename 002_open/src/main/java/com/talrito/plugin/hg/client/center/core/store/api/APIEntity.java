/*
 * A plain mutable bean with a no-argument constructor and a getter and setter for each of its nine
 * fields. All fields are strings except the int isPublic, and it holds no logic or validation.
 */
package com.talrito.plugin.hg.client.center.core.store.api;

/**
 * The stored record of one API, as AbstractAPILoader.toAPIEntity makes it.
 */
public class APIEntity {
    private String id;
    private String info;
    /**
     * Named clazz because class is a reserved word in Java and cannot name a field.
     */
    private String clazz;
    private String name;
    private String description;
    /**
     * An int rather than a boolean, and nothing here limits which values it may take.
     */
    private int isPublic;
    private String method;
    private String config;
    private String dftParams;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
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

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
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
