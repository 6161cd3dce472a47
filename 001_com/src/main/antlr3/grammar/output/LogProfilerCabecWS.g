/*
 * Header of the WS console log: its six lines Program, User, Computer, Environment, Begin and
 * Thread, in that order.
 */
grammar LogProfilerCabecWS;

@header {
package grammar.output;

import com.welmeren.framework.logprofiler.core.ProfilerLogCabec;
}

@lexer::header {
package grammar.output;
}

@members {
	public String ErroMsg = "";
	private ProfilerLogCabec cabec = new ProfilerLogCabec();

	public ProfilerLogCabec getProfilerLogCabec() {
		return cabec;
	}

	public void displayRecognitionError(String[] tokenNames, RecognitionException e) {
		String msg = getErrorMessage(e, tokenNames);
		System.err.println("line:" + e.line + " -Error: " + msg);
	}

	public String getErrorMessage(RecognitionException e, String[] tokenNames) {
		String msg = super.getErrorMessage(e, tokenNames);
		ErroMsg += getErrorHeader(e) + " " + msg + "\n";
		return msg;
	}

	// the value of a "Label: value" line, "" when it is empty
	private static String value(Token t) {
		return t == null ? "" : t.getText().trim();
	}
}

start
	: NEWLINE*
		PROGRAM v0=VALUE? NEWLINE { cabec.program = value($v0); }
		USER v1=VALUE? NEWLINE { cabec.user = value($v1); }
		COMPUTER v2=VALUE? NEWLINE { cabec.computer = value($v2); }
		ENVIRONMENT v3=VALUE? NEWLINE { cabec.environment = value($v3); }
		BEGIN v4=VALUE? NEWLINE { cabec.begin = value($v4); }
		THREAD v5=VALUE? NEWLINE { cabec.thread = value($v5); }
		NEWLINE* EOF
	;

NEWLINE : '\r'? '\n' ;

WS : (' ' | '\t')+ { $channel = HIDDEN; } ;

// a label opens a line; the rest of the line is its value
PROGRAM : { getCharPositionInLine() == 0 }?=> 'Program:' ;
USER : { getCharPositionInLine() == 0 }?=> 'User:' ;
COMPUTER : { getCharPositionInLine() == 0 }?=> 'Computer:' ;
ENVIRONMENT : { getCharPositionInLine() == 0 }?=> 'Environment:' ;
BEGIN : { getCharPositionInLine() == 0 }?=> 'Begin:' ;
THREAD : { getCharPositionInLine() == 0 }?=> 'Thread:' ;

VALUE : { getCharPositionInLine() > 0 }?=> ~(' ' | '\t' | '\r' | '\n') (~('\r' | '\n'))* ;
