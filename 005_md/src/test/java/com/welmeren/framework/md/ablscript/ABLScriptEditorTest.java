/*
 * Drives the script editor as ABLScriptApplet.openEditor opens it, over a dynamic proxy of
 * ABLScriptService that returns fixed answers and records each saved Script. The proxy and
 * jsObject are put into the applet's private fields by reflection. Each test body runs on the
 * event thread through edt(). A daemon watcher polls the open windows every 50 ms and answers
 * modal dialogs: option panes get the option at index answer, and other dialogs go once to
 * handler. Tests check what was shown in dialogs and what was sent to saved.
 */
package com.welmeren.framework.md.ablscript;

import static com.welmeren.framework.md.ablscript.ABLScriptEngineTest.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welmeren.framework.md.ablscript.editor.ABLScriptEditor;
import com.welmeren.framework.md.ablscript.editor.ABLScriptEditorControl;
import com.welmeren.framework.md.ablscript.editor.Script;
import com.welmeren.framework.md.ablscript.editor.TabTextArea;
import com.welmeren.framework.md.ablscript.editor.checktree.CheckNode;
import com.welmeren.framework.md.ablscript.editor.codecomplete.CodeCompleteFrame;
import com.welmeren.framework.md.ablscript.editor.temptable.CheckboxHeader;
import com.welmeren.framework.md.ablscript.editor.text.JEditTextArea;
import com.welmeren.framework.md.ablscript.service.ABLScriptService;
import com.welmeren.framework.md.ablscript.service.ABLTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import netscape.javascript.JSObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The editor as ABLScriptApplet.openEditor opens it, over a service that answers as the server
 * does. Message and option dialogs are answered by a watcher: the option of index {@code answer},
 * or {@code handler} for the editor's own dialogs.
 */
public class ABLScriptEditorTest {

	/**
	 * Takes the event name, the flexUID and the eventId, in that order; for example ("onLoad",
	 * "uid1", 7) gives scriptFullName "app.FormCliente:onLoad". formId is always 100, the id that
	 * refreshAndCloseFromThePage passes to formClosed.
	 */
	private static final String FORM = "{\"scriptFullName\":\"app.FormCliente:%s\",\"flexUID\":\"%s\",\"ownerType\":\"FORM\","
			+ "\"formId\":100,\"eventId\":%d}";

	/**
	 * Gets the message of every option pane answered, any text a handler adds, and the text of any
	 * exception thrown while answering, in order.
	 */
	private final List<String> dialogs = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Every Script passed to saveABLScript, in call order, so saved.size() counts the saves.
	 */
	private final List<Script> saved = Collections.synchronizedList(new ArrayList<Script>());
	/**
	 * Index into the option pane's own options; it stays 0, the first option, unless a test sets
	 * it.
	 */
	private volatile int answer;
	/**
	 * Used once: answer clears it before calling it, so a later dialog that is not an option pane
	 * is left open until a new handler is set.
	 */
	private volatile DialogHandler handler;
	/**
	 * Returned by every saveABLScript call; savesOneScriptAndAll expects eventId 7 on the script
	 * after saving, from this answer.
	 */
	private volatile String saveAnswer = "{\"eventId\":7,\"codeBeforeId\":0,\"codeAfterId\":0}";
	private Thread watcher;
	/**
	 * Windows already seen showing on an earlier poll; it is only read and changed on the event
	 * thread.
	 */
	private final java.util.Set<Window> shown = new java.util.HashSet<Window>();
	private ABLScriptApplet applet;
	private ABLScriptEditor editor;
	private ABLScriptEditorControl control;

	@TempDir
	Path dir;

	/**
	 * Lets test bodies throw checked exceptions from inside the Runnable.
	 */
	interface Body {
		void run() throws Exception;
	}

	/** the editor as the user drives it, on the event thread */
	private static void edt(final Body body) {
		// Carries the throwable out of the Runnable, which cannot throw checked exceptions itself.
		final Throwable[] failure = new Throwable[1];
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					try {
						body.run();
					} catch (Throwable e) {
						failure[0] = e;
					}
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Errors, which include JUnit assertion failures, are rethrown as they are so the test
		// reports the failed assertion; anything else is wrapped.
		if (failure[0] instanceof Error) {
			throw (Error) failure[0];
		} else if (failure[0] != null) {
			throw new IllegalStateException(failure[0]);
		}
	}

