/*
 * Base API loader with these defaults: fresh empty parameter and config maps on each call, public,
 * GET, an empty description, editable, and an ID that is the Base64 of the class name. toAPIEntity
 * gathers path, ID, caller class, localised name and description, public flag and method, then
 * writes config and default parameters as JSON with Jackson.
 */
package com.talrito.plugin.hg.client.open.impl;

import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.third.fasterxml.jackson.core.JsonProcessingException;
import com.fr.third.fasterxml.jackson.databind.ObjectMapper;
import com.talrito.plugin.hg.client.center.core.store.api.APIEntity;
import com.talrito.plugin.hg.client.open.fun.APILoader;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractAPILoader implements APILoader {

    @Override
    public Map<String, Object> defaultParameters() {
        return new HashMap<>();
    }

    @Override
    public Map<String, Object> config() {
        return new HashMap<>();
    }

    @Override
    public boolean isPublic() {
        return true;
    }

    @Override
    public String RequestType() {
        return "GET";
    }

    @Override
    public String Description() {
        return "";
    }

    @Override
    public Boolean editable() {
        return true;
    }

    @Override
    public String getApiId() {
        // The bytes come in the platform default charset; a class named A gives QQ==, and moving
        // or renaming the class changes the ID.
        return Base64.getEncoder().encodeToString(this.getClass().getName().getBytes());
    }

    public String i18n(String text){
        return InterProviderFactory.getProvider().getLocText(text);
    }

    @Override
    public String getDes(){
        return i18n(Description());
    }
    @Override
    public String getName(){
        return i18n(APIName());
    }

    @Override
    public APIEntity toAPIEntity() {
        ObjectMapper mapper = new ObjectMapper();
        APIEntity apiEntity = new APIEntity();
        apiEntity.setInfo(this.path());
        apiEntity.setId(this.getApiId());
        // This stores the caller's class name, not this loader's, so APICaller() must return a
        // non-null instance.
        apiEntity.setClazz(this.APICaller().getClass().getName());
        apiEntity.setName(this.getName());
        apiEntity.setDescription(this.getDes());
        apiEntity.setIsPublic(this.isPublic() ? 1 : 0);
        apiEntity.setMethod(this.RequestType());
        try {
            apiEntity.setConfig(mapper.writeValueAsString(config()));
            apiEntity.setDftParams(mapper.writeValueAsString(defaultParameters()));
        } catch (JsonProcessingException e) {
            FineLoggerFactory.getLogger().error(e.getMessage());
        }
        return apiEntity;
    }
}
