package com.talrito.plugin.hg.fun;

import com.talrito.plugin.hg.stable.SimpleDataModel;

/**
 * Works on the table a Resolver produced and returns the filtered table.
 */
public interface Filter extends Configuration {

    String XML_TAG = "TableDataFilter";

    int CURRENT_LEVEL = 1;

    /**
     * 执行实际逻辑
     *
     * @param source 需要被过滤的数据
     * @param param  参数配置的json化
     * @return 过滤后的数据
     */
    SimpleDataModel doAction(SimpleDataModel source, String param) throws Exception;
}
