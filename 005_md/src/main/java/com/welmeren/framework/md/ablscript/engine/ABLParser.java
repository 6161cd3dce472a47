/*
 * Reads script text in two passes: tokenize cuts the whole text into tokens, then recursive
 * descent over the token list builds ABLProgram statement and expression nodes. Each token keeps
 * its line and column (from 1) and its start and end offsets. The nodes and every ABLException
 * take their positions from these, and where() uses the offsets to copy raw WHERE text. The token
 * list ends with one EOF token. Checks stop at it, and a look one token past a word or symbol
 * stays inside the list. Expressions bind from loosest to tightest as OR, AND, NOT, one
 * comparison, + and -, * and /, unary minus, then a primary.
 */
package com.welmeren.framework.md.ablscript.engine;

import com.welmeren.framework.md.ablscript.engine.ABLProgram.Expr;
import com.welmeren.framework.md.ablscript.engine.ABLProgram.Stmt;
import com.welmeren.framework.md.ablscript.engine.temptable.Field;
import com.welmeren.framework.md.ablscript.engine.temptable.TempTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the text of a script into an ABLProgram, or throws the ABLException of its first syntax
 * error. Keywords are read in any case; a statement ends with '.', a block opens with ':' and
 * closes with END.
 */
public final class ABLParser {

	/**
	 * Token type codes; only the parser reads them.
	 */
	private static final int WORD = 0;
	private static final int NUMBER = 1;
	private static final int STRING = 2;
	private static final int SYMBOL = 3;
	private static final int EOF = 4;

	/**
	 * These names become a Call only when '(' follows at once; otherwise a word such as INTEGER is
	 * read as a type or a name.
	 */
	private static final String[] FUNCTIONS = { "STRING", "INTEGER", "DECIMAL", "SUBSTRING", "LENGTH", "TRIM", "CAPS",
			"LC" };

	/**
	 * start and end are offsets into code, with end exclusive. text is the content without quotes
	 * for a STRING and the source slice for every other type.
	 */
	private static final class Token {
		int type;
		String text;
		int start;
		int end;
		int line;
		int col;
	}

	private final String code;

	private final List<Token> tokens = new ArrayList<Token>();

	/**
	 * Index of the next unread token in tokens.
	 */
	private int pos;

	private ABLParser(String code) {
		this.code = code;
	}

	/**
	 * Parses a script; the program can be run any number of times.
	 */
	public static ABLProgram parse(String code) {
		// A new parser is made for each call, so tokens and pos hold no state from an earlier
		// parse.
		ABLParser parser = new ABLParser(code);
		parser.tokenize();
		List<Stmt> statements = new ArrayList<Stmt>();
		// Top-level statements are read until the EOF token that tokenize always adds last.
		while (parser.peek().type != EOF) {
			statements.add(parser.statement());
		}
		return new ABLProgram(statements);
	}

	// ---------------------------------------------------------------- tokens

