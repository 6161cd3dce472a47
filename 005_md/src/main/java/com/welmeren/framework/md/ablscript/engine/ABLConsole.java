/*
 * Shows a text window that script output is written to. setMessage replaces the text, addMessage
 * appends to it, and clean or the Clean button clears it. Close only hides the window.
 */
package com.welmeren.framework.md.ablscript.engine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ABLConsole extends JFrame implements ActionListener {

	private static final long serialVersionUID = -2507215924818104622L;

	/**
	 * Marked transient, so Java serialization skips these components.
	 */
	private final transient JTextArea txt;
	private final transient JButton btoClean;

	public ABLConsole() {
		super("ABLScript Console");

		this.setBounds(100, 100, 500, 400);

		// text area
		txt = new JTextArea();
		txt.setLineWrap(true);
		txt.setEditable(false);

		JScrollPane scrollPane = new JScrollPane(txt);
		scrollPane.setPreferredSize(new Dimension(500, 400));
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		getContentPane().add(scrollPane, BorderLayout.CENTER);

		// buttons panel
		JPanel pnlBtos = new JPanel();
		pnlBtos.setPreferredSize(new Dimension(500, 35));
		pnlBtos.setLayout(null);

		btoClean = new JButton("Clean");
		btoClean.setBounds(333, 3, 80, 30);
		btoClean.addActionListener(this);
		pnlBtos.add(btoClean);

		JButton btoClose = new JButton("Close");
		btoClose.setBounds(418, 3, 80, 30);
		btoClose.addActionListener(this);
		pnlBtos.add(btoClose);
		getContentPane().add(pnlBtos, BorderLayout.SOUTH);

		// pack sizes the frame from the preferred sizes (a 500 by 400 text area over a 35-pixel
		// button strip) and replaces the size set by setBounds; only its position at 100,100
		// remains.
		pack();
	}

	@Override
	public void actionPerformed(final ActionEvent actionEvent) {
		if (actionEvent.getSource() == btoClean) {
			txt.setText("");
		} else {
			// Only Clean is checked here; Close, or any other source, hides the window.
			setVisible(false);
		}
	}

	public void setMessage(final String msg) {
		txt.setText(msg);
	}

	public void addMessage(final String msg) {
		// Always puts a newline before the new message, so appending "a" to an empty console gives
		// "\na".
		StringBuffer sbr = new StringBuffer();
		sbr.append(txt.getText());
		sbr.append('\n');
		sbr.append(msg);

		txt.setText(sbr.toString());
	}

	public void clean() {
		txt.setText("");
	}
}
