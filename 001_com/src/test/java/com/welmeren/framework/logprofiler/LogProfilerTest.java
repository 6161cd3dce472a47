/*
 * Tests the profiler log reader, its pre-processing and the result window end to end. Each test
 * writes log text into a JUnit temp directory, activates WelmerenConsoleLog on it, and checks the
 * parsed headers, call nodes, callers, error text or SQL. thread builds one profiler block from a
 * begin tag, header text and call lines, followed by a fixed memory section and source list, and
 * activate writes and parses it. rows flattens nodes to "name source line" strings so whole lists
 * compare in one assertion.
 */
package com.welmeren.framework.logprofiler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welmeren.framework.logprofiler.core.ProfilerLog;
import com.welmeren.framework.logprofiler.core.ProfilerPreProcessFile;
import com.welmeren.framework.logprofiler.core.WelmerenConsoleLog;
import com.welmeren.framework.logprofiler.model.ProfilerLogNode;
import com.welmeren.framework.logprofiler.plugin.UILogProfilerInstance;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class LogProfilerTest {

	/**
	 * One label per line, with a blank line after Environment; the APO value ends in a backslash,
	 * and the first test expects it back unchanged.
	 */
	private static final String HEADER = "Program: SIGAFAT\nUser: admin\nComputer: PC01\nEnvironment: P12\n\n"
			+ "RPODB: TOP\nAPO: C:\\apo\\\nBegin: 10/05/2016 10:00:00\nSpent: 12.5\nBuild: 7.00.131227A\n"
			+ "Thread: 4312\nDBThread: 100\nRemark:\nStack: 10\nMemory: 1024\nPeak: 2048\nLocalFiles: ADS\n";

	@TempDir
	Path dir;

	private String thread(String begin, String header, String calls) {
		// Every block says [Thread 1] in its begin line, yet the tab titles expected later are
		// 4312 and 5000, taken from the Thread label of each header.
		return "--- BEGIN " + begin + " PROFILER [Thread 1] ---\n" + header
				+ "------------------------ ADITIONAL MEMORY INFO\nTotal: 4096\n"
				+ "--- CALLS DETAILED INFO\n" + calls
				+ "--- SOURCE DETAILED INFO ---\nMATA010.PRW 10/05/2016\nTESTE.PRW 10/05/2016\nMAIN.PRW 10/05/2016\n";
	}

	/**
	 * The result of Activate is ignored here; tests check getErrorMessagem or the logs instead.
	 */
	private WelmerenConsoleLog activate(String text) throws IOException {
		Path log = dir.resolve("console.log");
		Files.write(log, text.getBytes(StandardCharsets.UTF_8));
		WelmerenConsoleLog consoleLog = new WelmerenConsoleLog(log.toString(), true);
		consoleLog.Activate();
		return consoleLog;
	}

	@Test
	public void readsAClassicLogWithTwoThreadsAndShowsThem() throws IOException {
		// The text adds a line before the first block, a "[Thread 4312]" line and a timestamped
		// INFO line among the calls, and a trailing D 512 field; the assertions expect none of
		// them to disturb the parse.
		WelmerenConsoleLog consoleLog = activate("Appserver started\n"
				+ thread("APP", HEADER, "CALL MATA010(MATA010.PRW) C      2 T      0.250 M      0.200\n"
						+ "---- FROM U_TESTE(TESTE.PRW) (45) C      1 T      0.100 M      0.100\n"
						+ "[Thread 4312]\n"
						+ "---- FROM MAIN(MAIN.PRW) LN 10 C      1 T      0.150 M      0.150\n")
				+ thread("JOB", "Program: JOB01\nThread: 5000\n",
						"2016-05-10T10:00:00.123-03:00 5000|[INFO ] started\n"
								+ "CALL FINA050(FINA050.PRW) C      3 T      1.500 M      0.700 D 512\n"
								+ "---- FROM MAIN(MAIN.PRW) LN 5 C      3 T      1.500 M      0.700\n"));

		assertNull(consoleLog.getErrorMessagem());
		List<ProfilerLog> logs = consoleLog.getLogs();
		assertEquals(2, logs.size());
		assertEquals("SIGAFAT", logs.get(0).getCabecalho().program);
		assertEquals("C:\\apo\\", logs.get(0).getCabecalho().apo);
		assertEquals("ADS", logs.get(0).getCabecalho().localfiles);
		ProfilerLogNode call = logs.get(0).getCalls().get(0);
		// The padding is dropped from each value, e.g. "C      2" gives "2".
		assertEquals("MATA010 MATA010.PRW 2 0.250 0.200", call.getName() + " " + call.getSource() + " "
				+ call.getNumbCall() + " " + call.getTotalTime() + " " + call.getSlower());
		// Both line forms are expected to give the caller's line: "(45)" gives 45 and "LN 10"
		// gives 10.
		assertEquals("[U_TESTE TESTE.PRW 45, MAIN MAIN.PRW 10]", rows(call.getChildren()));
		assertEquals("5000", logs.get(1).getCabecalho().thread);
		assertEquals("FINA050", logs.get(1).getCalls().get(0).getName());
		// After Activate, the file named console.logpreProcess1 is expected not to exist.
		assertFalse(new File(dir.resolve("console.logpreProcess1").toString()).exists());

		List<String> shown = new ArrayList<String>();
		Display display = Display.getDefault();
		// The runnable queued next only runs once open's event loop dispatches, so it sees the
		// live widgets and then closes the shell, which lets open return.
		UILogProfilerInstance window = new UILogProfilerInstance(consoleLog);
		display.asyncExec(() -> {
			for (Shell shell : display.getShells()) {
				if (shell.getText().startsWith("Log Profiler")) {
					// Child 0 is the tab folder only because this log had no error message, so no
					// label was created ahead of it.
					TabFolder tabs = (TabFolder) shell.getChildren()[0];
					shown.add(tabs.getItem(0).getText() + "," + tabs.getItem(1).getText());
					// The sash's first child is the header text and its second is the tree.
					Tree tree = (Tree) ((org.eclipse.swt.custom.SashForm) tabs.getItem(0).getControl()).getChildren()[1];
					for (TreeItem group : tree.getItems()) {
						shown.add(group.getText() + ":" + group.getItem(0).getText(0) + "<" + group.getItem(0).getItem(0).getText(0));
					}
					shell.close();
				}
			}
		});
		window.open();
		// Callers are named "source(function)" and hold the called function as a child, so
		// MATA010's two FROM lines give two callers, the first being TESTE.PRW(U_TESTE) with
		// MATA010 under it.
		assertEquals("[Thread 4312,Thread 5000, Calls (1):MATA010<U_TESTE, Callers (2):TESTE.PRW(U_TESTE)<MATA010]",
				shown.toString());
	}

	@Test
	public void readsAWsLog() throws IOException {
		WelmerenConsoleLog consoleLog = activate("/* ========================================\n   WS profiler\n"
				+ "Program: WSSERVICE\nUser: ws\nComputer: SRV01\nEnvironment: P12\nBegin: 10/05/2016 10:00:00\nThread: 7000\n"
				+ "CALL WSMETHOD(WSSRV.PRW) C      1 T      0.500 M      0.500\n"
				+ "2016-05-10T10:00:00.123-03:00 7000|[Thread 7000]\n"
				+ "---- FROM MAIN(MAIN.PRW) LN 3 C      1 T      0.500 M      0.500\n"
				+ "======================================== */\n");
		ProfilerLog log = consoleLog.getLogs().get(0);
		assertEquals("WSSERVICE 7000", log.getCabecalho().program + " " + log.getCabecalho().thread);
		assertEquals("[MAIN MAIN.PRW 3]", rows(log.getCalls().get(0).getChildren()));
		assertTrue(log.GetSqlInsert().endsWith("console.log')"));
	}

	@Test
	public void threadWhoseBodyDoesNotParseIsDroppedAndItsErrorWritten() throws IOException {
		WelmerenConsoleLog consoleLog = activate(thread("APP", HEADER, "CALL MATA010(MATA010.PRW) C 2 T 0.250 M 0.200\n")
				+ thread("APP", HEADER, "CALL MATA010(MATA010.PRW) C 2 T oops\n"));
		assertEquals(1, consoleLog.getLogs().size());
		assertTrue(consoleLog.getErrorMessagem().endsWith("check the error file:" + dir.resolve("console.log") + "_err"));
		String errors = new String(Files.readAllBytes(dir.resolve("console.log_err")), StandardCharsets.UTF_8);
		assertTrue(errors.contains("line 1:"), errors);
	}

	@Test
	public void headerThatDoesNotParseGivesItsMessage() throws IOException {
		WelmerenConsoleLog consoleLog = activate(thread("APP", "Program: X\nNot a label\n",
				"CALL MATA010(MATA010.PRW) C 2 T 0.250 M 0.200\n"));
		ProfilerLog log = consoleLog.getLogs().get(0);
		assertNull(log.getCabecalho());
		assertTrue(log.getErrorMsg().startsWith("Erro no cabe"), log.getErrorMsg());
		assertTrue(log.getErrorMsg().contains("line 2:"), log.getErrorMsg());
	}

	@Test
	public void emptyLogGivesItsMessage() throws IOException {
		WelmerenConsoleLog consoleLog = activate("");
		// Activate is called a second time here just to read its result on an empty file.
		assertFalse(consoleLog.Activate());
		assertEquals("Arquivo de log vazio", consoleLog.getErrorMessagem());
	}

	@Test
	public void codeBlockAndDynamicSourcesAndTheStackOfCallers() throws IOException {
		// The expected child name "U_TESTE()}" keeps the closing brace of the code block, and the
		// #DYNAMIC# source is kept as written.
		WelmerenConsoleLog consoleLog = activate(thread("APP", HEADER,
				"CALL U_TESTE(TESTE.PRW) C 1 T 0.100 M 0.100\n"
						+ "---- FROM CODE BLOCK: {U_TESTE()} (MAIN.PRW) LN 12 C 1 T 0.100 M 0.100\n"
						+ "CALL U_DYN(#DYNAMIC#) C 1 T 0.010 M 0.010\n"
						+ "---- FROM MAIN(MAIN.PRW) LN 20 C 1 T 0.010 M 0.010\n"
						+ "---- FROM %STATIC(MAIN.PRW) LN 1 C 1 T 0.010 M 0.010\n"
						+ "CALL MATA010(MATA010.PRW) C 1 T 0.100 M 0.100\n"
						+ "---- FROM MAIN(MAIN.PRW) LN 30 C 1 T 0.100 M 0.100\n"));
		ProfilerLog log = consoleLog.getLogs().get(0);
		assertEquals("[U_TESTE()} MAIN.PRW 12]", rows(log.getCalls().get(0).getChildren()));
		assertEquals("#DYNAMIC#", log.getCalls().get(1).getSource());
		List<String> stack = new ArrayList<String>();
		for (ProfilerLogNode caller : log.getStackCall()) {
			stack.add(caller.getName() + rows(caller.getChildren()));
		}
		// The code-block caller has no name and so shows as MAIN.PRW(null), and %STATIC shows as
		// "static initialization". Both MAIN lines merge into one caller holding U_DYN and MATA010
		// in call order.
		assertEquals("[MAIN.PRW(null)[U_TESTE TESTE.PRW 12], MAIN.PRW(MAIN)[U_DYN #DYNAMIC# 20, MATA010 MATA010.PRW 30], "
				+ "MAIN.PRW(static initialization)[U_DYN #DYNAMIC# 1]]", stack.toString());
	}

	@Test
	public void preProcessKeepsTheInfoLinesOfTheCalls() throws IOException {
		Path log = dir.resolve("info.log");
		// The calls section has two "[INFO ]" lines around a CALL, and the pre-processed file is
		// expected to hold just those two lines.
		Files.write(log, thread("APP", HEADER, "[INFO ] one\nCALL X(X.PRW) C 1 T 0.1 M 0.1\n[INFO ] two\n")
				.getBytes(StandardCharsets.UTF_8));
		ProfilerPreProcessFile pre = new ProfilerPreProcessFile(log.toString());
		assertTrue(pre.Activate());
		assertEquals("[INFO ] one\n[INFO ] two\n",
				new String(Files.readAllBytes(new File(pre.getPreProcessFileName()).toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void sqlInsertNamesTheLogReadAndDoublesQuotes() throws IOException {
		// The apostrophe in the file name must come out doubled in the SQL text, e.g. d'oeste
		// becomes d''oeste.
		Path log = dir.resolve("d'oeste.log");
		Files.write(log, thread("APP", HEADER, "CALL MATA010(MATA010.PRW) C      1 T      0.250 M      0.200\n")
				.getBytes(StandardCharsets.UTF_8));
		WelmerenConsoleLog consoleLog = new WelmerenConsoleLog(log.toString(), true);
		consoleLog.Activate();
		// The two tabs between VALUES and the parenthesis are part of the expected text.
		assertEquals("INSERT [LOGPROFILER].[dbo].[LOG_CABEC](LOG_FILENAME) VALUES\t\t('" + log.toString().replace("'", "''") + "')",
				consoleLog.getLogs().get(0).GetSqlInsert());
	}

	private static String rows(List<ProfilerLogNode> nodes) {
		List<String> rows = new ArrayList<String>();
		for (ProfilerLogNode node : nodes) {
			// String concatenation turns a null part into "null", which the caller assertions rely
			// on.
			rows.add(node.getName() + " " + node.getSource() + " " + node.getLine());
		}
		return rows.toString();
	}
}
