/*
 * Shows one Script in a tab. Standard code goes in a card-stacked editor, and before/after editors
 * are created only when that code exists or the user selects that view. A status bar shows the
 * name, the caret line/column, the text length and three view toggles. Caret events from the
 * editors refresh the status bar and compare the text with a recorded baseline, to put an asterisk
 * on the tab title and enable the control's save buttons. selectedButton records the visible view;
 * getTxt, getCode and getCarretPos resolve any type other than the three view constants to it, and
 * actionPerformed handles both the title's close button and the toggles.
 */
package com.welmeren.framework.md.ablscript.editor;

import com.welmeren.framework.md.ablscript.editor.syntax.ABLScriptTokenMarker;
import com.welmeren.framework.md.ablscript.editor.text.JEditTextArea;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Panel que será colocado num tab. Dentro desse panel tem o JEditTextArea do Editor e uma
 * status bar.
 * 
 */
public class TabTextArea extends JPanel implements ActionListener, CaretListener {
	private ABLScriptEditorControl control;
	private Script script;
	private JEditTextArea txt;
	private JEditTextArea txtBefore;
	private JEditTextArea txtAfter;
	private JPanel pnlStack;

	// status bar
	private JLabel lblCompName;
	private JLabel lblLineCol;
	private JLabel lblDocSize;

	// tab title
	private JLabel lblTitle;
	private JPanel pnlTitle;
	private String scriptFullName;
	private String tabName;
	/**
	 * Baseline text per editor for putStarToTabTitle; "" means no baseline has been recorded yet.
	 */
	private String lastText = "";
	private String lastTextBefore = "";
	private String lastTextAfter = "";

	// radio buttons antes padrao depois
	private JToggleButton btoBefore;
	private JToggleButton btoStandard;
	private JToggleButton btoAfter;
	/**
	 * Mirror which view is shown, so a click on the toggle that is already active does not show
	 * its card again.
	 */
	private boolean beforeOn = false;
	private boolean standardOn = true;
	private boolean afterOn = false;

	public static final String TXT_BEFORE = "BEFORE";
	public static final String TXT_STANDARD = "STANDARD";
	public static final String TXT_AFTER = "AFTER";
	/**
	 * No branch in getTxt, getCode or getCarretPos matches this value, so it falls through to the
	 * view held in selectedButton.
	 */
	public static final String TXT_CURRENT = "CURRENT";
	/**
	 * Changed only by showTxt, after any lazy editor creation. It starts at the standard view to
	 * match the first card in pnlStack.
	 */
	private String selectedButton = TXT_STANDARD;

	public TabTextArea(ABLScriptEditorControl control, Script script) {
		this.control = control;
		this.script = script;

		scriptFullName = script.getScriptFullName();
		// The tab name is the text after the last '.', or the whole name when there is none, since
		// lastIndexOf then gives -1.
		tabName = scriptFullName.substring(scriptFullName.lastIndexOf(".") + 1);
		setBackground(Color.WHITE);

		// ##makeUI
		makeUI();

		// These calls need makeUI to have created txt and lblCompName. The before/after checks
		// below also run after makeUI, so they see the script as it stands after makeUI's
		// getBeforeAfterScript call.
		lblCompName.setText(getLimitedScriptFullName());
		txt.setText(script.getCode());
		txt.setCaretPosition(0);
		txt.setSaveListener(control);
		txt.setParent(this);

		// ##addTxtBefore
		if (script.getCodeBefore() != null && !"".equals(script.getCodeBefore()))
			addTxtBefore();

		// ##addTxtAfter
		if (script.getCodeAfter() != null && !"".equals(script.getCodeAfter()))
			addTxtAfter();

		/*
		 * O evento "varDefinition" não conta com botões de "antes" e "depois".
		 */
		if (script.getEventName().endsWith("varDefinition")) {
			btoBefore.setVisible(false);
			btoAfter.setVisible(false);
		}

	}

