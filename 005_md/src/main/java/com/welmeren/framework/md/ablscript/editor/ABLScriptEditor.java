/*
 * Builds the script editor window: a black toolbar of link-style buttons and a search field above
 * a tabbed pane holding one TabTextArea per opened script. Clicks, tab changes and Ctrl+V in the
 * search field are all forwarded to ABLScriptEditorControl, which reads editor state back through
 * the getters here. openScript is the entry point from the applet and reuses an existing tab when
 * the same script full name is already open. Several getters share a fallback that selects the
 * first tab when no tab is selected.
 */
package com.welmeren.framework.md.ablscript.editor;

import com.welmeren.framework.md.ablscript.ABLScriptApplet;
import com.welmeren.framework.md.ablscript.editor.text.JEditTextArea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Interface do editor para programadores.<br>
 * Definirá os parametros basicos do editor.<br>
 */
@SuppressWarnings({ "unchecked", "serial" })
public class ABLScriptEditor extends JFrame implements ActionListener, WindowListener, ChangeListener, KeyListener {
	
	private JTabbedPane tabPane;

	private LinkLabel btoCompile;

	private LinkLabel btoSave;

	private LinkLabel btoSaveAll;

	private LinkLabel btoSaveToFile;

	private LinkLabel btoCloseAll;

	private LinkLabel btoCut;

	private LinkLabel btoCopy;

	private LinkLabel btoPaste;

	private LinkLabel btoNext;

	private LinkLabel btoFont;

	private LinkLabel btoFontPlus;

	private LinkLabel btoFontMinus;

	private LinkLabel btoShortCuts;

	private JTextField txtFind;

	private Font toolBarFont;

	// Created in the constructor before makeUI, because the tab pane's change listener calls
	// control.enableSaveButtons as soon as tabs are added or switched.
	private ABLScriptEditorControl control;

	// When true, closing the window ends the whole JVM; the applet creates the editor with false.
	private boolean standAlone;
	
	// Font size reapplied to the text areas on every openScript, so a newly opened tab matches the
	// size last chosen through setTxtFontSize.
	private int txtFontSize = 12;

	/**
	 * Construtor do ABLScriptEditor.
	 * 
	 * @param standAlone
	 * @param ablsa
	 */
	public ABLScriptEditor(boolean standAlone, ABLScriptApplet ablsa) {
		super("ABLScript Editor");
		this.standAlone = standAlone;
		setBounds(100, 100, 950, 600);
		control = new ABLScriptEditorControl(this, ablsa);
		makeUI();
	}

	/**
	 * Retorna o control do editor.
	 */
	public ABLScriptEditorControl getControl() {
		return control;
	}

