/*
 * Shows a modal dialog that writes a DEFINE TEMP-TABLE block into the editor's document at the
 * caret position given when the dialog was built. With type "Simples" a fixed one-field snippet is
 * written. With "Tabela", picking a database loads its tables from the service, picking a table
 * loads its columns into a checkbox grid, and the checked rows become FIELD lines. The combo
 * listeners form a chain: the type combo fills the database list, the database combo fills the
 * table list, and the table combo fills the grid. Ok and Cancel both hide the dialog.
 */
package com.welmeren.framework.md.ablscript.editor.temptable;

import com.welmeren.framework.md.ablscript.editor.text.JEditTextArea;
import com.welmeren.framework.md.ablscript.service.ABLScriptService;

import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.SoftBevelBorder;

public class TempTableFrame extends JDialog implements ActionListener, ItemListener {

	private JComboBox cmbType;
	private JComboBox cmbDB;
	private JComboBox cmbTable;
	private JButton btoOk;
	private JButton btoCancel;
	private JEditTextArea txt;
	private DataModel model;
	private JTable table;
	/**
	 * Document offset for the insert, captured once; the dialog is modal, so the text cannot
	 * change while it is open.
	 */
	private int caretPos;
	private ABLScriptService service;

	public TempTableFrame(JFrame parentFrame, JEditTextArea textArea, int caretPos, ABLScriptService aService) {
		super(parentFrame, "Criar Temp-Table", true);

		this.txt = textArea;
		this.caretPos = caretPos;
		this.service = aService;

		// Places the dialog 100 pixels right of and below the parent frame's corner, at a fixed
		// size of 545 by 440.
		setBounds(parentFrame.getX() + 100, parentFrame.getY() + 100, 545, 440);

		makeUI();
	}