	/**
	 * Cria o UI do painel, ou seja, o controle ABLScript editor e statusbar.
	 */
	private void makeUI() {
		setLayout(new BorderLayout());

		txt = new JEditTextArea();
		txt.setTokenMarker(new ABLScriptTokenMarker());
		txt.setBorder(new LineBorder(Color.DARK_GRAY));
		txt.blinkCaret();
		txt.addCaretListener(this);

		pnlStack = new JPanel();
		pnlStack.setLayout(new CardLayout());
		// A read-only script is shown too; the editor makes its area not editable.
		pnlStack.add(txt, TXT_STANDARD);
		this.add(pnlStack, BorderLayout.CENTER);
		this.add(makeStatusBarUI(), BorderLayout.SOUTH);

		// This must run after makeStatusBarUI, which creates btoBefore and btoAfter. Only
		// non-library scripts with an event id above 0 get the toggles enabled and ask the control
		// for their before/after code. An exception from that request is dropped, and the toggles
		// stay enabled.
		if (script.getLibType() == null && script.getEventId() > 0) {
			btoBefore.setEnabled(true);
			btoAfter.setEnabled(true);
			try {
				control.getBeforeAfterScript(script);
			} catch (Exception e) {
				// falha ao buscar os scripts antes/depois e ignorada
			}
		}
	}

	/**
	 * Cria o UI da statusBar com 2 paineis, um no centro e um a Direita
	 */
	private JPanel makeStatusBarUI() {
		JPanel statusBar = new JPanel();
		// Library scripts widen the name panel to 790 and narrow the right panel to 210; other
		// scripts use 540 and 460. Both layouts add up to the 1000-pixel preferred bar width.
		int width = 540;
		int height = 22;

		// se for script de biblioteca, nao mostra os botoes de antes depois
		if (script.getLibType() != null) {
			width = 790;
		}

		statusBar.setPreferredSize(new Dimension(1000, height));
		statusBar.setLayout(new BorderLayout());

		Font font = new Font("Dialog", Font.PLAIN, 11);

		JPanel pnl1 = new JPanel();
		pnl1.setPreferredSize(new Dimension(width, height));
		// With a null layout, children are placed only by the absolute setBounds values below.
		pnl1.setLayout(null);
		lblCompName = new JLabel();
		lblCompName.setFont(font);
		lblCompName.setBounds(10, 5, 530, 15);
		pnl1.add(lblCompName);
		statusBar.add(pnl1, BorderLayout.CENTER);

		JPanel pnl2 = new JPanel();

		width = 460;
		// se for script de biblioteca, nao mostra os botoes de antes depois
		if (script.getLibType() != null) {
			width = 210;
		}

		pnl2.setPreferredSize(new Dimension(width, height));
		pnl2.setLayout(null);
		lblLineCol = new JLabel();
		lblLineCol.setBounds(0, 5, 60, 15);
		lblLineCol.setFont(font);
		pnl2.add(lblLineCol);
		lblDocSize = new JLabel();
		lblDocSize.setBounds(70, 5, 110, 15);
		lblDocSize.setFont(font);
		pnl2.add(lblDocSize);

		// All three toggles are created even for library scripts, which never add them to the
		// panel, so later setEnabled and setVisible calls need no null checks. Before and after
		// start disabled; makeUI enables them for event scripts.
		btoBefore = new JToggleButton("Antes");
		btoBefore.setBounds(202, -2, 80, 22);
		btoBefore.setFont(font);
		btoBefore.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		btoBefore.setActionCommand(TXT_BEFORE);
		btoBefore.addActionListener(this);
		btoBefore.setEnabled(false);
		if (script.getLibType() == null) {
			pnl2.add(btoBefore);
		}

		btoStandard = new JToggleButton("Padrao");
		btoStandard.setBounds(281, -2, 80, 22);
		btoStandard.setFont(font);
		btoStandard.setBorder(new SoftBevelBorder(BevelBorder.RAISED));
		btoStandard.setActionCommand(TXT_STANDARD);
		btoStandard.addActionListener(this);
		btoStandard.getModel().setSelected(true);
		if (script.getLibType() == null) {
			pnl2.add(btoStandard);
		}

		btoAfter = new JToggleButton("Depois");
		btoAfter.setBounds(360, -2, 80, 22);
		btoAfter.setFont(font);
		btoAfter.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		btoAfter.setActionCommand(TXT_AFTER);
		btoAfter.addActionListener(this);
		btoAfter.setEnabled(false);
		if (script.getLibType() == null) {
			pnl2.add(btoAfter);
		}
		statusBar.add(pnl2, BorderLayout.EAST);

		return statusBar;
	}

	public ABLScriptEditorControl getControl() {
		return control;
	}

