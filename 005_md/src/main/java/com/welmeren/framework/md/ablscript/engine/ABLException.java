package com.welmeren.framework.md.ablscript.engine;

/**
 * A syntax or run-time error of a script, at the line and column (from 1) where it was found.
 * Its message is "Error at line N, col M: text", the form the editor reads back from a compile.
 */
public class ABLException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ABLException(String message, int line, int col) {
		super("Error at line " + line + ", col " + col + ": " + message);
	}
}
