package com.fr.general.data;

/**
 * Stand-in for the host platform's DataModel: a table read by column and row index.
 */
public interface DataModel {

    int getColumnCount() throws TableDataException;

    String getColumnName(int columnIndex) throws TableDataException;

    int getColumnIndex(String name) throws TableDataException;

    int getRowCount() throws TableDataException;

    Object getValueAt(int rowIndex, int columnIndex) throws TableDataException;
}
