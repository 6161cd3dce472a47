/*
 * JLabel drawn as an underlined light-blue link with a hand cursor. While the label is enabled, a
 * click sends an ActionEvent to every listener kept in JComponent's listenerList.
 */
package com.welmeren.framework.md.ablscript.editor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * Label desenhado como link: um clique, enquanto habilitado, envia um ActionEvent aos ouvintes.
 */
@SuppressWarnings("serial")
public class LinkLabel extends JLabel {

	public LinkLabel(String text) {
		// Because of this HTML wrapping, getText returns the markup, so the event's command is
		// "<html><u>text</u></html>".
		super("<html><u>" + text + "</u></html>");
		setForeground(new Color(120, 180, 255));
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent me) {
				// A disabled label ignores clicks without firing.
				if (isEnabled()) {
					ActionEvent ae = new ActionEvent(LinkLabel.this, ActionEvent.ACTION_PERFORMED, getText());
					for (ActionListener listener : listenerList.getListeners(ActionListener.class)) {
						listener.actionPerformed(ae);
					}
				}
			}
		});
	}

	public void addActionListener(ActionListener listener) {
		listenerList.add(ActionListener.class, listener);
	}
}
