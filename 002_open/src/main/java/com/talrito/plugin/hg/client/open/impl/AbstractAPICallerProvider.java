/*
 * Base provider that reports the API level, uses its class name as the provider mark, derives the
 * group ID from that class name, has no extra callers, and localises groupName and
 * groupDescription.
 */
package com.talrito.plugin.hg.client.open.impl;

import com.fr.locale.InterProviderFactory;
import com.fr.stable.fun.mark.API;
import com.talrito.plugin.hg.client.open.fun.APICaller;
import com.talrito.plugin.hg.client.open.fun.APICallerProvider;

import java.util.Base64;

@API(level = APICallerProvider.CURRENT_LEVEL)
public abstract class AbstractAPICallerProvider implements APICallerProvider {

    public int currentAPILevel() {
        return APICallerProvider.CURRENT_LEVEL;
    }

    public String mark4Provider() {
        return this.getClass().getName();
    }

    @Override
    public String getGroupID() {
        // The Base64 is taken over the class name bytes in the platform default charset, so
        // renaming or moving the class changes the ID; a class named A gives QQ==.
        return Base64.getEncoder().encodeToString(this.getClass().getName().getBytes());
    }

    @Override
    public APICaller[] extraCaller() {
        return new APICaller[0];
    }

    public String i18n(String text){
        return InterProviderFactory.getProvider().getLocText(text);
    }

    @Override
    public String getDes(){
        return i18n(groupDescription());
    }
    @Override
    public String getName(){
        return i18n(groupName());
    }
}
