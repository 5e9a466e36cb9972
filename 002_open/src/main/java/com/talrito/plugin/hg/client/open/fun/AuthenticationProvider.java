/*
 * Single-method contract that decides, from the request and the default-parameter and config maps,
 * whether a call is allowed, and may throw CodeException.
 */
package com.talrito.plugin.hg.client.open.fun;

import com.talrito.plugin.hg.client.open.exception.CodeException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * @description 根据规则判断是否对外提供接口的服务
 */
public interface AuthenticationProvider {

    boolean auth(HttpServletRequest req, Map<String, Object> defaultParameters, Map<String, Object> config) throws CodeException;
}
