package com.talrito.plugin.hg.fun;

import com.fr.stable.fun.mark.Mutable;

/**
 * Base of every step type. getName is the key WebManager matches exactly when it looks an item up.
 */
public interface Configuration extends Mutable {

    /**
     * 项的名称，如Restful API, 如此值用于在声明时指定的值相同，表示所选用的为此接口
     *
     * @return 此连接方式的名称
     */
    String getName();

    /**
     * 当且仅当此组件作为在预处理中使用的脚本调用时使用
     *
     * @return 默认值
     */
    String getDefaultConfig();
}
