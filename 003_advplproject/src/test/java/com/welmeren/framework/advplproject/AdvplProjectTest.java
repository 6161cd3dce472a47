/*
 * Covers the project merge in Application, the export in VSCODEExport and the date number from
 * VSCodeExportUI.fad, all on a tree under "w" that setUp rebuilds before each test. A daemon
 * thread watches the Swing windows, records the message of each option dialog and dismisses it, so
 * code that shows dialogs does not block the test. Tests then compare the recorded messages, and
 * tearDown stops the thread.
 */
package com.welmeren.framework.advplproject;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs in target/work (see the pom): "w" plays the drive, so a Ver12 path w/VER120 reads the
 * project file "VER120\name.prj" inside w, and the resource /VER120/src/a.prw is looked for at
 * w/VER120/src/a.prw.
 */
public class AdvplProjectTest {

	/**
	 * Messages of the dismissed dialogs, in the order they were closed.
	 */
	private final List<String> dialogs = new ArrayList<String>();
	/**
	 * A dialog is closed only when add returns false, that is on the second poll that finds it
	 * showing.
	 */
	private final Set<Window> shown = new HashSet<Window>();
	private Thread closer;

	@BeforeEach
	public void setUp() throws IOException {
		// The tree is removed first, so no file from an earlier run affects the outcome.
		delete(new File("w"));
		Files.createDirectories(Paths.get("w/out"));
		Files.createDirectories(Paths.get("w/VER110"));
		Files.createDirectories(Paths.get("w/ws"));
		// VER120 holds a.prw and also A.PRW under lib, the same name in another case, while VER110
		// has its own a.prw plus c.prw.
		write("w/VER120/src/a.prw", "user function a()");
		write("w/VER120/lib/A.PRW", "user function a() // lib");
		write("w/VER110/src/a.prw", "user function a() // 11");
		write("w/VER110/src/c.prw", "user function c()");
		// Answers every message dialog with OK and keeps its text, on the poll after the one that
		// saw it shown: disposed sooner, before its modal loop starts, it would never return.
		closer = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					// invokeAndWait runs the scan on the Swing event thread, where window state
					// has to be read.
					SwingUtilities.invokeAndWait(() -> {
						for (Window window : Window.getWindows()) {
							if (window instanceof JDialog && window.isShowing() && !shown.add(window)) {
								JOptionPane pane = find((JDialog) window);
								if (pane != null) {
									dialogs.add(String.valueOf(pane.getMessage()));
									window.dispose();
								}
							}
						}
					});
					Thread.sleep(50);
				} catch (Exception e) {
					return;
				}
			}
		});
		// As a daemon the thread never keeps the JVM running.
		closer.setDaemon(true);
		closer.start();
	}

	@AfterEach
	public void tearDown() {
		closer.interrupt();
	}

	@Test
	public void mergesVersion12AndVersion11Projects() throws IOException {
		// CRLF lines and a Properties section; of the four files, A.PRW repeats a name, b.prw is
		// absent from disk and x.prw lies under another version.
		write("w/VER120\\p12.prj", "Project P12\r\n"
				+ "\tVersion=7.0\r\n"
				+ "\tProperties\r\n\t\tID=\r\n\tEnd\r\n"
				+ "\tFolder Fontes\r\n"
				+ "\t\tFile /VER120/src/a.prw\r\n\t\t\tDate=1\r\n\t\tEnd\r\n"
				+ "\t\tFile /VER120/lib/A.PRW\r\n\t\tEnd\r\n"
				+ "\t\tFile /VER120/src/b.prw\r\n\t\t\tDate=2\r\n\t\tEnd\r\n"
				+ "\t\tFile /OTHER/src/x.prw\r\n\t\tEnd\r\n"
				+ "\tEnd\r\n"
				+ "End\r\n");
		write("w/VER110\\sigwV118.prj", "Project P11\n"
				+ "\tFolder Fontes\n"
				+ "\t\tFile /VER110/src/a.prw\n\t\tEnd\n"
				+ "\t\tFile /VER110/src/c.prw\n\t\tEnd\n"
				+ "\tEnd\n"
				+ "End\n");
		// missing.prj has no file, and the log expects it reported under the Ver12 path.
		write("w/lista.txt", "p12.prj\nsigwV118.prj\nmissing.prj\n");

		Application app = new Application();
		// The arguments are in the order Ver12 path, Ver11 path, output directory, project list.
		assertTrue(app.ValidaPaths("w/VER120", "w/VER110", "w/out", "w/lista.txt"));
		app.processa();

		String prj = read("w/out\\versao12full.prj");
		assertTrue(prj.contains("/VER120/src/a.prw\r\n"));
		assertTrue(prj.contains("/VER110/src/c.prw\r\n"));
		// Two files remain: a.prw from version 12 and c.prw from version 11.
		assertTrue(prj.contains("FilesCount=2\r\n"));
		assertFalse(prj.contains("/VER110/src/a.prw"), "version 12 wins");
		assertFalse(prj.contains("A.PRW"), "a name is kept once");
		assertFalse(prj.contains("x.prw"), "another version is dropped");
		String log = read("w/out\\log_ocorrencias.txt");
		assertTrue(log.contains("[Erro-12]Arquivo nao encontrado:Arquivo [Nome=/VER120/src/b.prw"));
		assertTrue(log.contains("[Erro]Arquivo de projeto não encontrado:w/VER120\\missing.prj"));
		assertEquals("[Geração Finalizada!!]", dialogs.toString());

		// The merged group file exports as a project of its own.
		VSCODEExport export = new VSCODEExport("w/ws", "w/out\\versao12full.prj", "");
		// The merged project is exported to w/ws with an empty base path.
		assertTrue(export.ValidaPaths());
		export.parse();
		assertEquals("user function a()", read("w/ws\\Versao12Full\\Fontes\\a.prw"));
		assertEquals("user function c()", read("w/ws\\Versao12Full\\Fontes\\c.prw"));
	}

	@Test
	public void unreadableProjectListEndsTheMergeWithoutAPrj() throws IOException {
		Application app = new Application();
		// The project list given here is a directory, so reading it fails.
		assertTrue(app.ValidaPaths("w/VER120", "w/VER110", "w/out", "w/VER110"));
		app.processa();
		assertFalse(new File("w/out\\versao12full.prj").exists());
		assertTrue(read("w/out\\log_ocorrencias.txt").contains("[Erro]Erro ao ler o arquivo de projetos:w/VER110"));
		assertEquals("[Erro ao ler o arquivo de projetos]", dialogs.toString());
	}

	@Test
	public void fixedListMergeLogsMissingProjects() throws IOException {
		// main2 uses its own fixed project list, so the log is expected to name
		// C:\VER110\webservices.prj whatever paths are passed.
		Application.main2("w/VER120", "w/VER110", "w/out", "w/lista.txt");
		String log = read("w/out\\log_ocorrencias.txt");
		assertTrue(log.contains("[Erro]Arquivo de projeto não encontrado:C:\\VER110\\webservices.prj"));
	}

	@Test
	public void missingPathsShowTheirDialog() {
		// Each of the four invalid inputs is expected to show exactly one dialog, and the messages
		// must appear in the order of the calls.
		assertFalse(new Application().ValidaPaths("w/VER120", "w/nada", "w/out", "w/lista.txt"));
		assertFalse(new Application().ValidaPaths("w/VER120", "w/VER110", "w/out", "w/nada.txt"));
		assertFalse(new VSCODEExport("w/nada", "w/p.prj", "").ValidaPaths());
		assertFalse(new VSCODEExport("w/ws", "w/nada.prj", "").ValidaPaths());
		assertEquals("[Diretorio invalido Path Ver11, Arquivo de Projetos nao encontrado, "
				+ "Diretorio VSCODE invalido., Arquivo de projeto não encontrado.]", dialogs.toString());
	}

	@Test
	public void exportsTheFilesOfAProject() throws IOException {
		// With base "/base/", the relative project path VER110/src/c.prw is read from w/base. The
		// project name "Meu Proj" is expected to become the folder MeuProj.
		write("w/base/VER110/src/c.prw", "user function c()");
		write("w/proj.prj", "Project Meu Proj\n\tFolder Fontes\n"
				+ "\t\tFile VER110/src/c.prw\n\t\t\tDate=1\n\t\tEnd\n"
				+ "\t\tFile VER110\\src\\missing.prw\n\t\tEnd\n\tEnd\nEnd\n");
		new VSCODEExport("w/ws", "w/proj.prj", "/base/").parse();
		assertEquals("user function c()", read("w/ws\\MeuProj\\Fontes\\c.prw"));
		assertFalse(new File("w/ws\\MeuProj\\Fontes\\missing.prw").exists());
	}

	@Test
	public void malformedProjectIsReportedAndNothingCopied() throws IOException {
		// The closing End of the project is missing, so a parse error dialog and no copied file
		// are expected.
		write("w/proj.prj", "Project P\n\tFolder Fontes\n\t\tFile /VER120/src/a.prw\n\t\tEnd\n\tEnd\n");
		new VSCODEExport("w/ws", "w/proj.prj", "").parse();
		assertEquals("[Erro no Parse do Projeto]", dialogs.toString());
		assertFalse(new File("w/ws\\P\\Fontes\\a.prw").exists());
	}

	@Test
	public void fadCountsDaysFrom1899() {
		// 1900-01-01 12:00 gives 2.5: 1899-12-31 counts as day 1, 1900-01-01 as day 2, plus half a
		// day. Calendar works in the default time zone, and clear zeroes every field first.
		Calendar noon = Calendar.getInstance();
		noon.clear();
		noon.set(1900, Calendar.JANUARY, 1, 12, 0, 0);
		assertEquals(2.5, VSCodeExportUI.fad(noon.getTimeInMillis()));
		Calendar morning = Calendar.getInstance();
		morning.clear();
		morning.set(2024, Calendar.MARCH, 1, 6, 0, 0);
		assertEquals(45352.25, VSCodeExportUI.fad(morning.getTimeInMillis()));
	}

	/**
	 * Depth-first search for the first JOptionPane in the dialog's component tree, or null.
	 */
	private static JOptionPane find(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof JOptionPane) {
				return (JOptionPane) component;
			}
			if (component instanceof Container) {
				JOptionPane pane = find((Container) component);
				if (pane != null) {
					return pane;
				}
			}
		}
		return null;
	}

	private static void write(String name, String text) throws IOException {
		Path path = Paths.get(name);
		// A bare name has a null parent and needs no directories.
		if (path.getParent() != null) {
			Files.createDirectories(path.getParent());
		}
		Files.write(path, text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(String name) throws IOException {
		return new String(Files.readAllBytes(Paths.get(name)), StandardCharsets.UTF_8);
	}

	private static void delete(File file) {
		// Children are deleted first, since File.delete fails on a non-empty directory; listFiles
		// gives null for a plain or missing file.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
