/*
 * Adds identity, display text, parameter maps, an editable flag and conversion to an AuthEntity on
 * top of the plain auth check; XML_TAG and CURRENT_LEVEL are constants shared by implementers.
 */
package com.talrito.plugin.hg.client.open.fun;

import com.fr.stable.fun.mark.Mutable;
import com.talrito.plugin.hg.client.center.core.store.authentication.AuthEntity;

import java.util.Map;

public interface OpenClientAuthProvider extends AuthenticationProvider, Mutable {
    String XML_TAG = "OpenClientAuthProvider";

    int CURRENT_LEVEL = 1;

    /**
     * 接口ID
     *
     * @return ID：基于this.getClass().getName()
     */
    String getAuthId();

    String AuthName();

    /*
     * 接口描述，显示在前台
     */
    String Description();

    Map<String, Object> defaultParameters();

    Map<String, Object> config();

    AuthEntity toAuthEntity();
    
    String getDes();
    
    String getName();

    Boolean editable();
}
