package com.welmeren.framework.md.ablscript.engine;

/**
 * Exception raised when no variable is found.
 */
public class VariableNotFoundException extends Exception {
	private static final long serialVersionUID = -7556331475461879217L;

	public VariableNotFoundException(final String varName) {
		// E.g. for "x" the message is "Variable x not found!".
		super("Variable " + varName + " not found!");
	}
}
