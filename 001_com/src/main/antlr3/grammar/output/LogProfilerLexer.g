/*
 * Lexer of the CALLS section of a profiler log, for the checked-in LogProfilerParser.
 * Its token types are the parser's (imports/LogProfiler.tokens).
 */
lexer grammar LogProfilerLexer;

options {
	tokenVocab = LogProfiler;
}

@header {
package grammar.output;
}

CALL : 'CALL' ;
FROM : 'FROM' ;
LN : 'LN' ;
INTERNAL : 'INTERNAL' ;
Thread : 'Thread' ;
C_CHAR : 'C' ;
T_CHAR : 'T' ;
M_CHAR : 'M' ;
D_CHAR : 'D' ;
DYNAMIC : '#DYNAMIC#' ;
// opens the text of a code block: the parser names the call by what follows these 13 characters
CODEBLOCK : 'CODE BLOCK: {' ;
ENDBLOCK : '}' ;
MINUSMINUS : '----' ;
MINOS : '-' ;
PLUS : '+' ;
DOT : '.' ;
TWODOT : ':' ;
PIPE : '|' ;
LPARAM : '(' ;
RPARAM : ')' ;
OPENC : '[' ;
CLOSEC : ']' ;
STRING : '"' (~('"' | '\r' | '\n'))* '"' ;
STRINGSIMPLE : '\'' (~('\'' | '\r' | '\n'))* '\'' ;

// 2016-05-10T10:00:00.123-03:00 is a DATETIME, 0.250 a FLOAT, 45 an INT
INT
	: (DIGIT DIGIT DIGIT DIGIT '-' DIGIT DIGIT '-' DIGIT DIGIT 'T') => DATE { $type = DATETIME; }
	| (DIGIT+ '.' DIGIT) => DIGIT+ '.' DIGIT+ { $type = FLOAT; }
	| DIGIT+
	;

// a static initialization is named from a '%'
ID : ('a'..'z' | 'A'..'Z' | '_' | '%') ('a'..'z' | 'A'..'Z' | '_' | '0'..'9')* ;

WS : (' ' | '\t' | '\r' | '\n')+ { $channel = HIDDEN; } ;

ANYCHAR : . ;

fragment DIGIT : '0'..'9' ;

fragment DATE
	: DIGIT DIGIT DIGIT DIGIT '-' DIGIT DIGIT '-' DIGIT DIGIT 'T' DIGIT DIGIT ':' DIGIT DIGIT ':' DIGIT DIGIT
		('.' DIGIT+)? ('Z' | ('+' | '-') DIGIT DIGIT ':' DIGIT DIGIT)?
	;
