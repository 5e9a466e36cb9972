package com.fr.base;

import com.fr.stable.script.NameSpace;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host platform's ParameterMapNameSpace: resolves names from its own map, which
 * callers may reach by reflection as nativeParameterMap.
 */
public class ParameterMapNameSpace implements NameSpace {

    private final Map<String, Object> nativeParameterMap = new HashMap<String, Object>();

    public static ParameterMapNameSpace create(Map<String, Object> parameters) {
        ParameterMapNameSpace ns = new ParameterMapNameSpace();
        if (null != parameters) {
            ns.nativeParameterMap.putAll(parameters);
        }
        return ns;
    }

    @Override
    public Object getVariable(String name) {
        return nativeParameterMap.get(name);
    }
}
