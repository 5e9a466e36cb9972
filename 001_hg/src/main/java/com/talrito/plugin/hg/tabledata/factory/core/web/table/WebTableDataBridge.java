/*
 * A single static factory that turns a data set's stored settings into a FactoryDataSetBean, with
 * no validation or defaulting.
 */
package com.talrito.plugin.hg.tabledata.factory.core.web.table;

import com.fr.stable.ParameterProvider;
import com.talrito.plugin.hg.tabledata.factory.core.web.table.bean.ConfigInfo;
import com.talrito.plugin.hg.tabledata.factory.core.web.table.bean.FactoryDataSetBean;

import java.util.List;

/**
 * Builds data set beans from a data set's configuration.
 */
public class WebTableDataBridge {

    /**
     * Passes every argument to the constructor in the same order. The bean keeps the given lists
     * and array themselves, not copies.
     */
    public static FactoryDataSetBean initBean(int id, List<ConfigInfo> preprocessors, List<ConfigInfo> formatters, List<ConfigInfo> filters, String loaderType, String loaderConfig, String resolverType, String resolverConfig, int cacheType, int cacheTime, ParameterProvider[] parameters) {
        return new FactoryDataSetBean(id, preprocessors, formatters, filters, loaderType, loaderConfig, resolverType, resolverConfig, cacheType, cacheTime, parameters);
    }
}
