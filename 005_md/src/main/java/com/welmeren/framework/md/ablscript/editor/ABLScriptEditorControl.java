/*
 * Handles the ABLScript editor's button actions, reading and changing tabs, text areas and buttons
 * through the editor window and calling the applet's service to compile scripts, save them and
 * fetch their before/after code. A save copies a tab's STANDARD, BEFORE and AFTER text into its
 * Script and sends it to the service. It then parses the JSON reply and confirms the change with
 * the IDE through callFlex. Only after that does it rewrite the text areas and clear their change
 * flags. The fontSize field, kept between 11 and 16, decides which font buttons are enabled. The
 * closeAll flag lets a close-all turn both save buttons off at the next save-state refresh.
 * Service, file and clipboard access run inside privileged actions.
 */
package com.welmeren.framework.md.ablscript.editor;

import com.welmeren.framework.md.ablscript.ABLScriptApplet;
import com.welmeren.framework.md.ablscript.editor.text.JEditTextArea;
import com.welmeren.framework.md.ablscript.editor.text.SaveListener;
import com.welmeren.framework.md.ablscript.service.ABLTO;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class ABLScriptEditorControl implements ClipboardOwner, SaveListener{
	
	/**
	 * The editor window; every tab, text area, button and dialog parent is reached through it.
	 */
	private ABLScriptEditor ui;
	private ABLScriptApplet ablsa;
	/**
	 * Set by a close-all and consumed by the next enableSaveButtons call, which then disables both
	 * save buttons whatever the text state and clears the flag.
	 */
	private boolean closeAll;
	/**
	 * Point size applied to every text area; starts at 14, and the font button handlers keep it
	 * within 11 to 16.
	 */
	private int fontSize;

	public ABLScriptEditorControl(ABLScriptEditor ui, ABLScriptApplet ablsa) {
		this.ui = ui;
		this.ablsa = ablsa;
		this.fontSize = 14;
	}

	
	public ABLScriptApplet getABLScriptApplet() {
		return ablsa;
	}
	
	/**
	 * Compiles the current text area's text, but first validates the current tab's three code
	 * areas. That validation only restricts varDefinition scripts.
	 */
	public void buttonCompileClicked() {
		final String script = ui.getTxt("CURRENT").getText();
		if (!validateTabScripts(ui.getTab())) return;
		
		AccessController.doPrivileged(new PrivilegedAction<Object>() {
			public Object run() {
				ui.showWaitCursor(true);
				// Without a service only the wait cursor toggles and nothing is compiled.
				if (ablsa.getService() != null) {
					try {
						String result = ablsa.getService().compileScript(script, ui.getFormId());
						// move the caret to the line reported by the compiler, if any
						int linePos = result.indexOf("at line ") + 8;
						// An absent marker makes indexOf return -1, so linePos becomes 7 and fails
						// this test. For "Error at line 12, col 3", indexOf gives 6, linePos is
						// 14, and the substring up to the next comma is "12".
						// The caret moves only when a comma follows the line number; the message is
						// shown either way.
						if (linePos > 8 && result.indexOf(",", linePos) > linePos) {
							String lineNum = result.substring(linePos, result.indexOf(",", linePos));
							// The reported line number becomes a pixel row via lineToY and then
							// the offset at x 10 on that row. A non-numeric number throws and is
							// shown as a compile error below.
							int y = ui.getTxt("CURRENT").lineToY(Integer.parseInt(lineNum));
							int pos = ui.getTxt("CURRENT").xyToOffset(10, y);
							ui.getTxt("CURRENT").setCaretPosition(pos);
							ui.getTxt("CURRENT").setCaretBlinkEnabled(true);
						}
						JOptionPane.showMessageDialog(ui, result);
					} catch (Exception e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(ui, "Erro compilando o script.\n" + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
					} 
				}	
				ui.showWaitCursor(false);
				return null;
			}
		});
	}

	/**
	 * Saves one tab's script, then brings the tab's text areas, the IDE and the save buttons up to
	 * date with the stored version.
	 */
	public void buttonSaveClicked(final TabTextArea tab) {
		final Script script = tab.getScript();
		if (!validateTabScripts(tab)) return;
		
		AccessController.doPrivileged(new PrivilegedAction<Object>() {
			public Object run() {
				ui.showWaitCursor(true);
				script.setCode(tab.getCode("STANDARD"));
				// An empty STANDARD code means delete. After confirmation the BEFORE and AFTER
				// code are cleared too, so the service receives a script whose three codes are all
				// empty.
				if (!script.getCode().equals("")) {
					script.setCodeBefore(tab.getCode("BEFORE"));
					script.setCodeAfter(tab.getCode("AFTER"));
				} else {
					int resp = confirmScriptDeletion(tab);
					// Any answer other than index 0 (Ok) aborts here, including Cancel and a
					// closed dialog (-1). The tab text stays untouched.
					if (resp != 0) {
						ui.showWaitCursor(false);
						return null;
					} else {
						tab.setCode("", "BEFORE");
						script.setCodeBefore("");
						tab.setCode("", "AFTER");
						script.setCodeAfter("");
					}
				}
			
				// Caret positions are taken before the server call so they can be restored once
				// the text areas are rewritten.
				int carretPos = tab.getCarretPos("STANDARD");
				int carretPosBefore = tab.getCarretPos("BEFORE");
				int carretPosAfter = tab.getCarretPos("AFTER");
				String flexUID = script.getFlexUID();
				if (ablsa.getService() != null) {
					try {
						String resp = ablsa.getService().saveABLScript(script);
						
						// The six-character prefix is cut before display, so "Error:Invalid" shows
						// "Invalid".
						if (resp.startsWith("Error:")){
							JOptionPane.showMessageDialog(ui, resp.substring(6));
							ui.showWaitCursor(false);
							return null;
						}
						
						// Missing keys come back as null from getJSONValue; present ids come back
						// as their string form.
						JSONObject jsObj =(JSONObject)JSONValue.parse(resp);
						String eventId = getJSONValue("eventId", jsObj);
						String codeBeforeId = getJSONValue("codeBeforeId", jsObj);
						String codeAfterId = getJSONValue("codeAfterId", jsObj);
						
						// The save counts only when eventId parses as a long. Otherwise the else
						// branch shows the eventId value itself as the error message.
						boolean eventIdOk = false;
						if (eventId != null) {
							try {
								script.setEventId(Long.parseLong(eventId));
								eventIdOk = true;
							} catch (Exception e) { }
						}
						if (eventIdOk) {
							boolean updated = true;
							// The IDE confirms by returning the script's flexUID; any other reply,
							// or null, counts as failure.
							String response = (String)ablsa.callFlex("updateScript", new Object[]{script.getCode(), eventId, flexUID});

							// retry the IDE update once before reporting an error
							if (response == null || !response.equals(flexUID)) {
								response = (String)ablsa.callFlex("updateScript", new Object[]{script.getCode(), eventId, flexUID});
								if (response == null || !response.equals(flexUID)) {
									updated = false;
									JOptionPane.showMessageDialog(ui, "Erro atualizando o script na IDE. Tente novamente.", "Erro", JOptionPane.ERROR_MESSAGE);
								} 
							}
							if (updated) {
								// These steps run only after the IDE confirmed. BEFORE and AFTER
								// are rewritten only when their code is non-empty, and their ids
								// are set only when the reply carried them.
								tab.enableBeforeAfterButtons(true);
								tab.getTxt("STANDARD").setText(script.getCode());
								tab.getTxt("STANDARD").setCaretPosition(carretPos);
								tab.getTxt("STANDARD").setTextChanged(false);
								if (!"".equals(script.getCodeBefore())) {
									if (codeBeforeId != null) {
										script.setCodeBeforeId(Long.parseLong(codeBeforeId));
									}
									tab.getTxt("BEFORE").setText(script.getCodeBefore());
									tab.getTxt("BEFORE").setCaretPosition(carretPosBefore);
									tab.getTxt("BEFORE").setTextChanged(false);
								}
								if (!"".equals(script.getCodeAfter())) {
									if (codeAfterId != null) {
										script.setCodeAfterId(Long.parseLong(codeAfterId));
									}
									tab.getTxt("AFTER").setText(script.getCodeAfter());
									tab.getTxt("AFTER").setCaretPosition(carretPosAfter);
									tab.getTxt("AFTER").setTextChanged(false);
								}
								// The save buttons are recomputed and the tab's asterisk removed.
								// A deleted script also gets its before/after buttons disabled by
								// checkForBlankCode.
								enableSaveButtons();
								tab.removeAsterisk();
								checkForBlankCode(script, tab);
							}
						}
						else {
							JOptionPane.showMessageDialog(ui, eventId, "Erro", JOptionPane.ERROR_MESSAGE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} 
				}	
				ui.showWaitCursor(false);
				return null;
			}
		});
	}
	
	/**
	 * SaveListener callback; the text area's parent tab goes through the full single-tab save,
	 * dialogs included.
	 */
	public void saveScript(JEditTextArea txt) {
		buttonSaveClicked(txt.getParent());
	}

	/**
	 * Saves each changed tab in turn through the single-tab save, so each one may raise its own
	 * confirmation or error dialogs.
	 */
	public void buttonSaveAllClicked() {
		ui.showWaitCursor(true);
		Component comps[] = ui.getTabPane().getComponents();
		for (int i = 0; i < comps.length; i++){
			if (comps[i] instanceof TabTextArea) {
				TabTextArea tab = (TabTextArea)comps[i];
				if (tab.isTextChanged()){
					buttonSaveClicked(tab);
				}
			}
		}
		ui.showWaitCursor(false);
	}
	
	/**
	 * Writes the current text to a local file picked in a chooser whose approve button is
	 * relabelled for saving.
	 */
	public void buttonSaveToFileClicked() {
		final String script = ui.getTxt("CURRENT").getText();
		AccessController.doPrivileged(new PrivilegedAction<Object>() {
			public Object run() {
				JFileChooser fc = new JFileChooser();
				fc.setApproveButtonText("Salvar");
				FileNameExtensionFilter filter = new FileNameExtensionFilter("ABLScript", "abls");
				fc.setFileFilter(filter);
				
				int returnVal = fc.showOpenDialog(ui);
				
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					String filename = file.getPath();
					// The dot test covers the whole path. For example "C:\work\x" becomes
					// "C:\work\x.abls", while a dot in a folder name leaves the path as typed.
					if (filename.indexOf(".") == -1) filename += ".abls";
					file = new File(filename);
					if (file != null) {
						// The try-with-resources closes the writer even when the write fails.
						// FileWriter uses the platform default encoding.
						try (FileWriter writer = new FileWriter(file)) {
							writer.write(script);
							writer.flush();
						} catch (Exception e) {
							e.printStackTrace();	
							JOptionPane.showMessageDialog(ui, "Erro gravando o arquivo.\n" + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
				return null;
			}
		});
	}
	
	/**
	 * Closes every tab after confirmation. If changed scripts exist, the user must agree to save
	 * them all; declining, cancelling or closing either dialog leaves all tabs open.
	 */
	public void buttonCloseAllClicked() {
		boolean okToClose = true;
		Object options[] = new Object[]{ "Fechar", "Cancelar" };
		int resp = JOptionPane.showOptionDialog(ui, "Deseja fechar todos os scripts?", "Confirmar", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
		if (resp == 0) { // fechar
			if (hasScriptToSave()) {
				// The same options array is reused, so the second dialog offers save versus
				// cancel, with index 0 still meaning go ahead.
				options[0] = "Salvar";
				resp = JOptionPane.showOptionDialog(ui, "Existem scripts modificados, deseja salvÃ¡-los?", "Confirmar", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
				if (resp == 0) {
					buttonSaveAllClicked();
				} else {
					okToClose = false;
				}
			}
		} else {
			okToClose = false;
		}
		if (okToClose) {
			// Removing the tabs can trigger a save-state refresh; closeAll makes that refresh
			// switch the save buttons off instead of reading text areas.
			closeAll = true;
			ui.getTabPane().removeAll();
			ui.getBtoCloseAll().setEnabled(false);
			ui.getBtoSaveToFile().setEnabled(false);
			ui.getBtoSaveAll().setEnabled(false);
			ui.getBtoSave().setEnabled(false);
			enableFontButtons(false);
		}
	}
	
	public void buttonCutClicked() {
		ui.getTxt("CURRENT").cut();
	}
	
	public void buttonCopyClicked() {
		ui.getTxt("CURRENT").copy();
	}
	
	public void buttonPasteClicked() {
		ui.getTxt("CURRENT").paste();
	}
	
	/**
	 * Lowers the size by one, stopping at 11. For example 12 becomes 11, and enableFontButtons
	 * then disables the minus button.
	 */
	public void buttonFontMinusClicked() {
		fontSize--;
		if (fontSize <= 11) {
			fontSize = 11;
		}
		changeFontSize(fontSize);
		enableFontButtons(true);
	}
	
	/**
	 * Raises the size by one, stopping at 16, where the plus button becomes disabled.
	 */
	public void buttonFontPlusClicked() {
		fontSize++;
		if (fontSize >= 16) {
			fontSize = 16;
		}
		changeFontSize(fontSize);
		enableFontButtons(true);
	}

	/**
	 * Commands not starting with "closetab" are ignored. Otherwise the first 11 characters are
	 * dropped and the rest is matched against tab names. Only the first matching tab closes, after
	 * an optional save.
	 */
	public void buttonCloseTabClicked(String actionCmd) {
		if (actionCmd.startsWith("closetab")) {
			actionCmd = actionCmd.substring(11);
			for (int i = 0; i < ui.getTabPane().getComponentCount(); i++ ) {
				if (ui.getTabPane().getComponentAt(i) instanceof TabTextArea) {
					TabTextArea tab = (TabTextArea)ui.getTabPane().getComponentAt(i);
					if (tab.getTabName().equals(actionCmd)) {
						if (tab.isTextChanged()) {
							Object options[] = new Object[]{ "Sim", "NÃ£o" };
							int resp = JOptionPane.showOptionDialog(ui, "Deseja salvar o script?", "Confirmar", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
							if (resp == 0) {
								buttonSaveClicked(tab);
							}
						}
						ui.getTabPane().removeTabAt(i);
						break;
					}
				}
			}
			// Once no editor tab remains, the font buttons are disabled because there is no text
			// to resize.
			boolean hasTabOpen = false;
			for (int i = 0; i < ui.getTabPane().getComponentCount(); i++ ) {
				if (ui.getTabPane().getComponent(i) instanceof TabTextArea) {
					hasTabOpen = true;
				}
			}
			if (!hasTabOpen) enableFontButtons(false);
		} 
	}
	
	/**
	 * When the find text occurs at or after the caret, the search runs again from caret plus one,
	 * so a match at the caret itself is skipped. For "abab" with "ab" and caret 0, the second
	 * search finds 2 and the caret moves there.
	 */
	public void buttonFindNextClicked() {
		int caretPos = ui.getTxt("CURRENT").getCaretPosition();
		String txt = ui.getTxt("CURRENT").getText();
		int pos = txt.indexOf(ui.getFindText(), caretPos);
		if (pos >= 0) {
			pos = txt.indexOf(ui.getFindText(), caretPos + 1);
			if (pos > 0) {
				ui.getTxt("CURRENT").setCaretPosition(pos);
			}
		}
	}
	

	
	/**
	 * Builds the new font from the STANDARD area's name and style and applies it to every text
	 * area. Each area's text is removed and set back around the font change so it is laid out
	 * again with the new metrics. The caret then returns to the start.
	 */
	public void changeFontSize(int size) {
		Font font = ui.getTxt("STANDARD").getPainter().getFont();
		Font fontNew = new Font(font.getFontName(), font.getStyle(), size);
		ui.setTxtFontSize(size);
		List<JEditTextArea> list = ui.getAllTxt();
		for (JEditTextArea txt : list) {
			txt.setChangingFontSize(true);
			String text = txt.getText();
			txt.setText("");
			txt.getPainter().setFont(fontNew);
			txt.getPainter().invalidate();
			txt.getPainter().validate();
			txt.invalidate();
			txt.validate();
			txt.setText(text);
			txt.setCaretPosition(0);
			txt.setChangingFontSize(false);
		}
		ui.repaint();
	} 
	
	/**
	 * Save All is enabled when any text area has unsaved text. Save is enabled only when a current
	 * text area exists and the current tab has changes.
	 */
	public void enableSaveButtons() {
		if (!closeAll) {
			List<JEditTextArea> list = ui.getAllTxt();
			for (JEditTextArea txt : list) {
				ui.getBtoSaveAll().setEnabled(false);
				if (txt.isTextChanged()) {
					ui.getBtoSaveAll().setEnabled(true);
					break;
				}
			}
			if (ui.getTxt("CURRENT") == null ||
				!ui.getTab().isTextChanged()) {
				ui.getBtoSave().setEnabled(false);
			} else {
				ui.getBtoSave().setEnabled(true);
			}
		} else {
			ui.getBtoSave().setEnabled(false);
			ui.getBtoSaveAll().setEnabled(false);
			closeAll = false;
		}
	} 
	
	/**
	 * Required by ClipboardOwner; losing clipboard ownership needs no action here.
	 */
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}
	
	/**
	 * With true, the buttons follow the size bounds: minus is off at 11, plus is off at 16. With
	 * false, both are disabled.
	 */
	public void enableFontButtons(boolean bl) {
		if (bl) {
			if (fontSize == 11) {
				ui.getBtoFontMinus().setEnabled(false);
				ui.getBtoFontPlus().setEnabled(true);
			} else if (fontSize == 16) {
				ui.getBtoFontMinus().setEnabled(true);
				ui.getBtoFontPlus().setEnabled(false);
			} else {
				ui.getBtoFontMinus().setEnabled(true);
				ui.getBtoFontPlus().setEnabled(true);
			}
		} else {
			ui.getBtoFontMinus().setEnabled(false);
			ui.getBtoFontPlus().setEnabled(false);
		}
	}
	
	/**
	 * Copies the system clipboard's text into the find field. An empty clipboard or non-text
	 * content beeps and logs instead.
	 */
	public void txtFindPaste() {
		AccessController.doPrivileged(new PrivilegedAction<Object>() {
			public Object run() {
				Clipboard clipboard = ui.getTxtFind().getToolkit().getSystemClipboard();
				try {
				  String selection = (String)clipboard.getContents(this).getTransferData(DataFlavor.stringFlavor);
				  ui.getTxtFind().setText(selection);
				} catch (Exception e) {
				   ui.getTxtFind().getToolkit().beep();
				   System.err.println("Clipboard does not contain a string");
				}
				return null;
			}
		});
	}
	
	/**
	 * Shows the shortcuts help page in a modal dialog. setVisible blocks until the Ok button hides
	 * the dialog.
	 */
	public void buttonShortCutsClicked() {
		final JDialog dialog = new JDialog(ui, "Atalhos", true);
		dialog.setBounds(200, 200, 700, 450);
		
		JEditorPane pane = new JEditorPane();
		pane.setContentType("text/html");
		String txt = getShortCutsText();
		pane.setText(txt);
		pane.setFont(new Font("Monospaced", Font.PLAIN, 8));
		pane.setMargin(new Insets(5, 5, 5, 5));
		pane.setEditable(false);
		JScrollPane scroll = new JScrollPane(pane);
		scroll.setPreferredSize(new Dimension(700, 410));
		dialog.add(scroll, "Center");
		JPanel pnlOk = new JPanel();
		// The panel has no layout manager, so the Ok button sits at its absolute bounds.
		pnlOk.setLayout(null);
		pnlOk.setPreferredSize(new Dimension(600, 40));
		JButton btoOk = new JButton("Ok");
		btoOk.setBounds(320, 5, 60, 30);
		ActionListener actList = new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				dialog.setVisible(false);
			}
		};
		btoOk.addActionListener(actList);
		pnlOk.add(btoOk);
		dialog.add(pnlOk, "South");
		
		dialog.setVisible(true);
		scroll.getVerticalScrollBar().setValue(0);
	}
	
	/**
	 * Replaces the STANDARD code of every tab whose script has this eventId. Tabs with unsaved
	 * STANDARD edits keep their text, and all matching tabs are updated, not just the first.
	 */
	public void refreshScript(long eventId, final String script) {
		Component comps[] = ui.getTabPane().getComponents();
		for (int i = 0; i < comps.length; i++){
			if (comps[i] instanceof TabTextArea) {
				TabTextArea tab = (TabTextArea)comps[i];
				if (!tab.getTxt("STANDARD").isTextChanged()) {
					final JEditTextArea txt = tab.getTxt("STANDARD");
					if (tab.getScript().getEventId() ==  eventId) {
						txt.setChangingFontSize(true);
						tab.getScript().setCode(script);
						txt.setText(tab.getScript().getCode());
						txt.setChangingFontSize(false);
					}
				}
			}
		}
	}
	
	/**
	 * Closes every tab belonging to the closed form. Unchanged tabs are removed silently, and
	 * changed ones are saved or dropped per one shared answer.
	 */
	public void formClosed(long formId) {
		Component comps[] = ui.getTabPane().getComponents();
		boolean askOnce = false;
		boolean save = false;
		for (int i = 0; i < comps.length; i++){
			if (comps[i] instanceof TabTextArea) {
				TabTextArea tab = (TabTextArea)comps[i];
				if (tab.getScript().getFormId() == formId) {
					if (!tab.getTxt("STANDARD").isTextChanged()) {
						ui.getTabPane().remove(tab);
					} else {
						// The question is asked once, at the first changed tab of this form, and its
						// answer saves or drops every changed tab of the form. Iterating over the
						// snapshot array keeps the removals from shifting the loop.
						if (!askOnce) {
							Object options[] = new Object[]{ "Sim", "NÃ£o" };
							String msg = "Para esse formulÃ¡rio/library que estÃ¡ sendo fechado," +
									" existe(m) script(s) alterado(s) no editor do ABLScript.\r\n" +
									"Deseja salvar o(s) script(s)?";
							int resp = JOptionPane.showOptionDialog(ui, msg, "Confirmar", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
							save = (resp == 0);
							askOnce = true;
						}
						if (save) buttonSaveClicked(tab);
						ui.getTabPane().remove(tab);
					}
				}
			}
		}
	}

	/**
	 * The service reply is a list. A single element is an error message to show; otherwise
	 * elements 0 and 1 are the before and after code.
	 */
	public void getBeforeAfterScript(final Script script) throws Exception {
		AccessController.doPrivileged(new PrivilegedAction<Object>() {
			public Object run() {
				List<ABLTO> resp = ablsa.getService().getBeforeAfterScript(script);
				if (resp.size() == 1) {
					String errorMsg = (String)resp.get(0).value;
					JOptionPane.showMessageDialog(ui, errorMsg, "Erro", JOptionPane.ERROR_MESSAGE);
				} else {
					String bf = (String)resp.get(0).value;
					String af = (String)resp.get(1).value;
					script.setCodeBefore(bf);
					// The ids are reset to 0 together with the new code.
					script.setCodeBeforeId(0L);
					script.setCodeAfter(af);
					script.setCodeAfterId(0L);
				}
				return null;
			}
		});
	}

	/**
	 * Reads the classpath resource one byte at a time, each byte appended as one char. If the
	 * resource is missing, the resulting exception is printed and an empty string is returned.
	 */
	private String getShortCutsText() {
		StringBuilder sb = new StringBuilder();
		try {
			InputStream is = getClass().getResourceAsStream("/Shortcuts_ptBR.html");
			int c = is.read();
			while (c != -1) {
				sb.append((char)c);
				c = is.read();
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Reports whether any editor tab holds unsaved text; non-editor components in the tab pane are
	 * skipped.
	 */
	private boolean hasScriptToSave() {
		boolean scriptToSave = false;
		Component comps[] = ui.getTabPane().getComponents();
		for (int i = 0; i < comps.length; i++){
			if (comps[i] instanceof TabTextArea) {
				TabTextArea tab = (TabTextArea)comps[i];
				if (tab.isTextChanged()){
					scriptToSave = true;
				}
			}
		}
		return scriptToSave;
	}
	
	/**
	 * Returns the value's string form, so a numeric id of 42 gives "42", or null when the key is
	 * absent or mapped to null.
	 */
	private String getJSONValue(String key, JSONObject jsObj) {
		if (jsObj.get(key) != null) {
			return jsObj.get(key).toString();
		} else {
			return null;
		}
	}
	
	/**
	 * A blank standard code disables the tab's before/after buttons.
	 */
	private void checkForBlankCode(Script script, TabTextArea tab) {
		if ("".equals(script.getCode())) {
			tab.enableBeforeAfterButtons(false);
		}
	}

	/**
	 * Returns the service's widget list for the form. A null result and a thrown error both show a
	 * dialog, and the caller receives null in either case.
	 */
	public List<String> getFormWidgets(long formId) {
		 List<String> widgets = null;
		 try {
			List<ABLTO> params = new ArrayList<ABLTO>();
			params.add(new ABLTO("getFormWidgets", ABLTO.COMMAND, 1, Long.valueOf(formId)));
			widgets = ablsa.getService().getFormWidgets(formId);
			if (widgets == null) {
				JOptionPane.showMessageDialog(ui, "Erro obtendo lista de componentes do formulÃ¡rio.\n", "Erro", JOptionPane.ERROR_MESSAGE);
			}
		 } catch (Exception e) {
			 JOptionPane.showMessageDialog(ui, "Erro obtendo lista de componentes do formulÃ¡rio.\n" + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
		 }
		return widgets;
	}
	
	/**
	 * The wording mentions customization scripts when the BEFORE or AFTER area holds text. Returns
	 * the chosen button index: 0 Ok, 1 Cancel, -1 closed, with Cancel as default.
	 */
	private int confirmScriptDeletion(TabTextArea tab) {
		String msg = "Deseja apagar o script do banco de dados?";
		boolean hasCustomCode = false;
		JEditTextArea txtBefore = tab.getTxt("BEFORE");
		if (txtBefore != null && !"".equals(txtBefore.getText())) {
			hasCustomCode = true;
		}
		JEditTextArea txtAfter = tab.getTxt("AFTER");
		if (txtAfter != null && !"".equals(txtAfter.getText())) {
			hasCustomCode = true;
		}
		if (hasCustomCode) {
			msg = "Deseja apagar o script padrÃ£o e correspondentes scripts de customizaÃ§Ã£o da base de dados?";
		}
    	Object options[] = new Object[]{ "Ok", "Cancelar" };
    	return JOptionPane.showOptionDialog(ui, msg, "Confirmar", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
	}
	
	/**
	 * Only varDefinition scripts are restricted. The non-short-circuit & checks all three areas,
	 * so each failing area shows its own error dialog.
	 */
	private boolean validateTabScripts(TabTextArea tab) {
		if (tab.getScript().getEventName().equals("varDefinition")) {
			boolean b1 = validateVarDefinitionScript(tab.getCode("STANDARD"));
			boolean b2 = validateVarDefinitionScript(tab.getCode("BEFORE"));
			boolean b3 = validateVarDefinitionScript(tab.getCode("AFTER"));
			return (b1 & b2 & b3);
		} else {
			return true;
		}
	}
	
	private boolean validateVarDefinitionScript(String code) {
		String lines[] = code.split("\n");
		boolean inComments = false;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim().toUpperCase();
			if (line.indexOf("DEFINE") != 0 &&
				line.indexOf("FIELD") != 0 &&
				line.length() != 0) {
				if (line.indexOf("/*") == 0) {
					if (line.indexOf("*/") == -1) {
						inComments = true;
					}
				} else if (line.indexOf("*/") >= 0 && inComments) {
					inComments = false;
				} else {
					if (!inComments) {
						JOptionPane.showMessageDialog(ui, "O 'varDefinition' sÃ³ pode conter declaraÃ§Ãµes de variÃ¡veis e comentarios!", "Erro", JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}			
			}
		}
		return true;
	}
}
