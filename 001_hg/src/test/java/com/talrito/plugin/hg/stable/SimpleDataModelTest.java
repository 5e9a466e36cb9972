/*
 * Checks SimpleDataModel's sort on several keys, the column types it infers from text values, and
 * what it does with duplicate names or out-of-range rows and columns.
 */
package com.talrito.plugin.hg.stable;

import com.fr.invoke.Reflect;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class SimpleDataModelTest {

    private static SortItem item(String colName, int colIndex, boolean asc) {
        SortItem item = new SortItem();
        item.setColName(colName);
        item.setColIndex(colIndex);
        item.setAsc(asc);
        return item;
    }

    private static List<Object> ids(SimpleDataModel dm) throws Exception {
        List<Object> ids = new ArrayList<Object>();
        for (int i = 0; i < dm.getRowCount(); i++) {
            ids.add(dm.getValueAt(i, 0));
        }
        return ids;
    }

    @Test
    void sortsRowsByItems() throws Exception {
        SimpleDataModel dm = new SimpleDataModel(new ArrayList<String>(Arrays.asList("id", "name", "n")));
        dm.addRow(new Object[]{1, "b", "10"});
        dm.addRow(new Object[]{2, "a", "9"});
        dm.addRow(new Object[]{3, "b", "9"});
        dm.addRow(new Object[]{4, "a", null});

        // Descending by n over "10", "9", "9" and null keeps the order 1,2,3,4. So "10" ranks
        // above "9" as a number, the equal 9s keep their order, and null comes last.
        dm.sort(new SortItem[]{item("n", 0, false)});
        assertEquals(Arrays.<Object>asList(1, 2, 3, 4), ids(dm));

        // the name is unset in the second item, so its index names the column
        dm.sort(new SortItem[]{item("name", 0, true), item(null, 2, true)});
        // The first item's name wins over its index 0. The a rows come first, with id 4 (null n)
        // before id 2 (9), then the b rows, with 9 before 10.
        assertEquals(Arrays.<Object>asList(4, 2, 3, 1), ids(dm));

        dm.sort(new SortItem[]{item("id", 0, false), item("none", 9, true)});
        dm.sort(null);
        // After one sort with an item naming no existing column and one sort with no items, the
        // order still reads 4,2,3,1.
        assertEquals(Arrays.<Object>asList(4, 2, 3, 1), ids(dm));
    }

    @Test
    void infersColumnTypesFromText() {
        SimpleDataModel dm = new SimpleDataModel(new ArrayList<String>(Arrays.asList("num", "date", "bool", "str")));
        // Each column is judged over both rows. "1" and "2.5" are numbers, two date formats both
        // count as dates, and "TRUE" and "false" count as booleans in either case. The column
        // mixing "true" with "abc" stays a string.
        dm.getDatas().add(new Object[]{"1", "2024-01-02", "TRUE", "true"});
        dm.getDatas().add(new Object[]{"2.5", "2024/01/03 10:00:00", "false", "abc"});
        dm.sort(null);
        // types is private, so the test reads it by reflection.
        assertEquals(Arrays.asList(Type.NUMBER, Type.DATE, Type.BOOL, Type.STRING), Reflect.on(dm).get("types"));
    }

    @Test
    void tableRules() throws Exception {
        SimpleDataModel dm = new SimpleDataModel();
        // Setting a value when there are no rows does nothing.
        dm.setValueAtLastRow("a", 1);
        assertEquals(0, dm.getRowCount());
        // The repeated name a is dropped, leaving three columns.
        dm.addColumn(new String[]{"a", "b", "c", "a"});
        assertEquals(3, dm.getColumnCount());
        // addRow with a count makes a row of that many cells but never fewer than the column
        // count: 5 gives 5 cells, 2 gives 3.
        dm.addRow(5);
        dm.addRow(2);
        assertEquals(5, dm.getDatas().get(0).length);
        assertEquals(3, dm.getDatas().get(1).length);
        // Sets by name on the last row. The unknown column x is ignored, and b, at index 1, gets
        // 2, so the second row reads null, 2, null.
        dm.setValueAtLastRow("x", 1);
        dm.setValueAtLastRow("b", 2);
        assertEquals(Arrays.asList(null, 2, null), Arrays.asList(dm.getDatas().get(1)));
        // Out-of-range indexes give null instead of throwing. This covers removing or setting a
        // column and reading a cell past the last row or column.
        assertNull(dm.removeColumn(3));
        assertNull(dm.setColumn(-1, "z"));
        assertNull(dm.getValueAt(2, 0));
        assertNull(dm.getValueAt(0, 7));
    }
}