	private void tokenize() {
		int i = 0;
		int line = 1;
		int lineStart = 0;
		int length = code.length();
		while (true) {
			// Whitespace and comments before each token are skipped together, so a comment may sit
			// anywhere a space may.
			while (i < length && (Character.isWhitespace(code.charAt(i)) || code.startsWith("/*", i))) {
				if (code.startsWith("/*", i)) {
					int depth = 0;
					int commentLine = line;
					// An unclosed comment is reported where it opened, not at the end of the text.
					int commentCol = i - lineStart + 1;
					do {
						if (i >= length) {
							throw new ABLException("Comment is not closed", commentLine, commentCol);
						} else if (code.startsWith("/*", i)) {
							depth++;
							i += 2;
						} else if (code.startsWith("*/", i)) {
							depth--;
							i += 2;
						} else {
							// Newlines inside a comment still advance the line count, so later
							// tokens get their true line.
							if (code.charAt(i) == '\n') {
								line++;
								lineStart = i + 1;
							}
							i++;
						}
					} while (depth > 0);
				} else {
					if (code.charAt(i) == '\n') {
						line++;
						lineStart = i + 1;
					}
					i++;
				}
			}
			// The token is added before its type is known, so the EOF token gets a position too.
			Token token = new Token();
			token.start = i;
			token.line = line;
			token.col = i - lineStart + 1;
			tokens.add(token);
			if (i >= length) {
				token.type = EOF;
				// This text shows in errors such as "'.' expected, found 'end of script'".
				token.text = "end of script";
				token.end = i;
				return;
			}
			char c = code.charAt(i);
			// A string may use either quote; a doubled quote inside it stands for one, so 'it''s'
			// reads as it's.
			if (c == '"' || c == '\'') {
				StringBuilder text = new StringBuilder();
				i++;
				while (true) {
					// A string cannot run past the end of its line; the error points at its
					// opening quote.
					if (i >= length || code.charAt(i) == '\n') {
						throw new ABLException("String is not closed", token.line, token.col);
					}
					if (code.charAt(i) == c) {
						if (i + 1 < length && code.charAt(i + 1) == c) {
							// The first quote of a doubled pair is skipped here and the second is
							// appended below.
							i++;
						} else {
							break;
						}
					}
					text.append(code.charAt(i));
					i++;
				}
				// Steps past the closing quote.
				i++;
				token.type = STRING;
				token.text = text.toString();
			} else if (Character.isDigit(c)) {
				while (i < length && Character.isDigit(code.charAt(i))) {
					i++;
				}
				// A dot joins the number only when a digit follows, so "12.5" is one token while
				// "12." gives 12 and then the '.' that ends the statement.
				if (i + 1 < length && code.charAt(i) == '.' && Character.isDigit(code.charAt(i + 1))) {
					i++;
					while (i < length && Character.isDigit(code.charAt(i))) {
						i++;
					}
				}
				token.type = NUMBER;
			} else if (Character.isLetter(c) || c == '_') {
				// a name may hold '-', and "tt.field" or "sh.name" is one word
				do {
					i++;
					while (i < length && (Character.isLetterOrDigit(code.charAt(i)) || "_-#$%&".indexOf(code.charAt(i)) >= 0)) {
						i++;
					}
				} while (i + 1 < length && code.charAt(i) == '.'
						&& (Character.isLetter(code.charAt(i + 1)) || code.charAt(i + 1) == '_'));
				// A dot joins the word only when a letter or '_' follows. In "x = y." the final
				// '.' stays the statement end, while "tt.name" is one word.
				token.type = WORD;
			} else if (code.startsWith("<>", i) || code.startsWith("<=", i) || code.startsWith(">=", i)) {
				i += 2;
				token.type = SYMBOL;
			} else if ("=<>+-*/(),:.?".indexOf(c) >= 0) {
				i++;
				token.type = SYMBOL;
			} else {
				throw new ABLException("Unexpected character '" + c + "'", token.line, token.col);
			}
			token.end = i;
			// A STRING already holds its unquoted text; any other token keeps its source slice
			// with the case as written.
			if (token.text == null) {
				token.text = code.substring(token.start, i);
			}
		}
	}

	private Token peek() {
		return tokens.get(pos);
	}

	private Token next() {
		return tokens.get(pos++);
	}

	/**
	 * Keywords match in any case, while symbols must match exactly.
	 */
	private boolean isWord(String keyword) {
		return peek().type == WORD && peek().text.equalsIgnoreCase(keyword);
	}

	private boolean isSymbol(String symbol) {
		return peek().type == SYMBOL && peek().text.equals(symbol);
	}

	/**
	 * The accept methods consume only on a match and report whether they did. The expect methods
	 * below throw instead.
	 */
	private boolean acceptWord(String keyword) {
		if (isWord(keyword)) {
			pos++;
			return true;
		}
		return false;
	}

	private boolean acceptSymbol(String symbol) {
		if (isSymbol(symbol)) {
			pos++;
			return true;
		}
		return false;
	}

	private Token expectWord(String keyword) {
		if (!isWord(keyword)) {
			throw error(keyword);
		}
		return next();
	}

	private Token expectSymbol(String symbol) {
		if (!isSymbol(symbol)) {
			throw error("'" + symbol + "'");
		}
		return next();
	}

	private Token expectName() {
		if (peek().type != WORD) {
			throw error("a name");
		}
		return next();
	}

	/**
	 * The error is returned, not thrown, so callers write "throw error(...)". It names what was
	 * expected and the current token, for example "THEN expected, found 'x'".
	 */
	private ABLException error(String expected) {
		Token token = peek();
		return new ABLException(expected + " expected, found '" + token.text + "'", token.line, token.col);
	}

	// ---------------------------------------------------------------- statements

