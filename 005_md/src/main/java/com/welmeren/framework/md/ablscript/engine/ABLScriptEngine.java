package com.welmeren.framework.md.ablscript.engine;

import com.welmeren.framework.md.ablscript.ABLScriptApplet;
import com.welmeren.framework.md.ablscript.engine.temptable.Field;
import com.welmeren.framework.md.ablscript.engine.temptable.TempTable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * The thread that runs one script of a form. It takes the ScriptRunner of the code from the
 * applet's script cache, or parses the code into one and caches it, and runs it. Variables live in
 * the applet's store, with the form's timestamp as the form id; a name that is no variable is read
 * as the form parameter formParamPrefix + name. Temp-tables live as long as the run. An error
 * stops the script and shows on the applet's console.
 */
public class ABLScriptEngine extends Thread {

	private final ABLScriptApplet applet;
	private final String code;
	private final String formTimestamp;
	private final String formParamPrefix;

	/** types of the variables that this run defined */
	private final Map<String, Integer> variableTypes = new HashMap<String, Integer>();

	private final Map<String, TempTable> tempTables = new HashMap<String, TempTable>();

	/** temp-tables positioned on a record */
	private final Set<String> available = new HashSet<String>();

	public ABLScriptEngine(ABLScriptApplet applet, String code, String formTimestamp, String formParamPrefix,
			String flexUid) {
		super("ABLScriptEngine " + flexUid);
		this.applet = applet;
		this.code = code;
		this.formTimestamp = formTimestamp;
		this.formParamPrefix = formParamPrefix;
	}

	@Override
	public void run() {
		try {
			Hashtable<String, ScriptRunner> cache = applet.getScriptCache();
			ScriptRunner runner = cache.get(code);
			if (runner == null) {
				runner = ABLParser.parse(code);
				cache.put(code, runner);
			}
			runner.run(this, code);
		} catch (Exception e) {
			ABLScriptApplet.logger.log(Level.FINE, e.getMessage(), e);
			message(e.getMessage());
		}
	}

	/**
	 * Appends a line to the applet's console and shows it.
	 */
	public void message(String text) {
		final ABLConsole console = applet.getConsole();
		console.addMessage(text);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				console.setVisible(true);
			}
		});
	}

	public void defineVariable(String name, int type, Object initial) {
		variableTypes.put(name, Integer.valueOf(type));
		// a shared variable that the form already holds keeps its value
		if (!name.startsWith("sh.") || var(name) == null) {
			applet.putVar(name, initial, formTimestamp);
		}
	}

	/**
	 * A variable, else the form parameter of that name; a name that is neither is an error.
	 */
	public Object getVariable(String name, int line, int col) {
		Object value = lookup(name);
		if (value == null && !variableTypes.containsKey(name)) {
			throw new ABLException(new VariableNotFoundException(name).getMessage(), line, col);
		}
		return value;
	}

	/** a variable, else the form parameter of that name, else null */
	private Object lookup(String name) {
		Object value = var(name);
		if (value != null || variableTypes.containsKey(name)) {
			return value;
		}
		return applet.getFormParam(formParamPrefix + name);
	}

	public void setVariable(String name, Object value, int line, int col) {
		Integer type = variableTypes.get(name);
		if (type == null && var(name) == null) {
			throw new ABLException(new VariableNotFoundException(name).getMessage(), line, col);
		}
		applet.putVar(name, type == null ? value : ABLProgram.convert(value, type.intValue(), line, col), formTimestamp);
	}

	/**
	 * The variables named in a WHERE text, for TempTable.findRecords.
	 */
	public HashMap<String, Object> getWhereVariables(String where, TempTable table) {
		HashMap<String, Object> variables = new HashMap<String, Object>();
		for (String word : where.split("[^\\w.#$%&-]+")) {
			if (word.length() > 0 && !table.getFields().containsKey(word)) {
				Object value = lookup(word);
				if (value != null) {
					variables.put(word, value);
				}
			}
		}
		return variables;
	}

	public void defineTempTable(String name, TempTable table) {
		tempTables.put(name, table);
		available.remove(name);
	}

	public boolean hasTempTable(String name) {
		return tempTables.containsKey(name);
	}

	public TempTable getTempTable(String name, int line, int col) {
		TempTable table = tempTables.get(name);
		if (table == null) {
			throw new ABLException("Unknown temp-table " + name, line, col);
		}
		return table;
	}

	public boolean isAvailable(String table) {
		return available.contains(table);
	}

	public void setAvailable(String table, boolean isAvailable) {
		if (isAvailable) {
			available.add(table);
		} else {
			available.remove(table);
		}
	}

	/**
	 * A field of the current record of a temp-table.
	 */
	public Field getField(String table, String field, int line, int col) {
		Field result = getTempTable(table, line, col).getFields().get(field);
		if (result == null) {
			throw new ABLException("Unknown field " + field + " in " + table, line, col);
		}
		if (!isAvailable(table)) {
			throw new ABLException("No " + table + " record is available", line, col);
		}
		return result;
	}

	private Object var(String name) {
		try {
			return applet.getVar(name, formTimestamp);
		} catch (VariableNotFoundException e) {
			return null;
		}
	}
}
