/*
 * Interprets the parsed tree. Each Stmt executes and each Expr evaluates against the
 * ABLScriptEngine of the run, which holds the variables, temp-tables and record availability.
 * Values are plain Java objects: String, Integer, Double, Boolean, Date, any object for
 * WIDGET-HANDLE, and null for the unknown value '?'. execute turns any other RuntimeException from
 * a statement into an ABLException at that statement's line and column. LEAVE travels as a
 * LeaveSignal up to the nearest DO WHILE or FOR EACH, or else to run, which ends the script
 * quietly.
 */
package com.welmeren.framework.md.ablscript.engine;

import com.welmeren.framework.md.ablscript.engine.temptable.Field;
import com.welmeren.framework.md.ablscript.engine.temptable.TempTable;
import com.welmeren.framework.md.ablscript.util.DateUtil;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A parsed script: the interpreter that ABLParser builds and the script cache keeps. It holds no
 * state of a run, which lives in the ABLScriptEngine that runs it.
 */
public class ABLProgram implements ScriptRunner {

	/**
	 * The top-level statements from parse; run only reads them.
	 */
	private final List<Stmt> statements;

	ABLProgram(List<Stmt> statements) {
		this.statements = statements;
	}

	public void run(ABLScriptEngine engine, String script) throws Exception {
		try {
			execute(statements, engine);
		} catch (LeaveSignal leave) {
			// LEAVE outside a loop ends the script
		}
	}

	/**
	 * Nested blocks call this too, so a failure is wrapped at the innermost statement list that
	 * sees it.
	 */
	private static void execute(List<Stmt> statements, ABLScriptEngine engine) {
		for (Stmt statement : statements) {
			try {
				statement.execute(engine);
			} catch (ABLException e) {
				throw e;
			} catch (LeaveSignal e) {
				throw e;
			} catch (RuntimeException e) {
				// String.valueOf(e) is the exception's toString, its class name and message.
				throw new ABLException(String.valueOf(e), statement.line, statement.col);
			}
		}
	}

	// ---------------------------------------------------------------- values