	private Stmt statement() {
		// The first token is kept as the statement's position before any keyword is consumed.
		Token first = peek();
		if (acceptWord("DEFINE")) {
			if (acceptWord("TEMP-TABLE")) {
				return defineTempTable(first);
			}
			// Both VARIABLE and VAR are accepted; with neither, the error asks for VAR.
			if (!acceptWord("VARIABLE")) {
				expectWord("VAR");
			}
			Token name = expectName();
			expectWord("AS");
			int type = type();
			Expr initial = null;
			// INITIAL takes one literal, which may be negative, not a full expression.
			if (acceptWord("INITIAL")) {
				initial = literal();
			}
			// NO-UNDO is accepted and has no effect on the node.
			acceptWord("NO-UNDO");
			end();
			return new ABLProgram.DefineVariable(first, name.text, type, initial);
		}
		// ASSIGN reads "name = expression" pairs with no separator until '.', for example "ASSIGN
		// a = 1 b = 2.". It wraps them in a Block so they run in order.
		if (acceptWord("ASSIGN")) {
			List<Stmt> assignments = new ArrayList<Stmt>();
			do {
				assignments.add(assignment(expectName()));
			} while (!isSymbol("."));
			end();
			return new ABLProgram.Block(first, assignments);
		}
		// MESSAGE parts follow each other with no separator until '.'; at run time they are joined
		// with spaces.
		if (acceptWord("MESSAGE")) {
			List<Expr> parts = new ArrayList<Expr>();
			do {
				parts.add(expression());
			} while (!isSymbol("."));
			end();
			return new ABLProgram.Message(first, parts);
		}
		// IF consumes no '.' itself; its THEN and ELSE statements end themselves. An ELSE binds to
		// the nearest IF.
		if (acceptWord("IF")) {
			Expr condition = expression();
			expectWord("THEN");
			Stmt then = statement();
			Stmt otherwise = acceptWord("ELSE") ? statement() : null;
			return new ABLProgram.If(first, condition, then, otherwise);
		}
		// After DO, an optional WHILE condition comes before the ':' that opens the body.
		if (acceptWord("DO")) {
			Expr condition = acceptWord("WHILE") ? expression() : null;
			expectSymbol(":");
			return new ABLProgram.Do(first, condition, block());
		}
		if (acceptWord("LEAVE")) {
			end();
			return new ABLProgram.Leave(first);
		}
		if (acceptWord("CREATE")) {
			Token table = expectName();
			end();
			return new ABLProgram.Create(first, table.text);
		}
		if (acceptWord("DELETE")) {
			Token table = expectName();
			end();
			return new ABLProgram.Delete(first, table.text);
		}
		// The WHERE of FOR EACH stops at the ':' that opens the body.
		if (acceptWord("FOR")) {
			expectWord("EACH");
			Token table = expectName();
			String where = where(":");
			expectSymbol(":");
			return new ABLProgram.ForEach(first, table.text, where, block());
		}
		if (acceptWord("FIND")) {
			int mode;
			if (acceptWord("FIRST")) {
				mode = TempTable.FIRST;
			} else if (acceptWord("LAST")) {
				mode = TempTable.LAST;
			} else if (acceptWord("NEXT")) {
				mode = TempTable.NEXT;
			} else {
				// With none of FIRST, LAST or NEXT, PREV is required, so the error names PREV.
				expectWord("PREV");
				mode = TempTable.PREV;
			}
			Token table = expectName();
			// The WHERE of FIND stops at '.' or at NO-ERROR.
			String where = where(".");
			boolean noError = acceptWord("NO-ERROR");
			end();
			return new ABLProgram.Find(first, mode, table.text, where, noError);
		}
		// Any other word that is not a keyword starts "name = expression.". acceptWord consumed
		// nothing above, so pos++ takes the name here. A stray END outside a block falls through
		// to the error below.
		if (first.type == WORD && !isKeyword(first.text)) {
			pos++;
			Stmt statement = assignment(first);
			end();
			return statement;
		}
		throw error("a statement");
	}

	/**
	 * Each field is packed as {name, label, type code, format}. The label defaults to the field
	 * name and the format to "".
	 */
	private Stmt defineTempTable(Token first) {
		Token name = expectName();
		// NO-UNDO is accepted both before the fields and after them.
		acceptWord("NO-UNDO");
		List<Object[]> fields = new ArrayList<Object[]>();
		while (acceptWord("FIELD")) {
			Token field = expectName();
			expectWord("AS");
			int type = type();
			String label = field.text;
			String format = "";
			// LABEL and FORMAT may come in any order and repeat; the last of each kind wins.
			while (isWord("LABEL") || isWord("FORMAT")) {
				// next() consumes the LABEL or FORMAT word before its string is read.
				boolean isLabel = next().text.equalsIgnoreCase("LABEL");
				if (peek().type != STRING) {
					throw error("a string");
				}
				if (isLabel) {
					label = next().text;
				} else {
					format = next().text;
				}
			}
			fields.add(new Object[] { field.text, label, Integer.valueOf(type), format });
		}
		// A temp-table needs at least one field.
		if (fields.isEmpty()) {
			throw error("FIELD");
		}
		acceptWord("NO-UNDO");
		end();
		return new ABLProgram.DefineTempTable(first, name.text, fields);
	}

