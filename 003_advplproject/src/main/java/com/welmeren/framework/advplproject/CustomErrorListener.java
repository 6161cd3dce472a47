/*
 * ANTLR error listener that only records whether any syntax error was reported. The flag is never
 * reset, so one instance answers for one parse at most.
 */
package com.welmeren.framework.advplproject;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

/**
 * Remembers that the parser reported a syntax error.
 */
public class CustomErrorListener extends BaseErrorListener {

	private boolean errors;

	@Override
	public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line,
			int charPositionInLine, String msg, RecognitionException e) {
		errors = true;
	}

	public boolean HasErrors() {
		return errors;
	}
}