	/**
	 * A value for a variable or field of the given Field type code.
	 */
	static Object convert(Object value, int type, int line, int col) {
		// The unknown value fits every type, and a WIDGET-HANDLE (OBJECT) takes any value
		// unchanged.
		if (value == null || type == Field.OBJECT) {
			return value;
		}
		if (type == Field.CHARACTER && value instanceof String || type == Field.LOGICAL && value instanceof Boolean
				|| type == Field.DATE && value instanceof Date || type == Field.INTEGER && value instanceof Integer) {
			return value;
		}
		if (type == Field.INTEGER && value instanceof Double) {
			// A decimal going into an INTEGER rounds half away from zero, so 2.5 becomes 3 and
			// -2.5 becomes -3.
			return Integer.valueOf(new BigDecimal((Double) value).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
		}
		// DECIMAL accepts an Integer or a Double and always stores a Double.
		if (type == Field.DECIMAL && value instanceof Number) {
			return Double.valueOf(((Number) value).doubleValue());
		}
		// There is no conversion through text, so a String into INTEGER, or an Integer into
		// CHARACTER, fails here.
		throw new ABLException("Incompatible data types in expression or assignment", line, col);
	}

	/**
	 * The text of a value, as MESSAGE and STRING show it.
	 */
	static String text(Object value) {
		if (value == null) {
			return "?";
		} else if (value instanceof Boolean) {
			// Logical values show as yes and no.
			return ((Boolean) value).booleanValue() ? "yes" : "no";
		} else if (value instanceof Double) {
			// Trailing zeros are dropped and no exponent is used, so 2.50 shows as "2.5", 3.0 as
			// "3" and 1e10 as "10000000000".
			return BigDecimal.valueOf((Double) value).stripTrailingZeros().toPlainString();
		} else if (value instanceof Date) {
			return DateUtil.dateToString((Date) value);
		}
		return value.toString();
	}

	/**
	 * DATE, OBJECT and any other code start as the unknown value.
	 */
	private static Object defaultValue(int type) {
		switch (type) {
		case Field.CHARACTER:
			return "";
		case Field.INTEGER:
			return Integer.valueOf(0);
		case Field.DECIMAL:
			return Double.valueOf(0);
		case Field.LOGICAL:
			return Boolean.FALSE;
		default:
			return null;
		}
	}

	private static boolean isTrue(Object value, Node node) {
		// An unknown condition counts as false; any other non-logical value is an error at the
		// given node.
		if (value == null) {
			return false;
		}
		if (!(value instanceof Boolean)) {
			throw new ABLException("A logical value is expected", node.line, node.col);
		}
		return ((Boolean) value).booleanValue();
	}

	private static final class LeaveSignal extends RuntimeException {
		private static final long serialVersionUID = 1L;

		LeaveSignal() {
			// Suppression and the stack trace are turned off, since this exception only carries
			// control flow and is thrown once per LEAVE.
			super(null, null, false, false);
		}
	}

	// ---------------------------------------------------------------- nodes

	abstract static class Node {
		final int line;
		final int col;

		/**
		 * The token is typed as Object because the parser's Token class is private.
		 */
		Node(Object token) {
			line = ABLParser.line(token);
			col = ABLParser.col(token);
		}
	}

	abstract static class Stmt extends Node {
		Stmt(Object token) {
			super(token);
		}

		abstract void execute(ABLScriptEngine engine);
	}

	abstract static class Expr extends Node {
		Expr(Object token) {
			super(token);
		}

		abstract Object evaluate(ABLScriptEngine engine);
	}

	static final class DefineVariable extends Stmt {
		private final String name;
		private final int type;
		private final Expr initial;

		DefineVariable(Object token, String name, int type, Expr initial) {
			super(token);
			this.name = name;
			this.type = type;
			this.initial = initial;
		}

		void execute(ABLScriptEngine engine) {
			// The initial value is converted to the declared type, so "DEFINE VARIABLE n AS
			// INTEGER INITIAL 2.6" stores 3.
			Object value = initial == null ? defaultValue(type) : convert(initial.evaluate(engine), type, line, col);
			engine.defineVariable(name, type, value);
		}
	}

	static final class DefineTempTable extends Stmt {
		private final String name;
		private final List<Object[]> fields;

		/** fields: name, label, type and format of each field */
		DefineTempTable(Object token, String name, List<Object[]> fields) {
			super(token);
			this.name = name;
			this.fields = fields;
		}

		void execute(ABLScriptEngine engine) {
			// A new TempTable is built each time the statement runs and handed to the engine under
			// its name.
			TempTable table = new TempTable(name);
			for (Object[] field : fields) {
				table.addField((String) field[0], (String) field[1], ((Integer) field[2]).intValue(), (String) field[3]);
			}
			engine.defineTempTable(name, table);
		}
	}

	static final class Assign extends Stmt {
		private final String target;
		private final Expr value;

		Assign(Object token, String target, Expr value) {
			super(token);
			this.target = target;
			this.value = value;
		}

		void execute(ABLScriptEngine engine) {
			// The value is evaluated before the target is resolved.
			Object result = value.evaluate(engine);
			int dot = target.indexOf('.');
			// "x.y" names a field only if x is a defined temp-table; otherwise the whole dotted
			// text, such as "sh.name", is a variable name.
			if (dot > 0 && engine.hasTempTable(target.substring(0, dot))) {
				String table = target.substring(0, dot);
				Field field = engine.getField(table, target.substring(dot + 1), line, col);
				try {
					engine.getTempTable(table, line, col).setValue(field.name, convert(result, field.type, line, col));
				} catch (Exception e) {
					throw new ABLException("Cannot assign " + target, line, col);
				}
			} else {
				engine.setVariable(target, result, line, col);
			}
		}
	}

	static final class Block extends Stmt {
		private final List<Stmt> statements;

		Block(Object token, List<Stmt> statements) {
			super(token);
			this.statements = statements;
		}

		/**
		 * Runs the assignments of an ASSIGN statement in order.
		 */
		void execute(ABLScriptEngine engine) {
			ABLProgram.execute(statements, engine);
		}
	}

	static final class Message extends Stmt {
		private final List<Expr> parts;

		Message(Object token, List<Expr> parts) {
			super(token);
			this.parts = parts;
		}

		void execute(ABLScriptEngine engine) {
			StringBuilder text = new StringBuilder();
			for (Expr part : parts) {
				// Parts are joined by single spaces, so MESSAGE "n" 3 ? shows "n 3 ?".
				if (text.length() > 0) {
					text.append(' ');
				}
				text.append(text(part.evaluate(engine)));
			}
			engine.message(text.toString());
		}
	}

	static final class If extends Stmt {
		private final Expr condition;
		private final Stmt then;
		private final Stmt otherwise;

		If(Object token, Expr condition, Stmt then, Stmt otherwise) {
			super(token);
			this.condition = condition;
			this.then = then;
			this.otherwise = otherwise;
		}

		void execute(ABLScriptEngine engine) {
			// An unknown condition takes the ELSE branch.
			if (isTrue(condition.evaluate(engine), condition)) {
				then.execute(engine);
			} else if (otherwise != null) {
				otherwise.execute(engine);
			}
		}
	}

	/** DO: ... END, or DO WHILE condition: ... END, which LEAVE ends */
	static final class Do extends Stmt {
		private final Expr condition;
		private final List<Stmt> body;

		Do(Object token, Expr condition, List<Stmt> body) {
			super(token);
			this.condition = condition;
			this.body = body;
		}

		void execute(ABLScriptEngine engine) {
			// A plain DO runs its body once and does not catch LeaveSignal, so a LEAVE inside it
			// ends the enclosing loop or the script.
			if (condition == null) {
				ABLProgram.execute(body, engine);
				return;
			}
			try {
				// The condition is evaluated again before each pass, and an unknown value ends the
				// loop.
				while (isTrue(condition.evaluate(engine), condition)) {
					ABLProgram.execute(body, engine);
				}
			} catch (LeaveSignal leave) {
				// ends the loop
			}
		}
	}

	static final class Leave extends Stmt {
		Leave(Object token) {
			super(token);
		}

		void execute(ABLScriptEngine engine) {
			throw new LeaveSignal();
		}
	}

	/** CREATE tt: a new record with the initial value of each field */
	static final class Create extends Stmt {
		private final String table;

		Create(Object token, String table) {
			super(token);
			this.table = table;
		}

		void execute(ABLScriptEngine engine) {
			TempTable tempTable = engine.getTempTable(table, line, col);
			// The record is created first, then each field is set to its type's default, so DATE
			// fields start unknown.
			tempTable.newRecord();
			for (Field field : tempTable.getFields().values()) {
				try {
					tempTable.setValue(field.name, defaultValue(field.type));
				} catch (Exception e) {
					throw new ABLException("Cannot create " + table, line, col);
				}
			}
			// The new record is the current one, so AVAILABLE is true at once.
			engine.setAvailable(table, true);
		}
	}

	static final class Delete extends Stmt {
		private final String table;

		Delete(Object token, String table) {
			super(token);
			this.table = table;
		}

		void execute(ABLScriptEngine engine) {
			TempTable tempTable = engine.getTempTable(table, line, col);
			// DELETE needs a current record, and afterwards none is available.
			if (!engine.isAvailable(table)) {
				throw new ABLException("No " + table + " record is available", line, col);
			}
			tempTable.deleteCurrent();
			engine.setAvailable(table, false);
		}
	}

	/** FOR EACH tt [WHERE condition]: the WHERE text goes to TempTable.findRecords */
	static final class ForEach extends Stmt {
		private final String table;
		private final String where;
		private final List<Stmt> body;

		ForEach(Object token, String table, String where, List<Stmt> body) {
			super(token);
			this.table = table;
			this.where = where;
			this.body = body;
		}

		void execute(ABLScriptEngine engine) {
			// select loads all records, or those matching WHERE, before the loop starts.
			TempTable tempTable = select(engine, table, where, this);
			try {
				while (tempTable.next()) {
					// Availability is set again on every pass because the body may clear it, for
					// example with DELETE.
					engine.setAvailable(table, true);
					ABLProgram.execute(body, engine);
				}
			} catch (LeaveSignal leave) {
				// ends the loop
			}
			// After the loop, whether it finished or was left, no record is available.
			engine.setAvailable(table, false);
		}
	}

	private static TempTable select(ABLScriptEngine engine, String table, String where, Node node) {
		TempTable tempTable = engine.getTempTable(table, node.line, node.col);
		if (where == null) {
			// Without WHERE every record is loaded; otherwise the WHERE text and the engine's
			// variable values for it go to findRecords.
			tempTable.loadAllRecords();
		} else {
			try {
				tempTable.findRecords(where, engine.getWhereVariables(where, tempTable));
			} catch (RuntimeException e) {
				// Any run-time failure of the condition is reported with the WHERE text at the
				// statement's position.
				throw new ABLException("Invalid WHERE condition: " + where, node.line, node.col);
			}
		}
		return tempTable;
	}

	/** FIND FIRST|LAST|NEXT|PREV tt [WHERE condition] [NO-ERROR] */
	static final class Find extends Stmt {
		/** TempTable.FIRST, LAST, NEXT or PREV */
		private final int mode;
		private final String table;
		private final String where;
		private final boolean noError;

		Find(Object token, int mode, String table, String where, boolean noError) {
			super(token);
			this.mode = mode;
			this.table = table;
			this.where = where;
			this.noError = noError;
		}

		void execute(ABLScriptEngine engine) {
			// Each FIND selects the record set again before positioning by mode.
			TempTable tempTable = select(engine, table, where, this);
			boolean found = false;
			// An empty record set counts as not found without positioning.
			if (tempTable.size() > 0) {
				tempTable.setFindCurrentRecord(mode);
				found = tempTable.hasCurrentRecord();
			}
			// Availability is set even when nothing is found, so after FIND ... NO-ERROR,
			// AVAILABLE tt tells whether a record was found.
			engine.setAvailable(table, found);
			if (!found && !noError) {
				throw new ABLException("No " + table + " record is available", line, col);
			}
		}
	}

	static final class Literal extends Expr {
		private final Object value;

		Literal(Object token, Object value) {
			super(token);
			this.value = value;
		}

		Object evaluate(ABLScriptEngine engine) {
			return value;
		}
	}

	static final class Today extends Expr {
		Today(Object token) {
			super(token);
		}

		Object evaluate(ABLScriptEngine engine) {
			// Today's date at local midnight, so two TODAY values on the same day compare equal.
			Calendar today = Calendar.getInstance();
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.MILLISECOND, 0);
			return today.getTime();
		}
	}