	private Stmt assignment(Token target) {
		expectSymbol("=");
		// The target token supplies the assignment's line and column.
		return new ABLProgram.Assign(target, target.text, expression());
	}

	/**
	 * The text of an optional WHERE, up to the end of the statement or the given symbol; the
	 * temp-table's Query reads it at run time.
	 */
	private String where(String stop) {
		// The condition is copied from the source, from the first token's start to the last
		// token's end, with its spacing as written. "FOR EACH tt WHERE tt.a > 1:" gives "tt.a >
		// 1".
		if (!acceptWord("WHERE")) {
			return null;
		}
		int start = peek().start;
		int end = start;
		// Dotted names and decimal numbers are single tokens, so only a standalone '.' ends the
		// condition.
		while (peek().type != EOF && !isSymbol(stop) && !isSymbol(".") && !isWord("NO-ERROR")) {
			end = next().end;
		}
		// WHERE with nothing after it is a syntax error.
		if (end == start) {
			throw error("a condition");
		}
		return code.substring(start, end);
	}

	/**
	 * Reads statements until END and then needs its '.', so a block closes with "END.".
	 */
	private List<Stmt> block() {
		List<Stmt> statements = new ArrayList<Stmt>();
		while (!isWord("END")) {
			if (peek().type == EOF) {
				throw error("END");
			}
			statements.add(statement());
		}
		// Consumes the END word before the '.'.
		next();
		end();
		return statements;
	}

	private void end() {
		expectSymbol(".");
	}

	private int type() {
		// WIDGET-HANDLE is what the editor declares for the form's widgets (Ctrl+Shift+H)
		String[] names = { "CHARACTER", "INTEGER", "DECIMAL", "LOGICAL", "DATE", "WIDGET-HANDLE" };
		int[] types = { Field.CHARACTER, Field.INTEGER, Field.DECIMAL, Field.LOGICAL, Field.DATE, Field.OBJECT };
		for (int i = 0; i < names.length; i++) {
			if (acceptWord(names[i])) {
				return types[i];
			}
		}
		throw error("CHARACTER, INTEGER, DECIMAL, LOGICAL or DATE");
	}

