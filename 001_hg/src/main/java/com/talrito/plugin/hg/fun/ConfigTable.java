package com.talrito.plugin.hg.fun;

import com.fr.stable.fun.mark.Mutable;

import java.awt.event.FocusListener;

import javax.swing.JPanel;

/**
 * Settings panel tied to one configuration type T. getValue and setValue carry the panel's state
 * as a serialized string.
 */
public interface ConfigTable<T extends Configuration> extends Mutable {

    /**
     * Tag that groups implementations of this extension point.
     */
    String XML_TAG = "TableDataConfigTable";

    int CURRENT_LEVEL = 1;

    /**
     * 所属配置名称
     *
     * @return 此插件所用到的项的配置名称
     */
    String getName();

    /**
     * 从元数据反序列化对象
     *
     * @param info 元数据
     */
    void setValue(String info);

    /**
     * 获得此界面参数的序列化后的数据
     *
     * @return 序列化后的数据
     */
    String getValue();

    /**
     * 参数配置界面展示的参数块
     *
     * @param focusListener 焦点监听事件
     * @return 参数块
     */
    JPanel getTable(FocusListener focusListener);

    /**
     * 参数配置界面展示的参数块
     *
     * @param refreshAction 刷新事件
     * @return 参数块
     */
    JPanel getTable(ParameterRefreshAction refreshAction);
}
