/*
 * Tree node that adds a checked flag, which CheckboxTree reads to draw each row and flips on a
 * click.
 */
package com.welmeren.framework.md.ablscript.editor.checktree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * No de arvore com estado marcado.
 */
@SuppressWarnings("serial")
public class CheckNode extends DefaultMutableTreeNode {

	/**
	 * False until set.
	 */
	private boolean selected;

	public CheckNode(Object userObject) {
		super(userObject);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
