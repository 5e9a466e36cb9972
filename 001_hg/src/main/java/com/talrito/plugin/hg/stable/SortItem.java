/*
 * One sort key for SimpleDataModel.sort: a column chosen by name, with colIndex used only when the
 * name is not found. Ascending unless set otherwise.
 */
package com.talrito.plugin.hg.stable;

public class SortItem {
    private String colName;
    private int colIndex;
    private boolean asc = true;

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public int getColIndex() {
        return colIndex;
    }

    public void setColIndex(int colIndex) {
        this.colIndex = colIndex;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }
}