	/**
	 * Inicializa os recursos graficos do editor.
	 */
	private void makeUI() {
		this.addWindowListener(this);

		JPanel toolBar = new JPanel();
		toolBar.setPreferredSize(new Dimension(1000, 30));
		toolBar.setBackground(Color.BLACK);
		// With a null layout, every toolbar child is placed only by its setBounds call, so
		// changing a label may require adjusting the x offsets of the buttons that follow it.
		toolBar.setLayout(null);
		Font font = toolBar.getFont();
		toolBarFont = new Font("Dialog", font.getStyle(), 10);

		btoCompile = makeButton("compile", "Compilar", "Compila o script");
		btoCompile.setBounds(5, 4, 45, 20);
		toolBar.add(btoCompile);

		btoSave = makeButton("save", "Salvar", "Salva o script");
		btoSave.setBounds(63, 4, 40, 20);
		btoSave.setEnabled(true);
		toolBar.add(btoSave);

		btoSaveAll = makeButton("saveAll", "Salvar Todos", "Salva todos os scripts");
		btoSaveAll.setBounds(110, 4, 65, 20);
		btoSaveAll.setEnabled(true);
		toolBar.add(btoSaveAll);

		btoSaveToFile = makeButton("saveToFile", "Salvar em Arquivo", "Salva script em arquivo");
		btoSaveToFile.setBounds(185, 4, 90, 20);
		toolBar.add(btoSaveToFile);

		btoCloseAll = makeButton("closeAll", "Fechar Todos", "Fecha todos os scripts");
		btoCloseAll.setBounds(290, 4, 70, 20);
		toolBar.add(btoCloseAll);

		btoCut = makeButton("cut", "Recortar", "Recorta o script selecionado");
		btoCut.setBounds(420, 4, 45, 20);
		toolBar.add(btoCut);

		btoCopy = makeButton("copy", "Copiar", "Copia o script selecionado");
		btoCopy.setBounds(475, 4, 35, 20);
		toolBar.add(btoCopy);

		btoPaste = makeButton("paste", "Colar", "Cola o script selecionado");
		btoPaste.setBounds(519, 4, 30, 20);
		toolBar.add(btoPaste);

		btoFontMinus = makeButton("fontMinus", "A-", "Diminui o tamanho da fonte do editor");
		btoFontMinus.setBounds(595, 4, 25, 20);
		toolBar.add(btoFontMinus);

		btoFontPlus = makeButton("fontPlus", "A+", "Aumenta o tamanho da fonte do editor");
		btoFontPlus.setBounds(620, 4, 25, 20);
		toolBar.add(btoFontPlus);

		txtFind = new JTextField();
		txtFind.setBounds(670, 4, 150, 23);
		txtFind.setFont(toolBarFont);
		txtFind.setToolTipText("Sens\u00c3\u00advel \u00c3\u00a0 caixa");
		txtFind.addKeyListener(this);
		toolBar.add(txtFind);

		// Built directly rather than through makeButton, so it gets the listener and font but no
		// tooltip and no setOpaque(false).
		btoNext = new LinkLabel("Procurar");
		btoNext.setBounds(830, 1, 58, 28);
		btoNext.addActionListener(this);
		btoNext.setFont(toolBarFont);
		toolBar.add(btoNext);
		
		btoShortCuts = makeButton("shortCuts", "Atalhos", "Lista de atalhos do editor.");
		btoShortCuts.setBounds(900, 1 , 50, 28);
		toolBar.add(btoShortCuts);

		JPanel rootPanel = new JPanel();
		rootPanel.setLayout(new BorderLayout());

		tabPane = new JTabbedPane();
		// Registering this listener makes every addTab and selection change call stateChanged,
		// refreshing the save buttons.
		tabPane.addChangeListener(this);
		tabPane.setBackground(new Color(225, 235, 241));

		rootPanel.add(toolBar, BorderLayout.NORTH);
		rootPanel.add(tabPane, BorderLayout.CENTER);

		this.setContentPane(rootPanel);
		
		setEditorIcon();
	}

	private void setEditorIcon() {
		// The icon is loaded from the classpath root, so the image must be packaged alongside the
		// classes.
		ImageIcon img = new ImageIcon(this.getClass().getResource("/images/editor.png"));
		this.setIconImage(img.getImage());
	}

	/**
	 * Abre o script.
	 * 
	 * @param script
	 */
	public String openScript(Script script) {
		// A fresh TabTextArea is built even when the script is already open; it is used only for
		// comparison and discarded if a matching tab exists.
		TabTextArea tab = new TabTextArea(control, script);
		int tabIndex = getTabIndex(tab);

		if (tabIndex == -1) {
			tabPane.addTab(tab.getTabName(), null, tab, tab.getLimitedScriptFullName());
			tabPane.setSelectedComponent(tab);
			// The custom title panel replaces the plain tab title for the just-selected tab, which
			// is why selection happens before this call.
			tabPane.setTabComponentAt(tabPane.getSelectedIndex(), tab.getTabTitlePanel());
			btoCloseAll.setEnabled(true);
			btoSaveToFile.setEnabled(true);
		} else {
			tabPane.setSelectedIndex(tabIndex);
		}

		// Applies to whichever tab is selected now, new or existing, so reopening a read-only
		// script makes its STANDARD area non-editable again.
		getTxt("STANDARD").setEditable(!script.isReadOnly());
		control.changeFontSize(this.txtFontSize);
		control.enableFontButtons(true);
		
		// Restores the frame if it was iconified, so a repeated open brings the editor back into
		// view.
		setState(NORMAL);
		
		// Returns the Flex UID of the script passed in, even when an already open tab was selected
		// instead.
		return script.getFlexUID();
	}

