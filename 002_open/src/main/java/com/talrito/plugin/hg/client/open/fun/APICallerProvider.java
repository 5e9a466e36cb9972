/*
 * Contract for a pluggable group of API loaders and extra callers, with a group ID, display name
 * and description; XML_TAG and CURRENT_LEVEL are constants shared by implementers.
 */
package com.talrito.plugin.hg.client.open.fun;

import com.fr.stable.fun.mark.Mutable;

public interface APICallerProvider extends Mutable {
    String XML_TAG = "OpenClientAPIProvider";

    int CURRENT_LEVEL = 1;

    /**
     * 已注册的接口
     *
     * @return loaders
     */
    APILoader[] registerCallers();

    String getGroupID();

    /**
     * 名称（前台）
     *
     * @return 组名
     */
    String groupName();

    /**
     * 描述
     *
     * @return 组描述
     */
    String groupDescription();

    APICaller[] extraCaller();

    String getDes();
    
    String getName();
}
