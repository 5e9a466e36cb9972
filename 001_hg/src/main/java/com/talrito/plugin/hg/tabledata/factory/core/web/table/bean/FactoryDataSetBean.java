/*
 * Holds one data set's configuration in final fields, but the lists and parameter array it
 * receives are kept as given. Its main job is getKey, which flattens every field into nested lists
 * of plain values so the result can be compared and hashed by content, as the cache map needs. The
 * cache settings are also exposed on their own so the cache can decide whether to store an entry
 * and for how long.
 */
package com.talrito.plugin.hg.tabledata.factory.core.web.table.bean;

import com.fr.stable.ParameterProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The description of one data set: its steps, cache settings and parameter values.
 */
public class FactoryDataSetBean {
    private final int id;
    private final List<ConfigInfo> preprocessors;
    private final List<ConfigInfo> formatters;
    private final List<ConfigInfo> filters;
    private final String loaderType;
    private final String loaderConfig;
    private final String resolverType;
    private final String resolverConfig;
    private final int cacheType;
    private final int cacheTime;
    /**
     * Stored as the given array. getKey reads each parameter's name and value at the moment it is
     * called, so later changes to the array change the key.
     */
    private final ParameterProvider[] parameters;

    public FactoryDataSetBean(int id, List<ConfigInfo> preprocessors, List<ConfigInfo> formatters, List<ConfigInfo> filters, String loaderType, String loaderConfig, String resolverType, String resolverConfig, int cacheType, int cacheTime, ParameterProvider[] parameters) {
        this.id = id;
        this.preprocessors = preprocessors;
        this.formatters = formatters;
        this.filters = filters;
        this.loaderType = loaderType;
        this.loaderConfig = loaderConfig;
        this.resolverType = resolverType;
        this.resolverConfig = resolverConfig;
        this.cacheType = cacheType;
        this.cacheTime = cacheTime;
        this.parameters = parameters;
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    /**
     * Everything the bean holds, as values: two beans with equal keys describe the same data.
     */
    public List<Object> getKey() {
        List<Object> params = new ArrayList<Object>();
        if (null != parameters) {
            for (ParameterProvider p : parameters) {
                // Each parameter becomes a [name, value] pair in array order. A null array gives
                // an empty list, so null and an empty array produce the same key.
                params.add(Arrays.asList(p.getName(), p.getValue()));
            }
        }
        // Arrays.asList compares element by element in equals and hashCode. cacheType and
        // cacheTime are part of the key, so beans that differ only in cache settings never share
        // an entry.
        return Arrays.asList(id, steps(preprocessors), steps(formatters), steps(filters), loaderType, loaderConfig,
                resolverType, resolverConfig, cacheType, cacheTime, params);
    }

    /**
     * Turns steps into [name, text] pairs in their given order, so the same steps in another order
     * give a different key. A null list gives an empty list, the same as no steps.
     */
    private static List<Object> steps(List<ConfigInfo> infos) {
        List<Object> rt = new ArrayList<Object>();
        if (null != infos) {
            for (ConfigInfo info : infos) {
                rt.add(Arrays.asList(info.getName(), info.getText()));
            }
        }
        return rt;
    }
}
