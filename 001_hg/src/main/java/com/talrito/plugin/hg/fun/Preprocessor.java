package com.talrito.plugin.hg.fun;

import com.fr.script.Calculator;
import com.fr.stable.ParameterProvider;

/**
 * Returns parameters of the same type that Loader.load takes as envs.
 */
public interface Preprocessor extends Configuration {

    String XML_TAG = "TableDataPreprocessor";

    int CURRENT_LEVEL = 1;
    /**
     * 预处理时使用的脚本执行
     *
     * @param calculator 当前环境
     * @param script     数据配置的json化
     * @return 脚本处理后得到的环境变量
     */
    ParameterProvider[] process(Calculator calculator, String script) throws Exception;
}
