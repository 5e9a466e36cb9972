/*
 * Holds a table as a list of column names plus a list of Object[] rows, with each cell found by
 * its column's position in the names list. Rows and columns can be added, renamed or removed and
 * read through the data-model accessors. sort reorders the rows in place by one or more columns.
 * Before sorting, initTypes guesses a Type for each column from its values, and compareValues uses
 * that type to decide how two cells compare.
 */
package com.talrito.plugin.hg.stable;

import com.fr.data.AbstractDataModel;
import com.fr.general.CommonDateUtils;
import com.fr.general.GeneralUtils;
import com.fr.general.data.TableDataException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SimpleDataModel extends AbstractDataModel {
    /**
     * Row arrays need not match cols in length; cell i belongs to column i.
     */
    private List<Object[]> datas = new ArrayList<Object[]>();
    private List<String> cols = new ArrayList<String>();
    /**
     * Null until the first sort fills it.
     */
    private List<Type> types = null;

    // infers a type per column from the row values, computed once
    private void initTypes() {
        if (null != types) {
            return;
        }
        types = new ArrayList<Type>();
        int len = cols.size();
        for (int i = 0; i < len; i++) {
            types.add(Type.NUMBER);
            // Null cells are skipped. The first non-null Number, Date or Boolean object fixes the
            // type and stops the scan. Text that fits the current guess moves on to the next row.
            for (Object[] row : datas) {
                if (null == row[i]) {
                    continue;
                }
                // A Number keeps NUMBER, e.g. null, 5, "abc" gives NUMBER because the third row is
                // never reached.
                if (row[i] instanceof Number) {
                    break;
                }
                if (row[i] instanceof Date) {
                    types.set(i, Type.DATE);
                    break;
                }
                if (row[i] instanceof Boolean) {
                    types.set(i, Type.BOOL);
                    break;
                }
                String tp = GeneralUtils.objectToString(row[i]);
                try {
                    // Numeric text leaves the current type as it is and moves to the next row.
                    Double.parseDouble(tp);
                    continue;
                } catch (Exception e) {
                    // The type is set to DATE before the check, then narrowed to BOOL and finally
                    // STRING as each test fails.
                    types.set(i, Type.DATE);
                    if (CommonDateUtils.isDate(tp)) {
                        continue;
                    }
                    types.set(i, Type.BOOL);
                    try {
                        if (!"true".equalsIgnoreCase(tp) && !"false".equalsIgnoreCase(tp)) {
                            throw new IllegalArgumentException(tp);
                        }
                        continue;
                    } catch (Exception e1) {
                        types.set(i, Type.STRING);
                    }
                }
                // Reached only after an object type was found or the column fell through to
                // STRING.
                break;
            }
        }

    }

    /**
     * Stable sort of the rows by the items in order, each value compared by its column's type.
     * Null or empty items, or an item naming no column, leave the rows in place.
     */
    public void sort(SortItem[] items) {
        this.initTypes();
        if (null == items || 0 == items.length) {
            return;
        }
        // Column positions are resolved once here so the comparator does no name lookups.
        int[] idx = new int[items.length];
        for (int k = 0; k < items.length; k++) {
            if (null == items[k]) {
                return;
            }
            // A name match wins and colIndex is used only when the name is not found, e.g. an
            // unknown name with colIndex 2 sorts by the third column.
            idx[k] = getColumnIndex(items[k].getColName());
            if (-1 == idx[k]) {
                idx[k] = items[k].getColIndex();
            }
            // One unusable item cancels the whole sort, leaving the rows in their current order.
            if (idx[k] < 0 || idx[k] >= cols.size()) {
                return;
            }
        }
        datas.sort(new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                for (int k = 0; k < items.length; k++) {
                    int c = compareValues(types.get(idx[k]), a[idx[k]], b[idx[k]]);
                    if (0 != c) {
                        // Descending negates each key's result, so with a descending key null
                        // cells end up last instead of first.
                        return items[k].isAsc() ? c : -c;
                    }
                }
                return 0;
            }
        });
    }

    // nulls first; NUMBER numerically, DATE by time for Date values, BOOL false first, else by text
    private static int compareValues(Type type, Object a, Object b) {
        if (null == a || null == b) {
            return null == a ? (null == b ? 0 : -1) : 1;
        }
        String ta = GeneralUtils.objectToString(a);
        String tb = GeneralUtils.objectToString(b);
        switch (type) {
            case NUMBER:
                return Double.compare(toDouble(a, ta), toDouble(b, tb));
            case DATE:
                // A Date sorts before any non-Date cell; when neither is a Date, the two are
                // compared by text.
                if (a instanceof Date || b instanceof Date) {
                    if (a instanceof Date && b instanceof Date) {
                        return ((Date) a).compareTo((Date) b);
                    }
                    return a instanceof Date ? -1 : 1;
                }
                return ta.compareTo(tb);
            case BOOL:
                // parseBoolean treats anything except true, in any case, as false, so "yes" sorts
                // together with false.
                return Boolean.compare(Boolean.parseBoolean(ta), Boolean.parseBoolean(tb));
            default:
                return ta.compareTo(tb);
        }
    }

    // a value that is no number sorts last, as NaN
    private static double toDouble(Object o, String text) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public List<Object[]> getDatas() {
        return datas;
    }

    public void setDatas(List<Object[]> datas) {
        this.datas = datas;
    }

    public List<String> getCols() {
        return cols;
    }

    public void setCols(List<String> cols) {
        this.cols = cols;
    }

    public SimpleDataModel() {

    }

    public SimpleDataModel(List<String> cols) {
        if (null != cols) {
            this.cols = cols;
        }
    }

    public SimpleDataModel(List<String> cols, List<Object[]> datas) {
        this(cols);
        if (null != datas) {
            this.datas = datas;
        }
    }


    public void addColumn(String name) {
        // A name already present is ignored, so names stay unique when added this way.
        if (cols.indexOf(name) == -1) {
            cols.add(name);
        }
    }

    public void addRow(int size) {
        // Length is the larger of the column count and size: with 3 columns, size 5 gives 5 cells
        // and size 0 gives 3.
        datas.add(new Object[cols.size() > size ? cols.size() :size]);
    }
    /**
     * Silently does nothing when there are no rows, the name is unknown, or the last row is too
     * short.
     */
    public void setValueAtLastRow(String colname, Object value){
        if( 0 == datas.size()){
            return;
        }
        int idx = getColumnIndex(colname);
        if(-1 == idx){
            return;
        }
        Object[] row = datas.get(datas.size() -1);
        if(null != row && row.length > idx){
            row[idx] = value;
            return;
        }
    }
    public void addColumn(String[] names) throws Exception {
        for (String name : names) {
            this.addColumn(name);
        }
    }

    public boolean hasColumn(String name) {
        return cols.indexOf(name) != -1;
    }

    public String removeColumn(String name) {
        int idx = cols.indexOf(name);
        return removeColumn(idx);
    }

    public String removeColumn(int idx) {
        if (idx >= 0 && idx < cols.size()) {
            // Only the name is removed; the row arrays keep all their cells.
            return cols.remove(idx);
        }
        return null;
    }

    /**
     * Returns the old name, or null when idx is out of range; the String overload passes -1 for an
     * unknown old name and so also gets null.
     */
    public String setColumn(int idx, String name) {
        if (idx >= 0 && idx < cols.size()) {
            String old = cols.get(idx);
            cols.set(idx, name);
            return old;
        }
        return null;
    }

    public String setColumn(String old, String name) {
        int idx = cols.indexOf(old);
        return setColumn(idx, name);

    }


    public void addRow(Object[] data) throws Exception {
        datas.add(data);
    }

    @Override
    public int getColumnIndex(String name) {
        return cols.indexOf(name);
    }

    @Override
    public int getColumnCount() throws TableDataException {
        return this.cols.size();
    }

    @Override
    public String getColumnName(int cidx) throws TableDataException {
        return cols.get(cidx);
    }

    @Override
    public int getRowCount() throws TableDataException {
        return datas.size();
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) throws TableDataException {
        try {
            // An out-of-range row or column, or a null row, yields null instead of an exception.
            return datas.get(rowIndex)[columnIndex];
        } catch (Exception e) {
        }
        return null;
    }
}
