package com.talrito.plugin.hg.fun;

import com.talrito.plugin.hg.stable.SimpleDataModel;

/**
 * Turns the formatted raw object into the SimpleDataModel that filters operate on.
 */
public interface Resolver extends Configuration {

    String XML_TAG = "TableDataResolver";

    int CURRENT_LEVEL = 1;
    /**
     * 原始数据解析为二维表格数据结构
     * @param o 原始数据
     * @param script 数据配置的json化
     * @return 解析后的数据
     */
    SimpleDataModel parse(Object o, String script) throws Exception;
}
