grammar AdvplProjectGrammar;

options { contextSuperClass = AdvplProjectGrammarRuleContext; }

// A project file of the IDE (Project ... End) or the group file that Application.buildNewPrj
// writes (Group ... End holding one Project).
compileUnit : NEWLINE* (group | projectblock) NEWLINE* EOF ;

group : GROUP ID* NEWLINE groupbody* END ;

groupbody : pairvalue | properties | projectblock | NEWLINE ;

properties : PROPERTIES NEWLINE (pairvalue | NEWLINE)* END ;

// Key=Value, with its line end: AdvplResource.build writes the text back as it is.
pairvalue : ID ASSIGN (~NEWLINE)* NEWLINE ;

projectblock : project (pairvalue | properties | folder | NEWLINE)* END ;

project : PROJECT ID+ ;

folder : FOLDER foldername (pairvalue | properties | file | NEWLINE)* END ;

foldername : ID+ ;

// A File <path> ... End block of a project file, or a bare path line of a group file.
file : FILE fileID NEWLINE (pairvalue | NEWLINE)* END
	| fileID NEWLINE
	;

// The listeners read the path from the character stream, spaces included.
fileID : (ID | SEP) (ID | SEP | GROUP | PROJECT | FOLDER | FILE | PROPERTIES | END)* ;

GROUP : 'Group' ;
PROJECT : 'Project' ;
FOLDER : 'Folder' ;
FILE : 'File' ;
PROPERTIES : 'Properties' ;
END : 'End' ;
ASSIGN : '=' ;
SEP : [\\/:] ;
NEWLINE : '\r\n' | '\n' | '\r' ;
WS : [ \t]+ -> channel(HIDDEN) ;
ID : ~[ \t\r\n=\\/:]+ ;
