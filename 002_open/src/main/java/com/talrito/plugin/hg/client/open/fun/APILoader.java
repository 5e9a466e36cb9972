/*
 * Describes one exposed API: its caller, path, HTTP method, default parameters, config, public
 * flag, editable flag and display text. toAPIEntity converts all of this into an APIEntity.
 */
package com.talrito.plugin.hg.client.open.fun;

import com.talrito.plugin.hg.client.center.core.store.api.APIEntity;

import java.util.Map;

/**
 * @description 接口加载器
 */
public interface APILoader {
    /*
     * 接口名字，显示在前台
     * @return 名字
     */
    String APIName();

    APICaller APICaller();

    Map<String, Object> defaultParameters();

    String path();

    /**
     * 接口ID
     *
     * @return ID：基于this.getClass().getName()
     */
    String getApiId();


    Map<String, Object> config();

    /**
     * 是否公共接口
     *
     * @return 默认返回true
     */
    boolean isPublic();

    /*
     * 接口描述，显示在前台
     */
    String Description();

    /*
     * 请求类型，GET POST
     */
    String RequestType();

    APIEntity toAPIEntity();

    Boolean editable();

    String getDes();
    
    String getName();

}
