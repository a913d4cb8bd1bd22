grammar CPSL;

options {
	output = AST;
	ASTLabelType = CommonTree;
}

tokens {
	FUNCE;
	EQ;
	SLIST;
	IFSTATE;
	IFEXP;
	ARG = 'arg';
}

@header {
package edu.gmu.seor.prognos.unbbayesplugin.cps.antlr;
}

@lexer::header {
package edu.gmu.seor.prognos.unbbayesplugin.cps.antlr;
}

@members {
	// A syntax error is not recovered from: it leaves program() as a RecognitionException.
	protected Object recoverFromMismatchedToken(IntStream input, int ttype, BitSet follow)
		throws RecognitionException {
		throw new MismatchedTokenException(ttype, input);
	}
}

@rulecatch {
	catch (RecognitionException re) {
		throw re;
	}
}

// No root and no EOF node: several statements give a nil root, one statement its own tree.
program
	:	statement* EOF!
	;

statement
	:	'defineNode'^ '('! ID ','! value ')'! ';'!
	|	'{' statement* '}' ';'? -> statement*
	|	'defineState'^ '('! ID (','! stateName)* ')'! ';'!
	|	probability
	|	'defineEvidence'^ '('! ID ','! evidenceValue ')'! ';'!
	|	'run'^ '('! ID (','! runArgument)* ')'! ';'!
	|	'createCPT'^ '('! ID (','! ID)* ')'! ';'!
	|	'setSampleSize'^ '('! NUMBER ')'! ';'!
	|	'defineNetwork'^ '('! value (','! value)* ')'! ';'!
	|	'defineInferenceEngine'^ '('! ID ')'! ';'!
	|	expression ';'!
	;

value
	:	ID
	|	NUMBER
	;

// A signed state name is one leaf, e.g. -20.
stateName
	:	ID
	|	NUMBER
	|	'-' NUMBER -> NUMBER[$NUMBER, "-" + $NUMBER.text]
	;

evidenceValue
	:	ID
	|	NUMBER
	|	'-'^ NUMBER
	;

runArgument
	:	'arg'^ '('! stateName (','! stateName)* ')'!
	|	'maxTime'^ '('! NUMBER ')'!
	|	'maxIter'^ '('! NUMBER ')'!
	|	'maxGMR'^ '('! NUMBER ')'!
	|	NUMBER -> ^(ARG["arg"] NUMBER)
	;

probability
	:	kind ( '(' node=ID ('|' parents+=ID (',' parents+=ID)*)? ')' ) '=' rightHandSide
		-> ^(kind $node $parents* FUNCE ^(EQ rightHandSide))
	;

kind
	:	'p'
	|	'f'
	;

rightHandSide
	:	table ';'!?
	|	ifStatement ';'!?
	|	expression ';'!
	;

// An empty entry (a lone ';', as in the HERALD fusion tables) is skipped.
table
	:	'{' (entry | ';')* '}' -> ^(SLIST entry*)
	;

entry
	:	stateName ':'^ NUMBER ';'!
	;

// One IFSTATE per branch; a following else-if, else or if is nested as the third child.
ifStatement
	:	'if' '(' condition ')' body (options {greedy=true;} : nextBranch)?
		-> ^(IFSTATE ^(IFEXP condition) body nextBranch?)
	;

nextBranch
	:	('else' 'if')=> 'else' ifStatement -> ifStatement
	|	'else' body -> ^(IFSTATE IFEXP body)
	|	ifStatement
	;

condition
	:	comparison ('&&'! comparison)*
	;

comparison
	:	stateName (('=='^ | '!='^ | '<='^ | '>='^ | '<'^ | '>'^) stateName)?
	;

body
	:	'{' bodyStatement* '}' -> ^(SLIST bodyStatement*)
	;

bodyStatement
	:	(stateName ':')=> entry
	|	ifStatement
	|	expression ';'!
	;

expression
	:	term (('+'^ | '-'^) term)*
	;

term
	:	unary (('*'^ | '/'^) unary)*
	;

unary
	:	'-'^ unary
	|	atom
	;

atom
	:	NUMBER
	|	ID '(' (expression (',' expression)*)? ')' -> ^(ID expression*)
	|	ID
	|	'('! expression ')'!
	;

ID	:	('a'..'z' | 'A'..'Z' | '_') ('a'..'z' | 'A'..'Z' | '0'..'9' | '_')*
	;

NUMBER
	:	DIGIT+ ('.' DIGIT*)? EXPONENT?
	|	'.' DIGIT+ EXPONENT?
	;

fragment DIGIT
	:	'0'..'9'
	;

fragment EXPONENT
	:	('e' | 'E') ('+' | '-')? DIGIT+
	;

WS	:	(' ' | '\t' | '\r' | '\n')+ { $channel = HIDDEN; }
	;

// Any other character becomes a token that no rule accepts, so the parser reports it.
INVALID
	:	.
	;
