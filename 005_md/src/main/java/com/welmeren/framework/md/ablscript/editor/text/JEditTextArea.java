package com.welmeren.framework.md.ablscript.editor.text;

import com.welmeren.framework.md.ablscript.editor.ABLScriptEditorControl;
import com.welmeren.framework.md.ablscript.editor.TabTextArea;
import com.welmeren.framework.md.ablscript.editor.WidgetTreeFrame;
import com.welmeren.framework.md.ablscript.editor.codecomplete.CodeCompleteFrame;
import com.welmeren.framework.md.ablscript.editor.temptable.TempTableFrame;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

import org.syntax.jedit.DefaultInputHandler;
import org.syntax.jedit.SyntaxDocument;

/**
 * Area de texto do editor (jEdit), com as teclas do ABLScript:<br>
 * Ctrl+S salva, Ctrl+Espaco completa a palavra, Ctrl+Shift+H declara os componentes do
 * formulario e Ctrl+Shift+T cria uma temp-table.
 */
@SuppressWarnings("serial")
public class JEditTextArea extends org.syntax.jedit.JEditTextArea {

	private SaveListener saveListener;

	private TabTextArea parent;

	private boolean textChanged;

	private boolean changingFontSize;

	public JEditTextArea() {
		// jEdit's defaults hand every area the same document and key bindings
		setDocument(new SyntaxDocument());
		DefaultInputHandler inputHandler = new DefaultInputHandler();
		inputHandler.addDefaultKeyBindings();
		setInputHandler(inputHandler);
		inputHandler.addKeyBinding("C+S", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (saveListener != null) {
					saveListener.saveScript(JEditTextArea.this);
				}
			}
		});
		inputHandler.addKeyBinding("C+SPACE", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openCodeComplete();
			}
		});
		inputHandler.addKeyBinding("CS+H", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openWidgetTree();
			}
		});
		inputHandler.addKeyBinding("CS+T", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openTempTable();
			}
		});
	}

	/**
	 * Abre a lista de palavras-chave num popup no caret, posicionada na palavra antes dele.
	 */
	public void openCodeComplete() {
		int caret = getCaretPosition();
		String text = getText();
		int start = caret;
		while (start > 0 && (Character.isLetterOrDigit(text.charAt(start - 1)) || text.charAt(start - 1) == '-'
				|| text.charAt(start - 1) == '_')) {
			start--;
		}
		CodeCompleteFrame frame = new CodeCompleteFrame(text.substring(start, caret), this, caret);
		int line = getCaretLine();
		Point point = new Point(offsetToX(line, caret - getLineStartOffset(line)), lineToY(line + 1));
		SwingUtilities.convertPointToScreen(point, getPainter());
		Popup popup = PopupFactory.getSharedInstance().getPopup(this, frame, point.x, point.y);
		frame.setPopup(popup);
		popup.show();
	}

	/**
	 * Abre a arvore de componentes do formulario do script.
	 */
	public void openWidgetTree() {
		ABLScriptEditorControl control = parent.getControl();
		List<String> widgets = control.getFormWidgets(parent.getScript().getFormId());
		if (widgets != null && !widgets.isEmpty()) {
			new WidgetTreeFrame(getFrame(), this, widgets, getFormName(widgets)).setVisible(true);
		}
	}

	/**
	 * Abre o dialogo de criacao de temp-table no caret.
	 */
	public void openTempTable() {
		new TempTableFrame(getFrame(), this, getCaretPosition(), parent.getControl().getABLScriptApplet().getService())
				.setVisible(true);
	}

	/**
	 * O formulario e o pai ("pai.nome") que nao e filho de ninguem.
	 */
	private static String getFormName(List<String> widgets) {
		Set<String> children = new HashSet<String>();
		for (String widget : widgets) {
			children.add(widget.substring(widget.indexOf('.') + 1));
		}
		for (String widget : widgets) {
			String parentName = widget.substring(0, widget.indexOf('.'));
			if (!children.contains(parentName)) {
				return parentName;
			}
		}
		return widgets.get(0).substring(0, widgets.get(0).indexOf('.'));
	}

	private JFrame getFrame() {
		return (JFrame) SwingUtilities.getWindowAncestor(this);
	}

	public void setSaveListener(SaveListener saveListener) {
		this.saveListener = saveListener;
	}

	/**
	 * The TabTextArea that holds this area; the area itself sits in its card panel.
	 */
	public void setParent(TabTextArea parent) {
		this.parent = parent;
	}

	@Override
	public TabTextArea getParent() {
		return parent;
	}

	public boolean isTextChanged() {
		return textChanged;
	}

	public void setTextChanged(boolean textChanged) {
		this.textChanged = textChanged;
	}

	public boolean isChangingFontSize() {
		return changingFontSize;
	}

	public void setChangingFontSize(boolean changingFontSize) {
		this.changingFontSize = changingFontSize;
	}
}
