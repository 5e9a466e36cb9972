/*
 * Base authentication provider with these defaults: fresh empty parameter and config maps, an
 * empty description, editable, an auth ID that is the Base64 of the class name, and the class name
 * as provider mark. toAuthEntity copies the ID, class name and localised name and description into
 * an AuthEntity and writes config and default parameters as JSON; the auth check itself stays
 * abstract.
 */
package com.talrito.plugin.hg.client.open.impl;

import com.fr.locale.InterProviderFactory;
import com.fr.log.FineLoggerFactory;
import com.fr.stable.fun.mark.API;
import com.fr.third.fasterxml.jackson.core.JsonProcessingException;
import com.fr.third.fasterxml.jackson.databind.ObjectMapper;
import com.talrito.plugin.hg.client.center.core.store.authentication.AuthEntity;
import com.talrito.plugin.hg.client.open.fun.OpenClientAuthProvider;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

@API(level = OpenClientAuthProvider.CURRENT_LEVEL)
public abstract class AbstractAuthProvider implements OpenClientAuthProvider {

    @Override
    public Map<String, Object> defaultParameters() {
        return new HashMap<>();
    }

    @Override
    public Map<String, Object> config() {
        return new HashMap<>();
    }

    @Override
    public String Description() {
        return "";
    }

    @Override
    public String getAuthId() {
        // A class named A gives QQ==, from the class name bytes in the platform default charset.
        return Base64.getEncoder().encodeToString(this.getClass().getName().getBytes());
    }

    public int currentAPILevel() {
        return CURRENT_LEVEL;
    }

    public String mark4Provider() {
        return this.getClass().getName();
    }

    @Override
    public Boolean editable() {
        return true;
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
        return i18n(AuthName());
    }

    @Override
    public AuthEntity toAuthEntity() {
        ObjectMapper mapper = new ObjectMapper();
        AuthEntity authEntity = new AuthEntity();
        authEntity.setId(this.getAuthId());
        // Unlike the loader base's toAPIEntity, clazz here is the provider's own class name.
        authEntity.setClazz(this.getClass().getName());
        authEntity.setName(getName());
        authEntity.setDescription(this.getDes());
        try {
            // A failure here only logs its message and skips the default-parameters write, because
            // both writes share one try.
            authEntity.setConfig(mapper.writeValueAsString(config()));
            authEntity.setDftParams(mapper.writeValueAsString(defaultParameters()));
        } catch (JsonProcessingException e) {
            FineLoggerFactory.getLogger().error(e.getMessage());
        }
        return authEntity;
    }
}