	/**
	 * Cria botoes.
	 * 
	 * @param name
	 * @param label
	 * @param tooltip
	 */
	private LinkLabel makeButton(String name, String label, String tooltip) {
		LinkLabel bto = new LinkLabel(label);
		bto.setOpaque(false);
		bto.setFont(toolBarFont);
		bto.addActionListener(this);
		bto.setToolTipText(tooltip);

		return bto;
	}

	/**
	 * Verifica se a aba informada ja esta aberta na IDE.
	 * 
	 * @param tab
	 */
	private int getTabIndex(TabTextArea tab) {
		int x = tabPane.getComponentCount();
		int tabIndex = 0;
		for (int i = 0; i < x; i++) {
			if (tabPane.getComponent(i) instanceof TabTextArea) {
				TabTextArea tabOpen = (TabTextArea) tabPane.getComponent(i);
				if (tabOpen.getScript().getScriptFullName().equals(tab.getScript().getScriptFullName())) {
					return tabIndex;
				}
				tabIndex++;
			}
		}
		return -1;
	}

	// PARA teste
	private String readFile() {
		// Reads Teste.abl from the working directory, appending a newline after every line
		// including the last; any read error is printed and yields null.
		File file = new File("Teste.abl");
		FileReader fr = null;
		BufferedReader br = null;
		try {
			fr = new FileReader(file);
			br = new BufferedReader(fr);
			String line = br.readLine();
			StringBuilder sb = new StringBuilder();
			while (line != null) {
				sb.append(line);
				sb.append("\n");
				line = br.readLine();
			}

			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (fr != null) {
					fr.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (Exception ee) {}
		}

	}

	public void actionPerformed(ActionEvent ae) {
		// Sources are compared by reference against the button fields, so a new button needs its
		// own branch here as well as registration through makeButton.
		if (ae.getSource() == btoCompile) {
			control.buttonCompileClicked();

		} else if (ae.getSource() == btoSave) {
			// The selected component is cast directly; with no tab selected the control receives
			// null.
			control.buttonSaveClicked((TabTextArea) getTabPane().getSelectedComponent());
		} else if (ae.getSource() == btoSaveAll) {
			control.buttonSaveAllClicked();
		} else if (ae.getSource() == btoSaveToFile) {
			control.buttonSaveToFileClicked();
		} else if (ae.getSource() == btoCloseAll) {
			control.buttonCloseAllClicked();
		} else if (ae.getSource() == btoCut) {
			control.buttonCutClicked();
		} else if (ae.getSource() == btoCopy) {
			control.buttonCopyClicked();
		} else if (ae.getSource() == btoPaste) {
			control.buttonPasteClicked();
		} else if (ae.getSource() == btoFontMinus) {
			control.buttonFontMinusClicked();
		} else if (ae.getSource() == btoFontPlus) {
			control.buttonFontPlusClicked();
		} else if (ae.getSource() == btoNext) {
			control.buttonFindNextClicked();
		} else if (ae.getSource() == btoShortCuts) {
			control.buttonShortCutsClicked();
		}
	}

	public JEditTextArea getTxt(String type) {
		TabTextArea tab = (TabTextArea) tabPane.getSelectedComponent();

		// When nothing is selected and there are more than two components with a TabTextArea
		// first, index 0 is selected before reading; otherwise null is returned.
		if ((tab == null) && ((tabPane.getComponentCount() > 2) && (tabPane.getComponent(0) instanceof TabTextArea))) {
			tabPane.setSelectedIndex(0);
			tab = (TabTextArea) tabPane.getSelectedComponent();
		}

		if (tab != null) {
			return tab.getTxt(type);
		}

		return null;
	}

	public TabTextArea getTab() {
		TabTextArea tab = (TabTextArea) tabPane.getSelectedComponent();

		// Same first-tab fallback as getTxt; may return null.
		if ((tab == null) && ((tabPane.getComponentCount() > 2) && (tabPane.getComponent(0) instanceof TabTextArea))) {
			tabPane.setSelectedIndex(0);
			tab = (TabTextArea) tabPane.getSelectedComponent();
		}

		return tab;
	}

	public long getFormId() {
		TabTextArea tab = (TabTextArea) tabPane.getSelectedComponent();

		if ((tab == null) && ((tabPane.getComponentCount() > 2) && (tabPane.getComponent(0) instanceof TabTextArea))) {
			tabPane.setSelectedIndex(0);
			tab = (TabTextArea) tabPane.getSelectedComponent();
		}

		// Returns 0 when no tab can be found, so callers cannot tell that case from a script whose
		// form id is 0.
		if (tab != null) {
			return tab.getScript().getFormId();
		}

		return 0;
	}

	public List<JEditTextArea> getAllTxt() {
		int numTabs = tabPane.getComponentCount();
		List<JEditTextArea> list = new ArrayList<JEditTextArea>();
		for (int i = 0; i < numTabs; i++) {
			JComponent comp = (JComponent) tabPane.getComponent(i);
			if (comp instanceof TabTextArea) {
				TabTextArea tab = (TabTextArea) tabPane.getComponent(i);
				// The STANDARD area is added unconditionally, while BEFORE and AFTER are added
				// only when the tab has them, so each tab contributes one to three entries.
				list.add(tab.getTxt("STANDARD"));
				if (tab.getTxt("BEFORE") != null) {
					list.add(tab.getTxt("BEFORE"));
				}
				if (tab.getTxt("AFTER") != null) {
					list.add(tab.getTxt("AFTER"));
				}
			}
		}
		return list;
	}

	public String getFindText() {
		return txtFind.getText();
	}

	public LinkLabel getBtoFontMinus() {
		return btoFontMinus;
	}

	public LinkLabel getBtoFontPlus() {
		return btoFontPlus;
	}

	public JTabbedPane getTabPane() {
		return tabPane;
	}

	public LinkLabel getBtoSave() {
		return btoSave;
	}

	public LinkLabel getBtoSaveAll() {
		return btoSaveAll;
	}

	public LinkLabel getBtoSaveToFile() {
		return btoSaveToFile;
	}

	public LinkLabel getBtoCloseAll() {
		return btoCloseAll;
	}

	public JTextField getTxtFind() {
		return txtFind;
	}

	public void showWaitCursor(boolean wait) {
		if (wait) {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
		} else {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	public void windowOpened(WindowEvent e) {}

	// Outside stand-alone mode the frame is only closed by the default close operation, so the
	// applet's retained editor instance can be shown again by openEditor.
	public void windowClosing(WindowEvent e) {
		if (standAlone) {
			System.exit(0);
		}
	}

	public void windowClosed(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowActivated(WindowEvent e) {}

	public void windowDeactivated(WindowEvent e) {}

	public void stateChanged(ChangeEvent e) {
		// Fires on every tab switch or addition so save button state follows the selected script.
		control.enableSaveButtons();
	}

	public boolean getStandAlone() {
		return standAlone;
	}
	
	/**
	 * Seta tamanho da fonte.
	 * 
	 * @param size
	 */
	public void setTxtFontSize(int size) {
		this.txtFontSize = size;
	}

	public void keyTyped(KeyEvent ke) {}

	public void keyPressed(KeyEvent ke) {
		// Only Ctrl+V in the search field is intercepted; pasting is delegated to the control
		// instead of relying on the field's own handling.
		if (ke.getKeyCode() == KeyEvent.VK_V && ke.isControlDown()) {
			control.txtFindPaste();
		}
	}

	public void keyReleased(KeyEvent ke) {}
}
