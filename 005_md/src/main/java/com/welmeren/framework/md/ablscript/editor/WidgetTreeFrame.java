/*
 * Shows a modal dialog with a checkbox tree of the form's widgets and writes the checked ones into
 * the editor text as a marked block of ABL variable declarations. The constructor builds the tree
 * from "parent.child" names and pre-checks widgets already declared between the two markers in the
 * text. Ok collects the checked names, leaving out the form root, and replaces the old block with
 * a new one at the top of the text; Cancel only hides the dialog.
 */
package com.welmeren.framework.md.ablscript.editor;

import com.welmeren.framework.md.ablscript.editor.checktree.CheckNode;
import com.welmeren.framework.md.ablscript.editor.checktree.CheckboxTree;
import com.welmeren.framework.md.ablscript.editor.text.JEditTextArea;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.SoftBevelBorder;

public class WidgetTreeFrame extends JDialog implements ActionListener  {

	private JButton btoOk;
	private JButton btoCancel;
	
	private JEditTextArea txt;
	private String formName;	
	private CheckNode root;
	/**
	 * Both markers are matched verbatim when reading and when rewriting, so changing either text
	 * leaves blocks written with the old text unrecognised.
	 */
	private final String COMMENT_START = "/* Inicio WIDGET-HANDLE - Nao editar, utilize CTRL + SHIFT + H */";
	private final String COMMENT_END = "/* Fim WIDGET-HANDLE */";
	
	public WidgetTreeFrame(JFrame parent,JEditTextArea txt,List<String> widgets, String formName) {
		super(parent, "Componentes", true);
		// Must be set before makeNodes, which reads the current text to find widgets already
		// declared.
		this.txt = txt;
		this.formName = formName;
		

		setBounds(parent.getX() + 100, parent.getY() + 100, 250, 350);

		// makeNodes also stores the tree in the root field, which insertCode walks later.
		CheckNode root = makeNodes(widgets,formName);
		CheckboxTree cbTree = new CheckboxTree(root);

		
		getContentPane().add(cbTree, BorderLayout.CENTER);
			
		//botões
		Font font = new Font("Dialog",Font.PLAIN,11);
		JPanel pnlButtons = new JPanel();
		pnlButtons.setLayout(null);
		pnlButtons.setPreferredSize(new Dimension(250,26));
		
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
		
		getContentPane().add(pnlButtons,BorderLayout.SOUTH);
		
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == btoOk) {
			insertCode();
		}
		this.setVisible(false);
	}
	
	private CheckNode makeNodes(List<String> widgets, String formName) {
		
		HashMap<String, List<String>> hm = new HashMap<String, List<String>>();
		for (String widget : widgets) {
			// Each entry must hold a dot, as in "frame.btn": the first part becomes the parent key
			// and the second the child. An entry without a dot throws on index 1, and children
			// named "selected" are dropped.
			String[] fWidget = widget.split("\\.");
			String parentName = fWidget[0];
			String widgetName = fWidget[1];
			
			if (!widgetName.equals("selected")) {
				if (!hm.containsKey(parentName)) {
					List<String> children = new ArrayList<String>();
					hm.put(parentName, children);
				}
				hm.get(parentName).add(widgetName);
			}
		}
		
		List<String> children = hm.get(formName);
		root = new CheckNode(formName);
		HashSet<String> ht = getDeclaredWidgets();
		loadChildrenNodes(root,children,hm,ht);
		return root;
	}
	
	private HashSet<String> getDeclaredWidgets() {
		String code = txt.getText();
		String widgetsDec;
		String widgets[] = null;
		// With no start marker indexOf gives -1, so p1 ends one below the marker length and the
		// test below fails; the same test rejects an end marker placed before the start.
		int p1 = code.indexOf(COMMENT_START)+COMMENT_START.length();
		int p2 = code.indexOf(COMMENT_END);
		if (p1>=COMMENT_START.length() && p2>=p1) {
			widgetsDec = code.substring(p1, p2);
			widgetsDec = widgetsDec.replaceAll("(?i)DEFINE VARIABLE", "");
			widgetsDec = widgetsDec.replaceAll("(?i)AS WIDGET-HANDLE", "");
			widgetsDec = widgetsDec.replaceAll("  "," ");
			// For "DEFINE VARIABLE btn AS WIDGET-HANDLE." the removals leave " btn ." plus line
			// breaks, and the split yields "btn" alongside fragments such as ".\r\n".
			widgets = widgetsDec.split(" ");
		}
		HashSet<String> ht = new HashSet<String>();
		if (widgets!=null) {		
			for (int i=0;i<widgets.length;i++) ht.add(widgets[i]);
		}	
		return ht;
	}
	
	private void loadChildrenNodes(CheckNode node,List<String> children, HashMap<String, List<String>> hm,HashSet<String> ht) {
		
		for (String widget : children) {
			CheckNode child = new CheckNode(widget);
			if (ht.contains(widget)) {
				child.setSelected(true);
			}
			node.add(child);
			
			// The name check stops a widget listed as its own child from recursing into itself;
			// any other child with an entry in the map gets its own subtree.
			if (hm.containsKey(widget) && !widget.equals(node.getUserObject().toString())) {
				loadChildrenNodes(child, hm.get(widget), hm,ht);
			}
		}
	}
	private void insertCode() {
		// A set, so a name reached twice is declared once, and the set's iteration order fixes the
		// line order.
		Set<String> selectedWidgets = new HashSet<String>();
		getSelectedWidgets(root,selectedWidgets);
		StringBuilder sb = new StringBuilder();
		sb.append(COMMENT_START).append("\r\n");
		for (String widget : selectedWidgets) {
			sb.append("DEFINE VARIABLE ").append(widget).append(" AS WIDGET-HANDLE.\r\n");
		}
		sb.append(COMMENT_END).append("\r\n");
		
		String code = txt.getText();
		int p1 = code.indexOf(COMMENT_START);
		int p2 = code.indexOf(COMMENT_END);
		// The old block and its line break are cut out wherever it is, and the new block always
		// goes at offset 0.
		if (p1>=0 && p2>p1) {
			code = code.substring(0, p1)+code.substring(p2+COMMENT_END.length()).replaceFirst("^\r?\n", "");
		}

		code = sb.toString() + code;
		txt.setText(code);
		txt.setCaretPosition(0);
		
	}
	
	
	private void getSelectedWidgets(CheckNode node,Set<String> widgets) {
		String widgetName = node.getUserObject().toString();
		// The root carries the form name and is never declared, even when checked.
		if (node.isSelected() && !widgetName.equals(formName)) {
			widgets.add(widgetName);
		}
		
		Enumeration<CheckNode> children = node.children();
		while (children.hasMoreElements()) {
			getSelectedWidgets(children.nextElement(),widgets);
		}
	}


	
}
