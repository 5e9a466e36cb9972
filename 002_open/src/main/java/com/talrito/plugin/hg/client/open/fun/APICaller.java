/*
 * Contract for a handler that turns an HTTP request, plus default-parameter and config maps, into
 * a platform Response and reports errors as CodeException; one variant also receives the servlet
 * response.
 */
package com.talrito.plugin.hg.client.open.fun;

import com.fr.decision.webservice.Response;
import com.talrito.plugin.hg.client.open.exception.CodeException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface APICaller {

    Response call(HttpServletRequest req, Map<String, Object> defaultParameters, Map<String, Object> config) throws CodeException;
    //同上，另外可以访问HttpServletResponse
    Response call(HttpServletRequest req, HttpServletResponse res, Map<String, Object> defaultParameters, Map<String, Object> config) throws CodeException;

    String Description();

    String getDes();
}
