/*
 * Runs scripts in the applet's ABL dialect through ABLScriptEngine and checks the text left in the
 * applet's console. Each MESSAGE adds a newline and then its values joined by spaces, and an error
 * appears as "Error at line L, col C: ...". Most tests call run, which clears the console, runs
 * the engine on the test thread and reads the console's JTextArea through find. The first test
 * goes through execScript instead and polls the console until the output arrives.
 */
package com.welmeren.framework.md.ablscript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welmeren.framework.md.ablscript.engine.ABLScriptEngine;
import com.welmeren.framework.md.ablscript.engine.ScriptRunner;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class ABLScriptEngineTest {

	private static final String CLIENTS = "DEFINE TEMP-TABLE tt FIELD codigo AS INTEGER FIELD nome AS CHARACTER LABEL \"Nome\".\n"
			+ "CREATE tt. ASSIGN tt.codigo = 1 tt.nome = \"Ana\".\n"
			+ "CREATE tt. ASSIGN tt.codigo = 2 tt.nome = \"Bruno\".\n"
			+ "CREATE tt. ASSIGN tt.codigo = 3 tt.nome = \"Carla\".\n";

	/**
	 * A new applet per test, so cached runners, variables and form parameters do not carry over
	 * between tests.
	 */
	private ABLScriptApplet applet;

	@BeforeEach
	public void setUp() {
		applet = new ABLScriptApplet();
	}

	/** runs a script of form 100 as execScript's thread does, and gives the console text */
	private String run(String code, String form) {
		// Clearing first makes the result hold only this run's output. The applet's variables and
		// script cache stay between calls within one test.
		applet.getConsole().clean();
		new ABLScriptEngine(applet, code, form, "p_", "uid").run();
		return console(applet);
	}

	/**
	 * Returns the text of the first JTextArea in the console window's tree.
	 */
	static String console(ABLScriptApplet applet) {
		return find(applet.getConsole().getContentPane(), JTextArea.class).getText();
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return (T) component;
			}
			if (component instanceof Container) {
				T found = find((Container) component, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void execScriptRunsAScriptOnTheConsole() throws Exception {
		applet.execScript("DEFINE VARIABLE minimo AS INTEGER INITIAL 2 NO-UNDO.\n" + CLIENTS
				+ "FOR EACH tt WHERE tt.codigo >= minimo:\n  MESSAGE tt.codigo tt.nome.\nEND.\nMESSAGE \"fim\".", "100", "p_", "uid1");
		// execScript returns before the script ends, so this polls for up to 10 s until the last
		// MESSAGE shows.
		long end = System.currentTimeMillis() + 10000;
		while (!console(applet).endsWith("fim") && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		// minimo is 2, so the record with codigo 1 is skipped and only Bruno and Carla print, then
		// "fim".
		assertEquals("\n2 Bruno\n3 Carla\nfim", console(applet));
		// Waits 200 ms before checking that the console window is shown.
		Thread.sleep(200);
		assertTrue(applet.getConsole().isVisible());
	}

	@Test
	public void cachedRunnerIsReusedUntilTheCacheIsReset() {
		String code = "MESSAGE 1.";
		run(code, "100");
		// The cache is keyed by the script text.
		ScriptRunner runner = applet.getScriptCache().get(code);
		assertNotNull(runner);
		run(code, "100");
		// A second run of the same text reuses the very runner object.
		assertSame(runner, applet.getScriptCache().get(code));
		applet.resetScriptCache();
		assertTrue(applet.getScriptCache().isEmpty());
	}

	@Test
	public void sharedVariablesBelongToTheirForm() throws Exception {
		run("DEFINE VARIABLE sh.total AS INTEGER INITIAL 5. DEFINE VARIABLE local AS CHARACTER INITIAL \"x\".", "100");
		// The first run left sh.total at 5, and the second DEFINE's INITIAL 0 does not reset it,
		// so 5 + 1 gives 6. local still holds "x" from the first run of form 100.
		assertEquals("\n6 x", run("DEFINE VARIABLE sh.total AS INTEGER INITIAL 0. sh.total = sh.total + 1. MESSAGE sh.total local.", "100"));
		assertEquals(Integer.valueOf(6), applet.getVar("sh.total", "100"));
		// Form 200 does not see form 100's variable; col 9 is where sh.total starts, after
		// "MESSAGE ".
		assertEquals("\nError at line 1, col 9: Variable sh.total not found!", run("MESSAGE sh.total.", "200"));
	}

	@Test
	public void namesAreVariablesThenFormParameters() {
		applet.putFormParam("p_cliente", "Maria");
		// cliente is no variable, so it is read as form parameter "p_cliente", using the "p_"
		// prefix passed to the engine in run.
		assertEquals("\nMaria", run("MESSAGE cliente.", "100"));
		// A runtime error stops the script only at its own statement: "antes" is printed first and
		// stripped here, and col 3 follows the two leading spaces.
		assertEquals("\nError at line 2, col 3: Variable nada not found!", run("MESSAGE \"antes\".\n  nada = 1.", "100")
				.replace("\nantes", ""));
	}

	@Test
	public void syntaxErrorGivesItsLineAndColumnAndRunsNothing() {
		// A syntax error prints nothing else, not even "antes", so the whole script is parsed
		// before any statement runs; the '.' sits at col 8 of "x = 1 +.".
		assertEquals("\nError at line 2, col 8: an expression expected, found '.'",
				run("MESSAGE \"antes\".\nx = 1 +.", "100"));
		assertEquals("\nError at line 1, col 9: String is not closed", run("MESSAGE \"aberta.", "100"));
	}

	@Test
	public void findWithAndWithoutNoError() {
		// Trace: the search for codigo 9 finds nothing, so "no". FIRST >= 2 gives Bruno, NEXT
		// gives Carla and LAST stays on Carla. NEXT past the last record gives "no" with NO-ERROR.
		// The line-10 FIND without NO-ERROR ends the script, so "depois" never prints.
		assertEquals("\nno\nBruno\nCarla Carla\nno\nError at line 10, col 1: No tt record is available",
				run(CLIENTS + "FIND FIRST tt WHERE codigo = 9 NO-ERROR.\nMESSAGE AVAILABLE tt.\n"
						+ "FIND FIRST tt WHERE codigo >= 2. MESSAGE tt.nome.\n"
						+ "FIND NEXT tt WHERE codigo >= 2. FIND LAST tt. MESSAGE tt.nome tt.nome.\n"
						+ "FIND NEXT tt NO-ERROR. MESSAGE AVAILABLE(tt).\n"
						+ "FIND FIRST tt WHERE nome begins 'Z'.\nMESSAGE \"depois\".", "100"));
	}

	@Test
	public void negativeInitialNoUndoTableAndDeleteOfTheRecordJustCreated() {
		// Creating and then deleting a record leaves nothing behind, so each FOR EACH prints only
		// "y".
		assertEquals("\n-5 -1.5\ny\ny", run("DEFINE VARIABLE n AS INTEGER INITIAL -5. DEFINE VARIABLE d AS DECIMAL INITIAL -1.5.\n"
				+ "DEFINE TEMP-TABLE tt NO-UNDO FIELD f AS CHARACTER.\nMESSAGE n d.\n"
				+ "CREATE tt. ASSIGN tt.f = \"x\". DELETE tt.\nCREATE tt. ASSIGN tt.f = \"y\".\n"
				+ "FOR EACH tt: MESSAGE tt.f. END.\n"
				+ "CREATE tt. ASSIGN tt.f = \"z\". DELETE tt.\nFOR EACH tt: MESSAGE tt.f. END.", "100"));
	}

	@Test
	public void deleteInsideForEachGoesOnWithTheNextRecord() {
		// Deleting record 2 inside the loop still lets it reach 3, and the second loop shows that
		// Bruno is gone.
		assertEquals("\n1\n2\n3\nAna\nCarla", run(CLIENTS + "FOR EACH tt: MESSAGE tt.codigo. IF tt.codigo = 2 THEN DELETE tt. END.\n"
				+ "FOR EACH tt: MESSAGE tt.nome. END.", "100"));
	}

	@Test
	public void whereReadsNotAndRejectsAnUnknownField() {
		// codigo >= 2 keeps Bruno and Carla, and the not-clause removes Bruno.
		assertEquals("\nCarla", run(CLIENTS + "FOR EACH tt WHERE codigo >= 2 not nome = 'Bruno': MESSAGE tt.nome. END.", "100"));
		// cidade is no tt field; the error points at col 1 of the line where FOR EACH starts and
		// quotes the WHERE text.
		assertEquals("\nError at line 5, col 1: Invalid WHERE condition: codigo >= 2 and cidade = 1",
				run(CLIENTS + "FOR EACH tt WHERE codigo >= 2 and cidade = 1: MESSAGE tt.nome. END.", "100"));
	}

	@Test
	public void ifElseAndDoWhileWithLeave() {
		// The loop stops with i = 3; 3 > 2 and 3 is not 5, so "maior"; 3 LT 2 and 3 = 4 are both
		// false, so "falso".
		assertEquals("\n3\nmaior\nfalso", run("DEFINE VARIABLE i AS INTEGER.\n"
				+ "DO WHILE TRUE:\n  i = i + 1.\n  IF i = 3 THEN LEAVE.\nEND.\nMESSAGE i.\n"
				+ "IF i > 2 AND NOT i = 5 THEN DO:\n  MESSAGE \"maior\".\nEND.\nELSE MESSAGE \"menor\".\n"
				+ "IF i LT 2 OR i = 4 THEN MESSAGE \"verdadeiro\". ELSE MESSAGE \"falso\".", "100"));
	}

	@Test
	public void functions() {
		// Trace: INTEGER("42") + 1 gives 43, INTEGER(2.5) rounds to 3, SUBSTRING from position 2
		// for 3 characters gives "bcd", STRING(TRUE) gives "yes", STRING(?) gives "?", and (1 + 2)
		// * 2 + 1 - (4 / 2) gives 5.
		assertEquals("\n2.5 43 3 1.25 bcd 3 x|AB|ab yes ? 5 -3", run("MESSAGE STRING(2.50) INTEGER(\"42\") + 1 INTEGER(2.5) "
				+ "DECIMAL(\"1.25\") SUBSTRING(\"abcdef\", 2, 3) LENGTH(\"abc\") TRIM(\"  x  \") + \"|\" + CAPS(\"ab\") + \"|\" + LC(\"AB\") "
				+ "STRING(TRUE) STRING(?) (1 + 2) * 2 + 1 - (4 / 2) STRING(- 3).", "100"));
	}
}