	/**
	 * These words cannot name a variable or start an assignment. AND, OR, NOT, TRUE and the other
	 * literal words are kept out of names by isLiteralWord in primary.
	 */
	private static boolean isKeyword(String word) {
		String[] keywords = { "DEFINE", "ASSIGN", "MESSAGE", "IF", "THEN", "ELSE", "DO", "END", "LEAVE", "CREATE",
				"DELETE", "FOR", "FIND" };
		for (String keyword : keywords) {
			if (keyword.equalsIgnoreCase(word)) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- expressions

	private Expr expression() {
		// Each level loops left to right, so "a OR b AND c" becomes OR(a, AND(b, c)).
		Expr left = and();
		while (isWord("OR")) {
			Token op = next();
			left = new ABLProgram.Binary(op, "OR", left, and());
		}
		return left;
	}

	private Expr and() {
		Expr left = not();
		while (isWord("AND")) {
			Token op = next();
			left = new ABLProgram.Binary(op, "AND", left, not());
		}
		return left;
	}

	/**
	 * NOT sits above comparisons, so "NOT a = b" is NOT(a = b).
	 */
	private Expr not() {
		if (isWord("NOT")) {
			Token op = next();
			return new ABLProgram.Unary(op, "NOT", not());
		}
		return comparison();
	}

	/**
	 * At most one comparison is read, so in "a < b < c" the second '<' is left to the caller. The
	 * word forms EQ to GE are stored as their symbols, so Binary handles one set of operators.
	 */
	private Expr comparison() {
		Expr left = additive();
		String[] symbols = { "=", "<>", "<", ">", "<=", ">=" };
		String[] words = { "EQ", "NE", "LT", "GT", "LE", "GE" };
		for (int i = 0; i < symbols.length; i++) {
			if (isSymbol(symbols[i]) || isWord(words[i])) {
				Token op = next();
				return new ABLProgram.Binary(op, symbols[i], left, additive());
			}
		}
		return left;
	}

	/**
	 * Left to right: "5 - 2 - 1" builds (5 - 2) - 1, which evaluates to 2.
	 */
	private Expr additive() {
		Expr left = multiplicative();
		while (isSymbol("+") || isSymbol("-")) {
			Token op = next();
			left = new ABLProgram.Binary(op, op.text, left, multiplicative());
		}
		return left;
	}

	private Expr multiplicative() {
		Expr left = unary();
		while (isSymbol("*") || isSymbol("/")) {
			Token op = next();
			left = new ABLProgram.Binary(op, op.text, left, unary());
		}
		return left;
	}

	/**
	 * Recursive, so "- - x" negates twice.
	 */
	private Expr unary() {
		if (isSymbol("-")) {
			Token op = next();
			return new ABLProgram.Unary(op, "-", unary());
		}
		return primary();
	}

	/**
	 * The order of the checks matters: parentheses, then AVAILABLE, then a function call found by
	 * look-ahead, then a name, then a literal.
	 */
	private Expr primary() {
		Token token = peek();
		if (acceptSymbol("(")) {
			Expr expr = expression();
			expectSymbol(")");
			return expr;
		}
		if (acceptWord("AVAILABLE")) {
			// Both "AVAILABLE tt" and "AVAILABLE(tt)" are accepted.
			boolean parenthesis = acceptSymbol("(");
			Token table = expectName();
			if (parenthesis) {
				expectSymbol(")");
			}
			return new ABLProgram.Available(token, table.text);
		}
		// A WORD is never the last token because EOF follows it, so pos + 1 stays inside the list.
		if (token.type == WORD && tokens.get(pos + 1).type == SYMBOL && tokens.get(pos + 1).text.equals("(")) {
			for (String function : FUNCTIONS) {
				if (function.equalsIgnoreCase(token.text)) {
					// Skips the function name and its '('.
					pos += 2;
					List<Expr> args = new ArrayList<Expr>();
					do {
						args.add(expression());
					} while (acceptSymbol(","));
					expectSymbol(")");
					// The Call gets the upper-case name from FUNCTIONS, not the token text, so
					// "substring(" is stored as SUBSTRING.
					return new ABLProgram.Call(token, function, args);
				}
			}
		}
		// Literal words such as YES and TODAY go on to literal(). So do AND, OR and NOT out of
		// place, which then fail there as "an expression expected".
		if (token.type == WORD && !isKeyword(token.text) && !isLiteralWord(token.text)) {
			pos++;
			return new ABLProgram.Name(token, token.text);
		}
		return literal();
	}

	private static boolean isLiteralWord(String word) {
		return "TRUE".equalsIgnoreCase(word) || "FALSE".equalsIgnoreCase(word) || "YES".equalsIgnoreCase(word)
				|| "NO".equalsIgnoreCase(word) || "TODAY".equalsIgnoreCase(word) || "AND".equalsIgnoreCase(word)
				|| "OR".equalsIgnoreCase(word) || "NOT".equalsIgnoreCase(word);
	}

	private Expr literal() {
		Token token = peek();
		Object value;
		String sign = "";
		// '-' is folded into the number only when a number token follows directly. In expressions
		// unary() takes the '-' first, so this case serves the INITIAL value.
		if (isSymbol("-") && tokens.get(pos + 1).type == NUMBER) {
			// a negative number, as an INITIAL value may be
			sign = "-";
			// The number token becomes the literal's position.
			token = tokens.get(++pos);
		}
		if (token.type == STRING) {
			value = token.text;
		} else if (token.type == NUMBER) {
			String number = sign + token.text;
			try {
				// A '.' in the text makes a Double, otherwise an Integer. The sign is included
				// before parsing, so "-2147483648" fits, while "2147483648" is out of range.
				value = number.indexOf('.') >= 0 ? (Object) Double.valueOf(number) : (Object) Integer.valueOf(number);
			} catch (NumberFormatException e) {
				throw new ABLException("Number out of range: " + number, token.line, token.col);
			}
		} else if (isWord("TRUE") || isWord("YES")) {
			value = Boolean.TRUE;
		} else if (isWord("FALSE") || isWord("NO")) {
			value = Boolean.FALSE;
		} else if (isWord("TODAY")) {
			pos++;
			return new ABLProgram.Today(token);
		} else if (isSymbol("?")) {
			// '?' gives the unknown value, held as null.
			value = null;
		} else {
			throw error("an expression");
		}
		// Consumes the literal token; TODAY returned early after consuming its own.
		pos++;
		return new ABLProgram.Literal(token, value);
	}

	/**
	 * These take Object because Token is private to the parser; the nodes in ABLProgram read their
	 * positions only through them.
	 */
	static int line(Object token) {
		return ((Token) token).line;
	}

	static int col(Object token) {
		return ((Token) token).col;
	}
}
