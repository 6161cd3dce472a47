package com.welmeren.framework.md.ablscript.editor.temptable;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Cabecalho de coluna desenhado como caixa de marcacao. Um clique inverte a marca e envia um
 * ItemEvent, com o cabecalho como fonte, ao ItemListener informado.
 */
@SuppressWarnings("serial")
public class CheckboxHeader extends JCheckBox implements TableCellRenderer {

	private JTableHeader header;

	public CheckboxHeader(ItemListener listener) {
		addItemListener(listener);
		setHorizontalAlignment(CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, final int column) {
		if (header == null && table != null && table.getTableHeader() != null) {
			header = table.getTableHeader();
			header.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent me) {
					int viewColumn = header.columnAtPoint(me.getPoint());
					if (viewColumn >= 0 && header.getTable().convertColumnIndexToModel(viewColumn) == column) {
						setSelected(!isSelected());
						header.repaint();
					}
				}
			});
		}
		return this;
	}
}