	/** a variable, a form parameter, or tt.field */
	static final class Name extends Expr {
		private final String name;

		Name(Object token, String name) {
			super(token);
			this.name = name;
		}

		Object evaluate(ABLScriptEngine engine) {
			int dot = name.indexOf('.');
			// As in Assign, "x.y" reads a field only when x is a defined temp-table; otherwise the
			// whole name is looked up as a variable.
			if (dot > 0 && engine.hasTempTable(name.substring(0, dot))) {
				String table = name.substring(0, dot);
				Field field = engine.getField(table, name.substring(dot + 1), line, col);
				TempTable tempTable = engine.getTempTable(table, line, col);
				try {
					// The field type picks the typed getter. CHARACTER, OBJECT and any other code
					// fall to getStringValue.
					switch (field.type) {
					case Field.INTEGER:
						return Integer.valueOf(tempTable.getIntValue(field.name));
					case Field.DECIMAL:
						return Double.valueOf(tempTable.getDecimalValue(field.name));
					case Field.LOGICAL:
						return Boolean.valueOf(tempTable.getBooleanValue(field.name));
					case Field.DATE:
						return tempTable.getDateValue(field.name);
					default:
						return tempTable.getStringValue(field.name);
					}
				} catch (Exception e) {
					// Any failure of the read is reported as "Cannot read" plus the name.
					throw new ABLException("Cannot read " + name, line, col);
				}
			}
			return engine.getVariable(name, line, col);
		}
	}

