/*
 * Scroll pane around a JTree of CheckNode. One shared JCheckBox draws every row with the node's
 * text and mark, and a click on a row flips that node's mark and tells the model, so the row is
 * drawn again.
 */
package com.welmeren.framework.md.ablscript.editor.checktree;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Arvore de CheckNode com caixas de marcacao; um clique no no inverte a marca.
 */
@SuppressWarnings("serial")
public class CheckboxTree extends JScrollPane {

	private final JTree tree;

	public CheckboxTree(CheckNode root) {
		tree = new JTree(root);
		tree.setCellRenderer(new TreeCellRenderer() {
			private final JCheckBox check = new JCheckBox();

			public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected, boolean expanded,
					boolean leaf, int row, boolean hasFocus) {
				check.setText(value.toString());
				// The cast requires every node in the tree to be a CheckNode.
				check.setSelected(((CheckNode) value).isSelected());
				// Left transparent, so the tree's background shows behind the box.
				check.setOpaque(false);
				return check;
			}
		});
		tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent me) {
				TreePath path = tree.getPathForLocation(me.getX(), me.getY());
				// A click outside any row gives a null path and changes nothing.
				if (path != null) {
					CheckNode node = (CheckNode) path.getLastPathComponent();
					node.setSelected(!node.isSelected());
					((DefaultTreeModel) tree.getModel()).nodeChanged(node);
				}
			}
		});
		// getRowCount grows as rows open, so the loop also reaches the new child rows and the
		// whole tree ends up expanded.
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
		setViewportView(tree);
	}
}
