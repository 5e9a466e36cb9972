package com.talrito.plugin.hg.stable;

/**
 * Sort key naming a column by name or index. It is ascending unless asc is cleared.
 */
public class SortItem {
    private String colName;
    private int colIndex;
    private boolean asc = true;
}