	static final class Available extends Expr {
		private final String table;

		Available(Object token, String table) {
			super(token);
			this.table = table;
		}

		Object evaluate(ABLScriptEngine engine) {
			// The returned table is not used; the lookup is made with this node's position before
			// availability is read.
			engine.getTempTable(table, line, col);
			return Boolean.valueOf(engine.isAvailable(table));
		}
	}

	static final class Unary extends Expr {
		private final String op;
		private final Expr operand;

		Unary(Object token, String op, Expr operand) {
			super(token);
			this.op = op;
			this.operand = operand;
		}

		Object evaluate(ABLScriptEngine engine) {
			Object value = operand.evaluate(engine);
			if (op.equals("NOT")) {
				// isTrue counts the unknown value as false, so NOT ? gives TRUE.
				return Boolean.valueOf(!isTrue(value, operand));
			}
			if (value instanceof Integer) {
				return Integer.valueOf(-((Integer) value).intValue());
			}
			if (value instanceof Double) {
				return Double.valueOf(-((Double) value).doubleValue());
			}
			// Negating the unknown value keeps it unknown.
			if (value == null) {
				return null;
			}
			throw new ABLException("A number is expected", operand.line, operand.col);
		}
	}

	static final class Binary extends Expr {
		private final String op;
		private final Expr left;
		private final Expr right;

