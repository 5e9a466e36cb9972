package com.talrito.plugin.hg.fun;

/**
 * Converts the raw object a Loader returned into input a Resolver can parse.
 */
public interface Formatter extends Configuration {

    String XML_TAG = "TableDataFormatter";

    int CURRENT_LEVEL = 1;

    /**
     * 数据请求什么类型，决定了传进来的参数是什么类型
     *
     * @param o     原始的传参
     * @param param 参数配置的json化
     * @return 转换为支持后续解析的数据
     */
    Object format(Object o, String param) throws Exception;
}
