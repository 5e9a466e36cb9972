package com.talrito.plugin.hg.fun;

import com.fr.script.Calculator;
import com.fr.stable.ParameterProvider;

/**
 * Fetches the raw data. ConfigStep falls back to LOADER for any unknown type or name.
 */
public interface Loader extends Configuration {

    String XML_TAG = "TableDataLoader";

    int CURRENT_LEVEL = 1;
    /**
     * 获取查询结果的原始数据
     *
     * @param calculator 当前环境
     * @param envs       环境变量
     * @param script     数据配置的json化
     * @return 原始的查询结果
     */
    Object load(Calculator calculator, ParameterProvider[] envs, String script) throws Exception;
}
