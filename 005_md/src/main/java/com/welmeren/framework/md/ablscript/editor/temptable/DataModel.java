/*
 * Keeps the grid's rows as lists of cells under a fixed list of column names, and tells JTable
 * listeners about each change through the AbstractTableModel fire methods. Column 0 reports
 * Boolean and is the only editable one; every other column reports String. insertRow appends one
 * row and fires its index, removeAll empties the grid with a full data-changed event, and
 * setValueAt writes into the row's own list.
 */
package com.welmeren.framework.md.ablscript.editor.temptable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Modelo da grade de campos: linhas de List&lt;Object&gt;; so a coluna 0, a marca, e editavel.
 */
@SuppressWarnings("serial")
public class DataModel extends AbstractTableModel {

	private final List<String> columns;

	/**
	 * Each row must hold at least getColumnCount() cells, since getValueAt and setValueAt index
	 * the row list directly.
	 */
	private final List<List<Object>> rows = new ArrayList<List<Object>>();

	public DataModel(List<String> columns) {
		this.columns = columns;
	}

	public void insertRow(List<Object> row) {
		rows.add(row);
		// The new row is the last one, so after the add makes the size 3 the event covers rows 2
		// to 2.
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public void removeAll() {
		rows.clear();
		fireTableDataChanged();
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columns.size();
	}

	@Override
	public String getColumnName(int column) {
		return columns.get(column);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return column == 0 ? Boolean.class : String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 0;
	}

	public Object getValueAt(int row, int column) {
		return rows.get(row).get(column);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		// insertRow stores the caller's list itself, not a copy, so this write is also seen
		// through that list.
		rows.get(row).set(column, value);
		fireTableCellUpdated(row, column);
	}
}