	/**
	 * Method responsible to make the UI.
	 */
	private void makeUI() {
		Font font = new Font("Dialog", Font.PLAIN, 11);

		Container mainPane = this.getContentPane();
		// With no layout manager, every component below is placed by absolute bounds.
		mainPane.setLayout(null);

		// First row - temp-table type
		JLabel lblType = new JLabel("Tipo:");
		lblType.setBounds(10, 10, 60, 20);
		mainPane.add(lblType);

		cmbType = new JComboBox(new String[] { "Simples", "Tabela" });
		cmbType.setBounds(70, 12, 100, 20);
		cmbType.setFont(font);
		cmbType.addItemListener(this);
		mainPane.add(cmbType);

		// Second row - DB name
		JLabel lblDB = new JLabel("Banco:");
		lblDB.setBounds(10, 35, 60, 22);
		mainPane.add(lblDB);

		cmbDB = new JComboBox();
		cmbDB.setBounds(70, 37, 270, 22);
		cmbDB.setFont(font);
		// The database combo, the table combo and the grid stay disabled until the type is
		// switched to "Tabela".
		cmbDB.setEnabled(false);
		cmbDB.addItemListener(this);
		mainPane.add(cmbDB);

		// Third row - table name
		JLabel lblTable = new JLabel("Tabela:");
		lblTable.setBounds(10, 60, 60, 20);
		mainPane.add(lblTable);

		cmbTable = new JComboBox();
		cmbTable.setBounds(70, 62, 270, 22);
		cmbTable.setFont(font);
		cmbTable.setEnabled(false);
		cmbTable.addItemListener(this);
		mainPane.add(cmbTable);

		// Fields table

		JLabel lblFields = new JLabel("Campos:");
		lblFields.setBounds(10, 85, 80, 20);
		mainPane.add(lblFields);

		List<String> columns = new ArrayList<String>();
		columns.add("");
		columns.add("Nome");
		columns.add("Label");
		columns.add("Tipo");

		model = new DataModel(columns);
		table = new JTable(model);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setBounds(10, 108, 520, 270);
		mainPane.add(scroll);

		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		table.getColumnModel().getColumn(0).setPreferredWidth(30);
		// The header checkbox reports to this dialog as an ItemListener, and itemStateChanged then
		// ticks or clears every row.
		table.getColumnModel().getColumn(0).setHeaderRenderer(new CheckboxHeader(this));
		table.getColumnModel().getColumn(1).setPreferredWidth(195);
		table.getColumnModel().getColumn(2).setPreferredWidth(195);
		table.getColumnModel().getColumn(3).setPreferredWidth(97);

		table.setEnabled(false);

		// Buttons panel
		JPanel pnlButtons = new JPanel();
		pnlButtons.setLayout(null);
		pnlButtons.setBounds(0, 385, 450, 26);

		btoOk = new JButton("Ok");
		btoOk.setBounds(10, 3, 80, 20);
		btoOk.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		btoOk.addActionListener(this);
		btoOk.setFont(font);
		pnlButtons.add(btoOk);

		btoCancel = new JButton("Cancelar");
		btoCancel.setBounds(100, 3, 80, 20);
		btoCancel.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
		btoCancel.addActionListener(this);
		btoCancel.setFont(font);

		pnlButtons.add(btoCancel);
		mainPane.add(pnlButtons);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == btoOk) {
			String item = cmbType.getSelectedItem().toString();

			if (item.equals("Tabela")) {
				insertTempTableFromTable();
			} else {
				insertSimpleTempTable();
			}
		}
		// Runs for Cancel as well as after an Ok insert, so either button closes the dialog.
		setVisible(false);
	}

	@Override
	public void itemStateChanged(ItemEvent ie) {
		if (ie.getStateChange() == ItemEvent.SELECTED) {
			if (ie.getSource() == cmbType) {

				String item = cmbType.getSelectedItem().toString();
				boolean isTable = false;
				if (item.equals("Tabela")) {
					isTable = true;
					loadDatabases();
				}

				// Choosing "Simples" only disables the controls; lists and rows already loaded
				// stay in them.
				cmbDB.setEnabled(isTable);
				cmbTable.setEnabled(isTable);
				table.setEnabled(isTable);

			} else if (ie.getSource() == cmbDB) {
				loadTables();
			} else if (ie.getSource() == cmbTable) {
				loadTableColumns();
			}
		}

		// Checked outside the SELECTED test, so it runs for both ticking and unticking the header
		// and copies the header's current state into column 0 of every row.
		if (ie.getSource() instanceof CheckboxHeader) {
			boolean b = false;

			if (((CheckboxHeader) ie.getSource()).isSelected()) {
				b = true;
			}

			int rows = model.getRowCount();
			for (int i = 0; i < rows; i++) {
				model.setValueAt(b, i, 0);
			}

			model.fireTableDataChanged();
			table.invalidate();
			table.validate();
			this.repaint();
		}
	}

	/**
	 * Method responsible to load databases from service.
	 */
	private void loadDatabases() {
		this.cleanFields();

		// In an empty combo the first added entry becomes selected, so this blank entry fires
		// loadTables with "", which loads nothing until a real database is picked.
		cmbDB.addItem("");

		List<String> dbs = service.getDatabaseList();
		for (String db : dbs) {
			cmbDB.addItem(db);
		}
	}

	/**
	 * Method responsible to load tables from selected database.
	 */
	private void loadTables() {
		cmbTable.removeAllItems();
		model.removeAll();

		if (cmbDB.getSelectedItem() != null) {
			String db = cmbDB.getSelectedItem().toString();
			// Cuts a suffix that starts with " (", also dropping the character before the
			// parenthesis: "sales (Progress)" has "(" at index 6, so substring(0, 5) gives
			// "sales".
			if (db.indexOf("(") > 0) {
				db = db.substring(0, db.indexOf("(") - 1);
			}

			if (!"".equals(db)) {
				// Placeholder with an empty value, which loadTableColumns and
				// insertTempTableFromTable treat as no table chosen.
				cmbTable.addItem(new Item("0", ""));

				List<String> tbs = service.getTablesByDatabase(db);
				for (String tb : tbs) {
					Item item = new Item(tb);
					cmbTable.addItem(item);
				}
			}
		}

		cmbTable.invalidate();
		cmbTable.validate();
		this.repaint();
	}

	/**
	 * Method responsible to load columns from selected table.
	 */
	private void loadTableColumns() {
		model.removeAll();

		if (cmbTable.getSelectedItem() != null) {
			Item selItem = (Item) cmbTable.getSelectedItem();

			// The empty value marks the placeholder, which loads no columns.
			if (!"".equals(selItem.getValue())) { // No label item (it's first
													// table item)
				String tableName = selItem.getKey();

				if (tableName.indexOf("(") > 0) {
					tableName = tableName.substring(0, tableName.indexOf("(") - 1);
				}
				// The cut key is stored back on the combo item itself, so selecting the item again
				// finds it already cut.
				selItem.setKey(tableName);

				// After any parenthesis suffix is cut, the key must be a whole number, or parseInt
				// throws NumberFormatException.
				List<String> cols = service.getTableColumns(Integer.parseInt(selItem.getKey()));
				for (String col : cols) {
					// Each column string must hold at least three "|"-separated parts:
					// "code|Code|INTEGER" becomes an unticked row with name code, label Code and
					// type INTEGER. With fewer parts the array access throws.
					String[] values = col.split("\\|");
					List<Object> rowData = new ArrayList<Object>();
					rowData.add(false);
					rowData.add(values[0]);
					rowData.add(values[1]);
					rowData.add(values[2]);

					model.insertRow(rowData);
				}
			}
		}

		// Repaints the grid whether rows were loaded or cleared.
		model.fireTableDataChanged();
		table.invalidate();
		table.validate();
		this.repaint();
	}

	/**
	 * Method responsible to clean all data.
	 */
	private void cleanFields() {
		cmbDB.removeAllItems();
		cmbTable.removeAllItems();
		model.removeAll();
	}

	/**
	 * Method responsible to insert a simple temp-table to script.
	 */
	private void insertSimpleTempTable() {
		// Fixed snippet with a table named tt and one INTEGER field; no database data is used.
		String code = "DEFINE TEMP-TABLE tt\n    FIELD code AS INTEGER LABEL \"Code\".";

		try {
			// If caretPos is beyond the document length, insertString fails; the exception is only
			// printed and nothing is inserted.
			txt.getDocument().insertString(caretPos, code, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method responsible to insert a temp-table based on a database table to
	 * script.
	 */
	private void insertTempTableFromTable() {
		int rows = model.getRowCount();
		// The table name comes from the item's value, not its key, which was turned into the
		// numeric id when columns were loaded.
		String table = cmbTable.getSelectedItem() == null ? "" : ((Item) cmbTable.getSelectedItem()).getValue();
		// Nothing is inserted when no table or the placeholder is chosen, the grid is empty, or no
		// row is checked.
		if (!"".equals(table) && rows > 0) {
			boolean hasSelected = false;
			StringBuilder sb = new StringBuilder();

			// Same " (" cut as the database and column names.
			if (table.indexOf("(") > 0) {
				table = table.substring(0, table.indexOf("(") - 1);
			}

			sb.append("DEFINE TEMP-TABLE ").append(table);

			String colName = "";
			String colLabel = "";
			String colType = "";

			for (int i = 0; i < rows; i++) {
				if ((Boolean) model.getValueAt(i, 0)) {
					hasSelected = true;

					colName = model.getValueAt(i, 1).toString();
					if (colName.indexOf("(") > 0) {
						colName = colName.substring(0, colName.indexOf("(") - 1);
					}

					colLabel = model.getValueAt(i, 2).toString();
					colType = model.getValueAt(i, 3).toString();

					// Two ticked rows give "DEFINE TEMP-TABLE customer", then a line "    FIELD
					// code AS INTEGER LABEL "Code"" for each ticked row, and finally ".\n" after
					// the last one.
					sb.append("\n    FIELD ").append(colName).append(" AS ").append(colType).append(" LABEL \"")
							.append(colLabel).append("\"");
				}
			}

			sb.append(".\n");

			try {
				// The header line is always built, but it is inserted only if at least one row was
				// ticked.
				if (hasSelected) {
					txt.getDocument().insertString(caretPos, sb.toString(), null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
