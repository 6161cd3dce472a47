/*
 * Header of a profiled thread of the classic log: one "Label: value" line for each field of
 * ProfilerLogCabec, in any order, blank lines allowed.
 */
grammar LogProfilerCabec;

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

start : (field | NEWLINE)* EOF ;

field
	: PROGRAM v=VALUE? NEWLINE { cabec.program = value($v); }
	| USER v=VALUE? NEWLINE { cabec.user = value($v); }
	| COMPUTER v=VALUE? NEWLINE { cabec.computer = value($v); }
	| ENVIRONMENT v=VALUE? NEWLINE { cabec.environment = value($v); }
	| RPODB v=VALUE? NEWLINE { cabec.rpodb = value($v); }
	| APO v=VALUE? NEWLINE { cabec.apo = value($v); }
	| BEGIN v=VALUE? NEWLINE { cabec.begin = value($v); }
	| SPENT v=VALUE? NEWLINE { cabec.spent = value($v); }
	| BUILD v=VALUE? NEWLINE { cabec.build = value($v); }
	| THREAD v=VALUE? NEWLINE { cabec.thread = value($v); }
	| DBTHREAD v=VALUE? NEWLINE { cabec.dbthread = value($v); }
	| REMARK v=VALUE? NEWLINE { cabec.remark = value($v); }
	| STACK v=VALUE? NEWLINE { cabec.stack = value($v); }
	| MEMORY v=VALUE? NEWLINE { cabec.memory = value($v); }
	| PEAK v=VALUE? NEWLINE { cabec.peak = value($v); }
	| LOCALFILES v=VALUE? NEWLINE { cabec.localfiles = value($v); }
	;

NEWLINE : '\r'? '\n' ;

WS : (' ' | '\t')+ { $channel = HIDDEN; } ;

// a label opens a line; the rest of the line is its value
PROGRAM : { getCharPositionInLine() == 0 }?=> 'Program:' ;
USER : { getCharPositionInLine() == 0 }?=> 'User:' ;
COMPUTER : { getCharPositionInLine() == 0 }?=> 'Computer:' ;
ENVIRONMENT : { getCharPositionInLine() == 0 }?=> 'Environment:' ;
RPODB : { getCharPositionInLine() == 0 }?=> 'RPODB:' ;
APO : { getCharPositionInLine() == 0 }?=> 'APO:' ;
BEGIN : { getCharPositionInLine() == 0 }?=> 'Begin:' ;
SPENT : { getCharPositionInLine() == 0 }?=> 'Spent:' ;
BUILD : { getCharPositionInLine() == 0 }?=> 'Build:' ;
THREAD : { getCharPositionInLine() == 0 }?=> 'Thread:' ;
DBTHREAD : { getCharPositionInLine() == 0 }?=> 'DBThread:' ;
REMARK : { getCharPositionInLine() == 0 }?=> 'Remark:' ;
STACK : { getCharPositionInLine() == 0 }?=> 'Stack:' ;
MEMORY : { getCharPositionInLine() == 0 }?=> 'Memory:' ;
PEAK : { getCharPositionInLine() == 0 }?=> 'Peak:' ;
LOCALFILES : { getCharPositionInLine() == 0 }?=> 'LocalFiles:' ;

VALUE : { getCharPositionInLine() > 0 }?=> ~(' ' | '\t' | '\r' | '\n') (~('\r' | '\n'))* ;