	/**
	 * Retorna um nome de componente limitado, ie, não irá retornar o full name mas o nome
	 * formatado para caber no tamanho da status bar.<br>
	 * 
	 * Se o nome tiver seis ou mais pontos, mantém os seis primeiros segmentos, seguidos de
	 * "..." e do último segmento.
	 * @return o nome do componente ou biblioteca, possivelmente abreviado
	 */
	public String getLimitedScriptFullName() {
		String name = "";
		try {
			// x counts the dots found, and the loop stops at the sixth. For "a.b.c.d.e.f.g.h", pos
			// ends at index 11 and the result is "a.b.c.d.e.f...h". With only five dots, x stays
			// at 5 and the full name is returned. An exception leaves the result "".
			int pos = scriptFullName.indexOf(".");
			int x = 1;

			while (pos > 0 && x < 6) {
				pos = scriptFullName.indexOf(".", pos + 1);
				if (pos > 0)
					++x;
			}

			if (x == 6)
				name =
						scriptFullName.substring(0, pos)
								+ "..."
								+ scriptFullName.substring(scriptFullName.lastIndexOf(".") + 1);
			else
				name = scriptFullName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * Retorna o script que está sendo exibido por esse TabTextArea
	 */
	public Script getScript() {
		return script;
	}

	public String getTabName() {
		return tabName;
	}

	/**
	 * The before or after editor is returned as null until it has been created.
	 */
	public JEditTextArea getTxt(String type) {
		if (type.equals(TXT_STANDARD))
			return txt;
		else if (type.equals(TXT_BEFORE))
			return txtBefore;
		else if (type.equals(TXT_AFTER))
			return txtAfter;
		else {
			if (selectedButton.equals(TXT_STANDARD))
				return txt;
			else if (selectedButton.equals(TXT_BEFORE))
				return txtBefore;
			else
				return txtAfter;
		}
	}

	/**
	 * Unlike getTxt, a before or after editor that does not exist yet yields "" and not null.
	 */
	public String getCode(String type) {
		String script = "";
		if (type.equals(TXT_STANDARD)) {
			script = txt.getText();
		} else if (type.equals(TXT_BEFORE)) {
			if (txtBefore != null)
				script = txtBefore.getText();
		} else if (type.equals(TXT_AFTER)) {
			if (txtAfter != null)
				script = txtAfter.getText();
		} else {
			if (selectedButton.equals(TXT_STANDARD))
				script = txt.getText();
			else if (selectedButton.equals(TXT_BEFORE)) {
				if (txtBefore != null)
					script = txtBefore.getText();
			} else {
				if (txtAfter != null)
					script = txtAfter.getText();
			}
		}

		return script;
	}

	/**
	 * Writes to a before or after editor that does not exist are dropped. Any other type,
	 * TXT_CURRENT included, does nothing.
	 */
	public void setCode(String script, String type) {
		if (type.equals(TXT_STANDARD))
			txt.setText(script);
		else if (type.equals(TXT_BEFORE)) {
			if (txtBefore != null)
				txtBefore.setText(script);
		} else if (type.equals(TXT_AFTER)) {
			if (txtAfter != null)
				txtAfter.setText(script);
		}
	}

	/**
	 * Falls back to 0 when the requested editor does not exist.
	 */
	public int getCarretPos(String type) {
		int pos = 0;
		if (type.equals(TXT_STANDARD)) {
			pos = txt.getCaretPosition();
		} else if (type.equals(TXT_BEFORE)) {
			if (txtBefore != null)
				pos = txtBefore.getCaretPosition();
		} else if (type.equals(TXT_AFTER)) {
			if (txtAfter != null)
				pos = txtAfter.getCaretPosition();
		} else {
			if (selectedButton.equals(TXT_STANDARD))
				pos = txt.getCaretPosition();
			else if (selectedButton.equals(TXT_BEFORE)) {
				if (txtBefore != null)
					pos = txtBefore.getCaretPosition();
			} else {
				if (txtAfter != null)
					pos = txtAfter.getCaretPosition();
			}
		}
		return pos;
	}

	/**
	 * Builds the before editor the same way as txt and registers it in pnlStack under TXT_BEFORE,
	 * the name showTxt passes to CardLayout.show. The text and caret are set after it is added;
	 * any exception is printed and swallowed.
	 */
	private void addTxtBefore() {
		try {
			txtBefore = new JEditTextArea();
			txtBefore.setTokenMarker(new ABLScriptTokenMarker());
			txtBefore.setBorder(new LineBorder(Color.DARK_GRAY));
			txtBefore.blinkCaret();
			txtBefore.addCaretListener(this);
			pnlStack.add(txtBefore, TXT_BEFORE);
			txtBefore.setText(script.getCodeBefore());
			txtBefore.setCaretPosition(0);
			txtBefore.setParent(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as addTxtBefore, for the after code, registered under TXT_AFTER.
	 */
	private void addTxtAfter() {
		try {
			txtAfter = new JEditTextArea();
			txtAfter.setTokenMarker(new ABLScriptTokenMarker());
			txtAfter.setBorder(new LineBorder(Color.DARK_GRAY));
			txtAfter.blinkCaret();
			txtAfter.addCaretListener(this);
			pnlStack.add(txtAfter, TXT_AFTER);
			txtAfter.setText(script.getCodeAfter());
			txtAfter.setCaretPosition(0);
			txtAfter.setParent(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cria o panel do tab. O panel tem titulo e um botão para fechar o tab.
	 */
	public JPanel getTabTitlePanel() {
		// Built once and cached, so repeated calls return the same panel and the same lblTitle
		// that the asterisk methods edit.
		if (pnlTitle == null) {
			pnlTitle = new JPanel(); // flow layout
			// ## label com nome
			lblTitle = new JLabel(getTabName());
			lblTitle.setFont(new Font("Dialog", Font.PLAIN, 11));
			lblTitle.setForeground(new Color(35, 97, 164)); // azul
			pnlTitle.setOpaque(false);
			lblTitle.setOpaque(false);
			pnlTitle.add(lblTitle);

			// ## o botão para fechar
			JButton bto = new JButton(new ImageIcon(getClass().getResource("/images/close.png")));
			// The command carries the tab name after "closetab - ", and actionPerformed passes it
			// unchanged to control.buttonCloseTabClicked.
			bto.setActionCommand("closetab - " + getTabName());
			bto.setOpaque(false);
			bto.setToolTipText("Fecha Tab");
			bto.addActionListener(this);
			bto.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
			pnlTitle.add(bto);
			pnlTitle.setName(getTabName());
		}
		return pnlTitle;
	}

	@Override
	public void caretUpdate(CaretEvent ce) {
		JEditTextArea txta = (JEditTextArea) ce.getSource();

		updateStatusBar(txta);
		// Every caret move refreshes the status bar. The change check runs only while the editor
		// is not yet flagged as changed and is not changing its font size.
		if (!txta.isTextChanged() && !txta.isChangingFontSize())
			putStarToTabTitle(txta);
	}

	/**
	 * Atualiza status bar com info sobre posicao linha/coluna do caret e tamanho do texto.
	 */
	private void updateStatusBar(JEditTextArea txta) {
		int line, col, caretpos, docLenght;

		line = txta.getCaretLine();
		caretpos = txta.getCaretPosition();
		col = caretpos - txta.getLineStartOffset(line);
		docLenght = txta.getDocumentLength();
		line++; // mostra linha e coluna comecando em 1 para o usuario
		col++;
		lblLineCol.setText(String.valueOf(line) + " : " + String.valueOf(col));
		lblDocSize.setText("Tamanho: " + String.valueOf(docLenght));
	}

	/**
	 * Procura mudanca no componente e bota um asterisco no titulo da tab nesse caso.
	 */
	private void putStarToTabTitle(JEditTextArea txta) {
		String text = txta.getText();
		// ultimo texto registrado para o editor; se ainda vazio, registra o texto atual
		String lastTxt = null;

		if (txta == txt) {
			lastTxt = lastText;
		} else if (txta == txtBefore) {
			lastTxt = lastTextBefore;
		} else if (txta == txtAfter) {
			lastTxt = lastTextAfter;
		}

		// The first check for an editor only records its text as the baseline. Later checks flag
		// the editor as changed when the text differs. The title gets the "* " prefix once, and
		// lblTitle must already exist, so getTabTitlePanel must have been called before.
		if (lastTxt.equals("")) {
			if (txta == txt) {
				lastText = text;
			} else if (txta == txtBefore) {
				lastTextBefore = text;
			} else if (txta == txtAfter) {
				lastTextAfter = text;
			}
		} else if (!lastTxt.equals(text)) {
			txta.setTextChanged(true);
			if (!lblTitle.getText().startsWith("*")) {
				lblTitle.setText("* " + lblTitle.getText());
			}
			// habilita botoes de salvar no toolbar
			control.enableSaveButtons();
		}

	}

	/**
	 * Retira o asterisco do titulo da tab
	 */
	public void removeAsterisk() {
		// Removes the two-character "* " prefix added by putStarToTabTitle. Call it only while the
		// title carries that prefix.
		lblTitle.setText(lblTitle.getText().substring(2));
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// The only plain JButton that reports here is the close button in the title panel; the
		// three view toggles are JToggleButtons.
		if (ae.getSource() instanceof JButton) { // o botão para fechar
			String actionCmd = ae.getActionCommand();
			control.buttonCloseTabClicked(actionCmd);
		}

		else if (ae.getSource() instanceof JToggleButton) { // botones radio
			JToggleButton tgb = (JToggleButton) ae.getSource();
			String command = tgb.getActionCommand();
			JEditTextArea txta = null;

			if (command.equals(TXT_BEFORE)) {
				// The card is switched only if this view is not already shown. setButtonsStatus
				// still runs on every click to restore the toggle states.
				if (!beforeOn)
					showTxt(TXT_BEFORE);

				setButtonsStatus(true, false, false);
				txta = txtBefore;
			} else if (command.equals(TXT_STANDARD)) {
				if (!standardOn)
					showTxt(TXT_STANDARD);

				setButtonsStatus(false, true, false);
				txta = txt;
			} else if (command.equals(TXT_AFTER)) {
				if (!afterOn)
					showTxt(TXT_AFTER);

				setButtonsStatus(false, false, true);
				txta = txtAfter;
			}

			// txta is read after showTxt, so a before or after editor created by this click is the
			// one used.
			updateStatusBar(txta); // update linha coluna e tals
		}
	}

	private void showTxt(String type) {
		CardLayout cards = (CardLayout) pnlStack.getLayout();

		// A before or after editor is created on its first selection, before selectedButton
		// changes, so the card named by type exists when CardLayout.show runs.
		if (type.equals(TXT_BEFORE)) {
			if (txtBefore == null)
				addTxtBefore();
			selectedButton = TXT_BEFORE;
		} else if (type.equals(TXT_AFTER)) {
			if (txtAfter == null)
				addTxtAfter();
			selectedButton = TXT_AFTER;
		} else
			selectedButton = TXT_STANDARD;

		cards.show(pnlStack, type);
	}

	/**
	 * The toggles are not in a button group, so each model is set explicitly. Only the chosen
	 * toggle stays selected, even when the active one is clicked again, and a raised bevel marks
	 * it.
	 */
	private void setButtonsStatus(boolean bBefore, boolean bStandard, boolean bAfter) {
		beforeOn = bBefore;
		btoBefore.getModel().setSelected(bBefore);
		if (beforeOn) {
			btoBefore.setBorder(new BevelBorder(BevelBorder.RAISED));
		} else {
			btoBefore.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		}
		standardOn = bStandard;
		btoStandard.getModel().setSelected(bStandard);
		if (standardOn) {
			btoStandard.setBorder(new BevelBorder(BevelBorder.RAISED));
		} else {
			btoStandard.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		}
		afterOn = bAfter;
		btoAfter.getModel().setSelected(bAfter);
		if (afterOn) {
			btoAfter.setBorder(new BevelBorder(BevelBorder.RAISED));
		} else {
			btoAfter.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
		}
	}

	/**
	 * True if any existing editor reports a change. Editors that have not been created count as
	 * unchanged.
	 */
	public boolean isTextChanged() {
		boolean textChanged = false;
		if (txt.isTextChanged())
			textChanged = true;

		if (txtBefore != null && txtBefore.isTextChanged())
			textChanged = true;

		if (txtAfter != null && txtAfter.isTextChanged())
			textChanged = true;

		return textChanged;
	}

	/**
	 * Enables or disables the before and after toggles together and leaves the standard toggle as
	 * it is.
	 */
	public void enableBeforeAfterButtons(boolean b) {
		btoBefore.setEnabled(b);
		btoAfter.setEnabled(b);
	}
}