		Binary(Object token, String op, Expr left, Expr right) {
			super(token);
			this.op = op;
			this.left = left;
			this.right = right;
		}

		Object evaluate(ABLScriptEngine engine) {
			Object a = left.evaluate(engine);
			if (op.equals("AND")) {
				// AND and OR stop early: the right side is not evaluated when the left already
				// decides, and an unknown left side counts as false.
				return Boolean.valueOf(isTrue(a, left) && isTrue(right.evaluate(engine), right));
			}
			if (op.equals("OR")) {
				return Boolean.valueOf(isTrue(a, left) || isTrue(right.evaluate(engine), right));
			}
			Object b = right.evaluate(engine);
			// If either side is a String, + joins the texts of both, so "n" + 3 gives "n3". If
			// either side is unknown, the result is unknown.
			if (op.equals("+") && (a instanceof String || b instanceof String)) {
				return a == null || b == null ? null : text(a) + text(b);
			}
			if ("+-*/".indexOf(op) >= 0) {
				// In arithmetic the unknown value carries through as unknown.
				if (a == null || b == null) {
					return null;
				}
				if (!(a instanceof Number) || !(b instanceof Number)) {
					throw new ABLException("Incompatible data types in expression", line, col);
				}
				// Integer +, - and * are done in long and cast to int, so 2147483647 + 1 gives
				// -2147483648. '/' always gives a decimal, so 7 / 2 is 3.5.
				if (a instanceof Integer && b instanceof Integer && !op.equals("/")) {
					long x = ((Integer) a).longValue();
					long y = ((Integer) b).longValue();
					return Integer.valueOf((int) (op.equals("+") ? x + y : op.equals("-") ? x - y : x * y));
				}
				double x = ((Number) a).doubleValue();
				double y = ((Number) b).doubleValue();
				// Division by zero gives the unknown value instead of an error.
				if (op.equals("/") && y == 0) {
					return null;
				}
				return Double.valueOf(op.equals("+") ? x + y : op.equals("-") ? x - y : op.equals("*") ? x * y : x / y);
			}
			int compare = compare(a, b);
			// = and <> treat two unknowns as equal, and an unknown as unequal to any other value.
			// The ordering operators give FALSE when either side is unknown.
			if (op.equals("=")) {
				return Boolean.valueOf(compare == 0);
			} else if (op.equals("<>")) {
				return Boolean.valueOf(compare != 0);
			} else if (a == null || b == null) {
				return Boolean.FALSE;
			} else if (op.equals("<")) {
				return Boolean.valueOf(compare < 0);
			} else if (op.equals(">")) {
				return Boolean.valueOf(compare > 0);
			} else if (op.equals("<=")) {
				return Boolean.valueOf(compare <= 0);
			}
			return Boolean.valueOf(compare >= 0);
		}