	interface DialogHandler {
		void handle(JDialog dialog) throws Exception;
	}

	@BeforeEach
	public void setUp() throws Exception {
		// Built outside a browser, so the service and the page object are set by reflection below.
		applet = new ABLScriptApplet();
		set("service", Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ABLScriptService.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						String name = method.getName();
						if (name.equals("compileScript")) {
							return ((String) args[0]).contains("+.") ? "Error at line 2, col 7: an expression expected" : "ok";
						} else if (name.equals("saveABLScript")) {
							saved.add((Script) args[0]);
							return saveAnswer;
						} else if (name.equals("getBeforeAfterScript")) {
							// Before code is a MESSAGE and after code is empty; the tests expect
							// the tab to have a BEFORE area and no AFTER area.
							return new ArrayList<ABLTO>(Arrays.asList(new ABLTO("b", 1, 0, "MESSAGE \"antes\"."), new ABLTO("a", 1, 0, "")));
						} else if (name.equals("getFormWidgets")) {
							return new ArrayList<String>(Arrays.asList("pnlDados.txtNome", "FormCliente.pnlDados", "FormCliente.btnSalvar"));
						} else if (name.equals("getDatabaseList")) {
							return new ArrayList<String>(Arrays.asList("ems2cad (Cadastros)"));
						} else if (name.equals("getTablesByDatabase")) {
							// Tables come as "number|name" and columns as "name|label|type";
							// buildsATempTableFromTheCheckedColumns relies on these three columns.
							return new ArrayList<String>(Arrays.asList("1|cliente"));
						} else if (name.equals("getTableColumns")) {
							return new ArrayList<String>(Arrays.asList("codigo|Codigo|integer", "nome|Nome|character", "limite|Limite|decimal"));
						}
						// Any service method not listed fails the call, so an unexpected server
						// call shows up as an error.
						throw new UnsupportedOperationException(name);
					}
				}));
		set("jsObject", JSObject.getWindow(applet));
		watcher = new Thread() {
			@Override
			public void run() {
				// Ends on interrupt; an InterruptedException from invokeAndWait or sleep also ends
				// it through the catch.
				while (!isInterrupted()) {
					try {
						// The window scan runs on the event thread. A modal dialog keeps
						// dispatching events there, so the scan also runs while a test body is
						// blocked in that dialog.
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								for (Window window : Window.getWindows()) {
									// answered on the poll after the one that saw it shown, once
									// JOptionPane has reset its value on being shown
									if (window instanceof JDialog && window.isShowing() && !shown.add(window)) {
										answer((JDialog) window);
									}
								}
							}
						});
						Thread.sleep(50);
					} catch (Exception e) {
						return;
					}
				}
			}
		};
		// Daemon, so a watcher that tearDown does not stop cannot keep the JVM running.
		watcher.setDaemon(true);
		watcher.start();
	}

	@AfterEach
	public void tearDown() {
		// Stops the polling and disposes every window, so no dialog or editor of this test stays
		// on screen.
		watcher.interrupt();
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	private void set(String field, Object value) throws Exception {
		// Looks up a field declared in ABLScriptApplet itself; a missing field name throws
		// NoSuchFieldException.
		Field f = ABLScriptApplet.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(applet, value);
	}

	private void answer(JDialog dialog) {
		JOptionPane pane = find(dialog.getContentPane(), JOptionPane.class);
		try {
			if (pane != null) {
				dialogs.add(String.valueOf(pane.getMessage()));
				// A pane with no options is a plain message box and gets OK_OPTION. Otherwise it
				// gets options[answer]. Setting the value is what closes the pane's dialog.
				pane.setValue(pane.getOptions() == null ? Integer.valueOf(JOptionPane.OK_OPTION) : pane.getOptions()[answer]);
			} else if (handler != null) {
				DialogHandler current = handler;
				handler = null;
				current.handle(dialog);
			}
		} catch (Throwable e) {
			// A failed answer is recorded and the dialog is hidden, so the test body is not left
			// blocked in a modal dialog and can fail on its dialogs assertion.
			dialogs.add(e.toString());
			dialog.setVisible(false);
		}
	}

	/** the button with this text or action command */
	private static AbstractButton button(Container container, String key) {
		// Depth-first search in component order; the first button whose text or action command
		// equals key wins.
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton
					&& (key.equals(((AbstractButton) component).getText()) || key.equals(((AbstractButton) component).getActionCommand()))) {
				return (AbstractButton) component;
			}
			if (component instanceof Container && button((Container) component, key) != null) {
				return button((Container) component, key);
			}
		}
		return null;
	}

	private String open(String event, String uid, long eventId, String code) {
		// The editor taken is the last ABLScriptEditor listed by Window.getWindows.
		String flexUid = applet.openEditor(String.format(FORM, event, uid, eventId), code);
		for (Window window : Window.getWindows()) {
			if (window instanceof ABLScriptEditor) {
				editor = (ABLScriptEditor) window;
			}
		}
		control = editor.getControl();
		return flexUid;
	}

	/** types over the text of an area, as the user does */
	private static void edit(JEditTextArea txt, String text) {
		// Caret moves to the end as after typing; the tests use this for text changes the editor
		// tracks.
		txt.setText(text);
		txt.setCaretPosition(text.length());
	}

	@Test
	public void opensScriptsInTabsWithTheirBeforeAndAfterCode() {
		edt(new Body() {
			public void run() throws Exception {
				assertEquals("uid1", open("onLoad", "uid1", 7, "MESSAGE 1."));
				open("onClose", "uid2", 0, "MESSAGE 2.");
				// Opening the same uid again gives back "uid1" and selects its tab instead of
				// adding one, so there are still two tabs.
				assertEquals("uid1", open("onLoad", "uid1", 7, "MESSAGE 1."));
				assertEquals(2, editor.getTabPane().getTabCount());
				assertEquals(0, editor.getTabPane().getSelectedIndex());
				TabTextArea tab = editor.getTab();
				assertEquals("MESSAGE \"antes\".", tab.getTxt("BEFORE").getText());
				assertEquals(null, tab.getTxt("AFTER"));
				JButton close = find(tab.getTabTitlePanel(), JButton.class);
				assertEquals("closetab - FormCliente:onLoad", close.getActionCommand());
				// Depois creates the after area, which becomes the current one
				button(tab, "AFTER").doClick();
				assertTrue(tab.getTxt("CURRENT") == tab.getTxt("AFTER"));
				// a read-only script is shown, not editable
				applet.openEditor(String.format(FORM, "onShow", "uid3", 0).replace("}", ",\"isReadOnly\":true}"), "MESSAGE 3.");
				editor.validate();
				assertTrue(editor.getTxt("STANDARD").isShowing());
				assertFalse(editor.getTxt("STANDARD").isEditable());
			}
		});
	}

	@Test
	public void compilesAndMovesTheCaretToTheReportedLine() {
		edt(new Body() {
			public void run() throws Exception {
				open("onLoad", "uid1", 0, "DEFINE VARIABLE x AS INTEGER.\nx = 1 +.\nMESSAGE x.");
				control.buttonCompileClicked();
				assertEquals("[Error at line 2, col 7: an expression expected]", dialogs.toString());
				assertEquals(1, editor.getTxt("CURRENT").getCaretLine());
			}
		});
	}

	@Test
	public void savesOneScriptAndAll() {
		edt(new Body() {
			public void run() throws Exception {
				open("onLoad", "uid1", 0, "MESSAGE 1.");
				TabTextArea first = editor.getTab();
				edit(first.getTxt("STANDARD"), "MESSAGE 10.");
				assertTrue(first.isTextChanged());
				assertTrue(editor.getBtoSave().isEnabled());
				// the links of the tool bar answer a click
				editor.getBtoSave().dispatchEvent(new MouseEvent(editor.getBtoSave(), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
				assertEquals("MESSAGE 10.", saved.get(0).getCode());
				// The script was opened with eventId 0; the 7 comes from saveAnswer.
				assertEquals(7, first.getScript().getEventId());
				assertFalse(first.isTextChanged());
				assertEquals("FormCliente:onLoad", find(first.getTabTitlePanel(), JLabel.class).getText());

				open("onClose", "uid2", 0, "MESSAGE 2.");
				edit(editor.getTab().getTxt("STANDARD"), "MESSAGE 20.");
				edit(first.getTxt("STANDARD"), "MESSAGE 11.");
				control.buttonSaveAllClicked();
				// One save from before plus one for each of the two changed tabs.
				assertEquals(3, saved.size());
				assertFalse(editor.getBtoSaveAll().isEnabled());
			}
		});
	}

	@Test
	public void saveAnsweredErrorKeepsTheChanges() {
		edt(new Body() {
			public void run() throws Exception {
				open("onLoad", "uid1", 0, "MESSAGE 1.");
				// An answer starting with "Error:" shows the text after that prefix and keeps the
				// tab marked as changed.
				saveAnswer = "Error:Script invalido";
				edit(editor.getTab().getTxt("STANDARD"), "MESSAGE 10.");
				control.buttonSaveClicked(editor.getTab());
				assertEquals("[Script invalido]", dialogs.toString());
				assertTrue(editor.getTab().isTextChanged());
			}
		});
	}

	@Test
	public void varDefinitionHoldsOnlyDeclarations() {
		edt(new Body() {
			public void run() throws Exception {
				// Only a declaration and a comment, so the first save goes through.
				open("varDefinition", "uid1", 0, "DEFINE VARIABLE x AS INTEGER.\n/* comentario\n de linhas */");
				control.buttonSaveClicked(editor.getTab());
				assertEquals(1, saved.size());
				edit(editor.getTab().getTxt("STANDARD"), "DEFINE VARIABLE x AS INTEGER.\nMESSAGE x.");
				// With a MESSAGE statement the save is refused and a message beginning "O
				// 'varDefinition'" is shown.
				control.buttonSaveClicked(editor.getTab());
				assertEquals(1, saved.size());
				assertTrue(dialogs.get(0).startsWith("O 'varDefinition'"), dialogs.toString());
				// the tab saved is the one checked, not the one selected
				TabTextArea varDefinition = editor.getTab();
				open("onLoad", "uid2", 0, "MESSAGE 1.");
				// The onLoad tab is now selected, but the check still uses the varDefinition tab's
				// code and refuses again.
				control.buttonSaveClicked(varDefinition);
				assertEquals(1, saved.size());
				assertEquals(2, dialogs.size());
			}
		});
	}

	@Test
	public void savesToAFile() {
		edt(new Body() {
			public void run() throws Exception {
				open("onLoad", "uid1", 0, "MESSAGE 1.");
				final File file = dir.resolve("script").toFile();
				handler = new DialogHandler() {
					public void handle(JDialog dialog) {
						JFileChooser chooser = find(dialog.getContentPane(), JFileChooser.class);
						chooser.setSelectedFile(file);
						chooser.approveSelection();
					}
				};
				control.buttonSaveToFileClicked();
				// The file name gets ".abls" added, and the file holds the script code as UTF-8.
				assertEquals("MESSAGE 1.", new String(Files.readAllBytes(dir.resolve("script.abls")), "UTF-8"));
			}
		});
	}

	@Test
	public void closesATabAndAllAskingToSaveChangedScripts() {
		edt(new Body() {
			public void run() throws Exception {
				open("onLoad", "uid1", 0, "MESSAGE 1.");
				open("onClose", "uid2", 0, "MESSAGE 2.");
				edit(editor.getTab().getTxt("STANDARD"), "MESSAGE 20.");
				// Action command of the close button on the title of the onClose tab. The save
				// question is answered with option 0, which saves the changed code.
				control.buttonCloseTabClicked("closetab - FormCliente:onClose");
				assertEquals("[Deseja salvar o script?]", dialogs.toString());
				assertEquals("MESSAGE 20.", saved.get(0).getCode());
				assertEquals(1, editor.getTabPane().getTabCount());

				edit(editor.getTab().getTxt("STANDARD"), "MESSAGE 10.");
				control.buttonCloseAllClicked();
				// Closing all tabs adds two messages to the one from closing the single tab.
				assertEquals(3, dialogs.size());
				assertEquals("MESSAGE 10.", saved.get(1).getCode());
				assertEquals(0, editor.getTabPane().getTabCount());
				assertFalse(editor.getBtoFontPlus().isEnabled());
			}
		});
	}

	@Test
	public void cutCopyPasteFontAndFindNext() {
		edt(new Body() {
			public void run() throws Exception {
				open("onLoad", "uid1", 0, "abab");
				JEditTextArea txt = editor.getTxt("CURRENT");
				txt.select(0, 2);
				control.buttonCopyClicked();
				txt.setCaretPosition(4);
				control.buttonPasteClicked();
				assertEquals("ababab", txt.getText());
				txt.select(0, 2);
				control.buttonCutClicked();
				assertEquals("abab", txt.getText());

				// Eight clicks each way end at 16 and at 11, and the button for that direction is
				// then disabled.
				for (int i = 0; i < 8; i++) {
					control.buttonFontPlusClicked();
				}
				assertEquals(16, txt.getPainter().getFont().getSize());
				assertFalse(editor.getBtoFontPlus().isEnabled());
				for (int i = 0; i < 8; i++) {
					control.buttonFontMinusClicked();
				}
				assertEquals(11, txt.getPainter().getFont().getSize());
				assertFalse(editor.getBtoFontMinus().isEnabled());
				assertTrue(editor.getBtoFontPlus().isEnabled());

				editor.getTxtFind().setText("ab");
				txt.setCaretPosition(0);
				// From caret 0 the first "ab" ends at 2, and the second search also leaves the
				// caret at 2.
				control.buttonFindNextClicked();
				assertEquals(2, txt.getCaretPosition());
				control.buttonFindNextClicked();
				assertEquals(2, txt.getCaretPosition());
			}
		});
	}

	@Test
	public void showsTheShortcuts() {
		edt(new Body() {
			public void run() throws Exception {
				open("onLoad", "uid1", 0, "MESSAGE 1.");
				handler = new DialogHandler() {
					public void handle(JDialog dialog) {
						dialogs.add(find(dialog.getContentPane(), JEditorPane.class).getText());
						button(dialog.getContentPane(), "Ok").doClick();
					}
				};
				control.buttonShortCutsClicked();
				assertTrue(dialogs.get(0).contains("Ctrl + Shift + H"), dialogs.toString());
			}
		});
	}

	@Test
	public void refreshAndCloseFromThePage() {
		edt(new Body() {
			public void run() throws Exception {
				open("onLoad", "uid1", 7, "MESSAGE 1.");
				open("onClose", "uid2", 8, "MESSAGE 2.");
				// Only the tab opened with eventId 7 gets new code; "9" matches no open tab and
				// changes nothing.
				applet.refreshScript("7", "MESSAGE 70.");
				applet.refreshScript("9", "MESSAGE 90.");
				assertEquals("MESSAGE 70.", ((TabTextArea) editor.getTabPane().getComponentAt(0)).getTxt("STANDARD").getText());
				assertEquals("MESSAGE 2.", editor.getTab().getTxt("STANDARD").getText());
				edit(((TabTextArea) editor.getTabPane().getComponentAt(0)).getTxt("STANDARD"), "MESSAGE 71.");
				edit(editor.getTab().getTxt("STANDARD"), "MESSAGE 21.");
				// Closing form 100 closes both of its tabs, saves both changed scripts, and shows
				// a single dialog.
				applet.formClosed("100");
				assertEquals(1, dialogs.size());
				assertEquals(2, saved.size());
				assertEquals(0, editor.getTabPane().getTabCount());
			}
		});
	}

	@Test
	public void completesTheWordBeforeTheCaret() {
		edt(new Body() {
			public void run() throws Exception {
				open("onLoad", "uid1", 0, "mes");
				editor.getTxt("CURRENT").setCaretPosition(3);
				// as Ctrl+Space does
				editor.getTxt("CURRENT").openCodeComplete();
			}
		});
		// the list takes the word's position once the event thread is free
		edt(new Body() {
			public void run() throws Exception {
				CodeCompleteFrame frame = null;
				for (Window window : Window.getWindows()) {
					if (frame == null && window.isShowing()) {
						frame = find(window instanceof javax.swing.RootPaneContainer ? ((javax.swing.RootPaneContainer) window).getLayeredPane()
								: window, CodeCompleteFrame.class);
					}
				}
				// Enter picks the entry: the typed "mes" stays and "SAGE" is added after it.
				frame.keyTyped(new KeyEvent(frame, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
				assertEquals("mesSAGE", editor.getTxt("CURRENT").getText());
				// with no word the whole keyword picked goes in
				frame = new CodeCompleteFrame(null, editor.getTxt("CURRENT"), 0);
				frame.setPopup(PopupFactory.getSharedInstance().getPopup(editor.getTxt("CURRENT"), frame, 0, 0));
				frame.keyTyped(new KeyEvent(frame, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
				// The keyword goes in at offset 0, before the existing text.
				assertEquals("ASSIGNmesSAGE", editor.getTxt("CURRENT").getText());
			}
		});
	}

	@Test
	public void declaresTheFormWidgetsAndRewritesTheBlockInPlace() {
		edt(new Body() {
			public void run() throws Exception {
				open("onLoad", "uid1", 0, "MESSAGE 1.");
				JEditTextArea txt = editor.getTxt("CURRENT");
				check("txtNome");
				txt.openWidgetTree();
				// The generated block starts the text, with CRLF line ends and one DEFINE line for
				// each checked widget.
				assertTrue(txt.getText().startsWith("/* Inicio WIDGET-HANDLE - Nao editar, utilize CTRL + SHIFT + H */\r\n"
						+ "DEFINE VARIABLE txtNome AS WIDGET-HANDLE.\r\n/* Fim WIDGET-HANDLE */\r\n"), txt.getText());
				check("btnSalvar");
				txt.openWidgetTree();
				String text = txt.getText();
				// The second run rewrites the one block in place instead of adding a new one.
				assertEquals(text.indexOf("/* Inicio"), text.lastIndexOf("/* Inicio"));
				assertTrue(text.contains("DEFINE VARIABLE txtNome AS WIDGET-HANDLE.") && text.contains("DEFINE VARIABLE btnSalvar AS WIDGET-HANDLE."), text);
				assertTrue(text.startsWith("/* Inicio") && text.contains("MESSAGE 1."), text);
			}
		});
	}

	/** the next widget tree checks this widget, keeps the checks the code declares, and says Ok */
	private void check(final String widget) {
		// Runs through handler, so it answers only the next dialog that is not an option pane.
		handler = new DialogHandler() {
			public void handle(JDialog dialog) {
				JTree tree = find(dialog.getContentPane(), JTree.class);
				CheckNode root = (CheckNode) tree.getModel().getRoot();
				for (java.util.Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
					CheckNode node = (CheckNode) e.nextElement();
					if (node.getUserObject().equals(widget)) {
						node.setSelected(true);
						((DefaultTreeModel) tree.getModel()).nodeChanged(node);
					}
				}
				button(dialog.getContentPane(), "Ok").doClick();
			}
		};
	}

	@Test
	public void buildsATempTableFromTheCheckedColumns() {
		edt(new Body() {
			public void run() throws Exception {
				open("onLoad", "uid1", 0, "\n");
				// Ok before a database is chosen inserts nothing
				handler = new DialogHandler() {
					public void handle(JDialog dialog) {
						// Ok with only "Tabela" chosen and no database must leave the text
						// unchanged and show no dialog.
						combos(dialog).get(0).setSelectedItem("Tabela");
						button(dialog.getContentPane(), "Ok").doClick();
					}
				};
				editor.getTxt("CURRENT").openTempTable();
				assertEquals("[]", dialogs.toString());
				assertEquals("\n", editor.getTxt("CURRENT").getText());
				handler = new DialogHandler() {
					public void handle(JDialog dialog) {
						List<JComboBox<Object>> combos = combos(dialog);
						combos.get(0).setSelectedItem("Tabela");
						// Second entry of the database and table combos, picking the database and
						// the table the proxy returns.
						combos.get(1).setSelectedIndex(1);
						combos.get(2).setSelectedIndex(1);
						JTable table = find(dialog.getContentPane(), JTable.class);
						CheckboxHeader header = (CheckboxHeader) table.getColumnModel().getColumn(0).getHeaderRenderer();
						// The header checks every row, including row 2 (limite); unchecking row 0
						// drops codigo, so only nome and limite are written.
						header.setSelected(true);
						assertEquals(Boolean.TRUE, table.getModel().getValueAt(2, 0));
						table.getModel().setValueAt(Boolean.FALSE, 0, 0);
						button(dialog.getContentPane(), "Ok").doClick();
					}
				};
				editor.getTxt("CURRENT").openTempTable();
				assertEquals("DEFINE TEMP-TABLE cliente\n    FIELD nome AS character LABEL \"Nome\"\n"
						+ "    FIELD limite AS decimal LABEL \"Limite\".\n\n", editor.getTxt("CURRENT").getText());
			}
		});
	}

	@SuppressWarnings("unchecked")
	private static List<JComboBox<Object>> combos(JDialog dialog) {
		// Only the direct children of the content pane, in their order there; the tests take these
		// combos by index.
		List<JComboBox<Object>> combos = new ArrayList<JComboBox<Object>>();
		for (Component c : dialog.getContentPane().getComponents()) {
			if (c instanceof JComboBox) {
				combos.add((JComboBox<Object>) c);
			}
		}
		return combos;
	}
}
