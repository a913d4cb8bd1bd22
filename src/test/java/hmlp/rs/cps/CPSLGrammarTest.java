/*
 * Parses CPSL scripts with the ANTLR lexer and parser and compares the toStringTree form of the
 * program's tree with the expected shape. tree() is the only path: characters become tokens,
 * program() parses them, and the result is cast to CommonTree. A script the parser rejects throws
 * RecognitionException from there.
 */
package hmlp.rs.cps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import edu.gmu.seor.prognos.unbbayesplugin.cps.antlr.CPSLLexer;
import edu.gmu.seor.prognos.unbbayesplugin.cps.antlr.CPSLParser;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.CommonTree;
import org.junit.Test;

/**
 * The tree shapes the compilers walk, built by the generated parser.
 */
public class CPSLGrammarTest {

	static String tree(String script) throws RecognitionException {
		CPSLParser parser = new CPSLParser(new CommonTokenStream(new CPSLLexer(new ANTLRStringStream(script))), null);
		return ((CommonTree) parser.program().getTree()).toStringTree();
	}

	@Test
	public void probabilityWithParentsAndIfChain() throws RecognitionException {
		// An if chain nests: each else branch is the third child of the IFSTATE before it, and a
		// plain else has an empty IFEXP.
		assertEquals("(p B A C FUNCE (EQ (IFSTATE (IFEXP (== A a1) (== C c1)) (SLIST (: b1 0.1) (: b2 0.9))"
				+ " (IFSTATE (IFEXP (== A a2)) (SLIST (NormalDist 2 1)) (IFSTATE IFEXP (SLIST (: b1 1)))))))",
				tree("p( B | A, C ) = if( A == a1 && C == c1 ){ b1:0.1; b2:0.9; }"
						+ " else if( A == a2 ){ NormalDist(2, 1); } else { b1:1; }"));
	}

	@Test
	public void tableAndBlock() throws RecognitionException {
		// The block braces and the trailing semicolon leave no node of their own, so the three
		// statements appear side by side.
		assertEquals("(defineNode A DescriptionA) (defineState Discrete a1 a2) (p A FUNCE (EQ (SLIST (: a1 0.5) (: a2 0.5))))",
				tree("defineNode(A, DescriptionA); { defineState(Discrete, a1, a2); p( A ) = { a1:0.5; a2 : 0.5; }; }"));
	}

	@Test
	public void unaryMinusAndSignedStateName() throws RecognitionException {
		// Unary minus becomes a one-child - node, so X - -0.5*Y parses as X minus (-0.5 times Y);
		// inside defineState a signed number stays a single name, -20.
		assertEquals("(+ (- X (* (- 0.5) Y)) (NormalDist (- 1) 2))", tree("X - -0.5*Y + NormalDist(-1, 2);"));
		assertEquals("(defineEvidence X (- 3.5))", tree("defineEvidence(X, -3.5);"));
		assertEquals("(defineState Discrete -20 10)", tree("defineState(Discrete, -20, 10);"));
	}

	@Test
	public void runForms() throws RecognitionException {
		// A bare count is wrapped in arg, arg(10, 1) keeps both values, maxTime, maxIter and
		// maxGMR are separate children, and run(JT) has none.
		assertEquals("(run LW (arg 100)) (run DMP (arg 10 1)) (run DMP (maxTime 10) (maxIter 20) (maxGMR 1)) (run JT)",
				tree("run(LW, 100); run(DMP, arg(10, 1)); run(DMP, maxTime(10), maxIter(20), maxGMR(1)); run(JT);"));
	}

	@Test
	public void syntaxErrorLeavesProgram() {
		// A missing semicolon after defineNode and a stray # each make tree() throw
		// RecognitionException.
		assertThrows(RecognitionException.class, () -> tree("defineNode(A, B) p( A ) = { a1:1; }"));
		assertThrows(RecognitionException.class, () -> tree("defineNode(A, B#);"));
	}
}