		/** character values compare without case, as ABL does; ? equals only ? */
		private int compare(Object a, Object b) {
			if (a == null || b == null) {
				// Any non-zero value will do here, since only = and <> look at it when a side is
				// unknown.
				return a == b ? 0 : 1;
			}
			if (a instanceof Number && b instanceof Number) {
				// Integers and decimals compare by value, so 2 = 2.0 is TRUE.
				return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
			}
			if (a instanceof String && b instanceof String) {
				return ((String) a).compareToIgnoreCase((String) b);
			}
			if (a instanceof Boolean && b instanceof Boolean) {
				return ((Boolean) a).compareTo((Boolean) b);
			}
			if (a instanceof Date && b instanceof Date) {
				return ((Date) a).compareTo((Date) b);
			}
			throw new ABLException("Incompatible data types in comparison", line, col);
		}
	}

	/** STRING, INTEGER, DECIMAL, SUBSTRING, LENGTH, TRIM, CAPS and LC */
	static final class Call extends Expr {
		private final String function;
		private final List<Expr> args;

		Call(Object token, String function, List<Expr> args) {
			super(token);
			this.function = function;
			this.args = args;
		}

		Object evaluate(ABLScriptEngine engine) {
			int count = function.equals("SUBSTRING") ? 3 : 1;
			// SUBSTRING takes 2 or 3 arguments and every other function exactly 1.
			if (args.size() > count || args.size() < (count == 3 ? 2 : 1)) {
				throw new ABLException("Wrong number of arguments to " + function, line, col);
			}
			Object value = args.get(0).evaluate(engine);
			if (value == null) {
				// An unknown first argument gives unknown, or "?" for STRING, and the other
				// arguments are not evaluated.
				return function.equals("STRING") ? "?" : null;
			}
			try {
				if (function.equals("STRING")) {
					return text(value);
				} else if (function.equals("INTEGER")) {
					// Text is trimmed and read as a decimal first, so INTEGER(" 2.5 ") gives 3. A
					// logical or a date fails in convert.
					return convert(value instanceof String ? (Object) Double.valueOf(((String) value).trim()) : value,
							Field.INTEGER, line, col);
				} else if (function.equals("DECIMAL")) {
					return convert(value instanceof String ? (Object) Double.valueOf(((String) value).trim()) : value,
							Field.DECIMAL, line, col);
				}
			} catch (NumberFormatException e) {
				throw new ABLException("Invalid character in numeric input " + value, line, col);
			}
			// The remaining functions work on the shown text of the value, so LENGTH(12.50) is
			// LENGTH("12.5"), which is 4.
			String s = text(value);
			if (function.equals("SUBSTRING")) {
				// The start is 1-based and anything below 1 counts as 1, and a negative length
				// counts as 0. SUBSTRING("abcdef", 2, 3) gives start 1 and end 4, which is "bcd".
				// A start past the end gives "".
				int start = Math.max(number(args.get(1), engine), 1) - 1;
				int end = args.size() > 2 ? start + Math.max(number(args.get(2), engine), 0) : s.length();
				return start >= s.length() ? "" : s.substring(start, Math.min(end, s.length()));
			} else if (function.equals("LENGTH")) {
				return Integer.valueOf(s.length());
			} else if (function.equals("TRIM")) {
				return s.trim();
			} else if (function.equals("CAPS")) {
				return s.toUpperCase();
			}
			return s.toLowerCase();
		}

		private int number(Expr expr, ABLScriptEngine engine) {
			Object value = expr.evaluate(engine);
			if (!(value instanceof Number)) {
				throw new ABLException("A number is expected", expr.line, expr.col);
			}
			// A decimal is cut toward zero, so 2.9 is used as 2.
			return ((Number) value).intValue();
		}
	}
}
