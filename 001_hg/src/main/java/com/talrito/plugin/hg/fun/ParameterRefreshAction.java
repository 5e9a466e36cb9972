/*
 * Callback whose doAction runs when environment variables change.
 */
package com.talrito.plugin.hg.fun;

public interface ParameterRefreshAction {

    /**
     * 环境变量变化时需执行的逻辑
     */
    void doAction();
}
