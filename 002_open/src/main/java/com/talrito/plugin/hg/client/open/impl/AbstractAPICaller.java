/*
 * Base caller: subclasses implement the request-only call and Description, and getDes localises
 * that Description text.
 */
package com.talrito.plugin.hg.client.open.impl;

import com.fr.decision.webservice.Response;
import com.fr.locale.InterProviderFactory;
import com.talrito.plugin.hg.client.open.exception.CodeException;
import com.talrito.plugin.hg.client.open.fun.APICaller;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractAPICaller implements APICaller {
    // 默认忽略response，交给不带response的call处理
    @Override
    public Response call(HttpServletRequest req, HttpServletResponse res, Map<String, Object> defaultParameters, Map<String, Object> config) throws CodeException {
        // The servlet response is dropped here, so a subclass that must write to the response has
        // to override this variant.
        return call(req, defaultParameters, config);
    }

    @Override
    public String getDes(){
        return InterProviderFactory.getProvider().getLocText(Description());
    }
}
