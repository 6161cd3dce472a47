/*
 * Builds a C-style jEdit token marker whose keyword map holds the ABL script words, each in lower
 * and upper case, tagged as the first keyword token type. The map is built on the first call to
 * getKeywords and shared by every marker created afterwards.
 */
package com.welmeren.framework.md.ablscript.editor.syntax;

import org.syntax.jedit.KeywordMap;
import org.syntax.jedit.tokenmarker.CTokenMarker;
import org.syntax.jedit.tokenmarker.Token;

/**
 * Token marker for ABL language.
 */
public class ABLScriptTokenMarker extends CTokenMarker {

	/**
	 * Shared by all instances; stays null until getKeywords first runs.
	 */
	private static KeywordMap ablKeywords;

	/**
	 * Default constructor.
	 */
	public ABLScriptTokenMarker() {
		// The keyword map must be ready before the parent constructor runs, so it is fetched
		// through the static method rather than from an instance field.
		super(false, getKeywords());
	}

	public static KeywordMap getKeywords() {
		// Lazy set-up: only the first call builds the map, and later calls return the same
		// instance.
		if (ablKeywords == null) {
			String[] keyWords = { "add", "alert", "all", "and", "as", "assign", "available", "begins", "box", "buttons",
					"call", "callfunction", "can", "cancel", "caps", "char", "character", "children", "clear", "close",
					"closeform", "col", "collapse", "column", "comment", "compare", "component", "config", "count",
					"create", "current", "dataset", "date", "datetime", "day", "debug", "decimal", "decode", "define",
					"delete", "disp", "dispatch", "display", "do", "each", "ecm", "else", "encode", "end", "entry",
					"error", "event", "expand", "expression", "false", "father", "field", "filter", "find", "first",
					"fluig", "for", "form", "format", "freeform", "from", "get", "getfield", "getproperty", "global",
					"handle", "has", "if", "index", "information", "initial", "input", "insert", "int", "integer",
					"isvalid", "item", "items", "json", "key", "label", "last", "lc", "leave", "length", "list",
					"logical", "lookup", "map", "matches", "md", "message", "month", "new", "next", "no", "nodes",
					"num", "obj", "of", "ok", "on", "one", "open", "opencrud", "openflexform", "openform",
					"openprogressform", "or", "output", "pairs", "param", "params", "parameter", "pause", "persistent",
					"phrase", "pre", "prev", "property", "process", "program", "query", "question", "record", "remove",
					"replace", "request", "result", "return", "row", "rows", "run", "save", "screen", "sel", "select",
					"selected", "selection", "sensitive", "service", "set", "setfield", "setproperty", "shared", "sort",
					"string", "substitute", "substring", "table", "temp", "text", "then", "time", "title", "today",
					"tooltip", "translate", "translation", "trim", "true", "type", "update", "upload", "url",
					"validate", "value", "var", "variable", "vars", "view", "virtual", "visible", "wait", "warning",
					"weekday", "where", "while", "widget", "widgets", "window", "with", "year", "yes" };

			// The map is built with false for its case flag, so lookups match exact case; that is
			// why each word is also added in upper case below.
			ablKeywords = new KeywordMap(false);
			for (int i = 0; i < keyWords.length; i++) {
				ablKeywords.add(keyWords[i], Token.KEYWORD1);
				// Only the all-lower and all-upper spellings are marked, so a mixed spelling such
				// as "Define" is not highlighted.
				ablKeywords.add(keyWords[i].toUpperCase(), Token.KEYWORD1);
			}
		}

		return ablKeywords;
	}
}
