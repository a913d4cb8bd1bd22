/*
 * Turns expression text into an EQUATION unit the way the compiler does and exercises
 * CPSCompiler's equation rules on it. convert inverts an equation for one variable, substitution
 * evaluates it, calculate applies a single operator, and get_DiscreteNode_combination_for_DMP
 * splits an if chain into parent combinations. equation() parses the text and fills the unit, and
 * at() binds names to rows of a column matrix before substituting.
 */
package hmlp.rs.cps;

import static org.junit.Assert.assertEquals;

import edu.gmu.seor.prognos.unbbayesplugin.cps.antlr.CPSLLexer;
import edu.gmu.seor.prognos.unbbayesplugin.cps.antlr.CPSLParser;
import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.tree.CommonTree;
import org.junit.Test;

/**
 * Equation rules on trees made by the parser and CPSCompiler.convertCommonTreeToEUnit.
 */
public class EquationOperatorTest {

	/**
	 * JUnit builds a new test object for each test method, so each test gets its own CPSCompiler.
	 */
	CPSCompiler op = new CPSCompiler();

	EDBUnit equation(String expression) throws Exception {
		CPSLParser parser = new CPSLParser(new CommonTokenStream(new CPSLLexer(new ANTLRStringStream(expression))), null);
		EDBUnit eq = new EDBUnit("EQUATION");
		op.convertCommonTreeToEUnit(eq, (CommonTree) parser.program().getTree(), false, false);
		return eq;
	}

	/**
	 * names[i] is mapped to row i, whose column 0 holds values[i]; names and values pair by index,
	 * so names needs at least values.length entries. Evaluation starts at child 0 of eq.
	 */
	double at(EDBUnit eq, String[] names, double... values) {
		Map<String, Integer> map = new HashMap<String, Integer>();
		Matrix m = new Matrix(values.length);
		for (int i = 0; i < values.length; i++) {
			map.put(names[i], i);
			m.set(i, 0, values[i]);
		}
		return op.substitution(0, eq, m, map);
	}

	@Test
	public void convertInvertsForTheVariable() throws Exception {
		// Inverting 3 * X - 2 for X under the new name Y gives (Y + 2) / 3, so Y = 7 yields 3.
		EDBUnit inv = op.convert(equation("3 * X - 2;"), "X", "Y");
		assertEquals(3.0, at(inv, new String[] { "Y" }, 7), 1e-12);

		// Root(X, 2) + 6 inverts with a Power at the top: (10 - 6)^2 = 16.
		inv = op.convert(equation("Root( X, 2 ) + 6;"), "X", "Y");
		assertEquals("Power", inv.get(0).getData());
		assertEquals(16.0, at(inv, new String[] { "Y" }, 10), 1e-12);

		// Solving A - X*Y + 1 = Z for Y gives (A + 1 - Z) / X: (2 + 1 + 3) / 3 = 2.
		inv = op.convert(equation("A - X*Y + 1;"), "Y", "Z");
		assertEquals(2.0, at(inv, new String[] { "Z", "A", "X" }, -3, 2, 3), 1e-12);
	}

	@Test
	public void substitutionOfNormalDistTerm() throws Exception {
		EDBUnit eq = equation("0.5*X + NormalDist( 50, 100 );");
		// The NormalDist term counts as 0 unless NormalDist itself is bound, so 0.5*2 = 1; with
		// NormalDist = 5 the result is 1 + 5 = 6.
		assertEquals(1.0, at(eq, new String[] { "X" }, 2), 1e-12);
		assertEquals(6.0, at(eq, new String[] { "X", "NormalDist" }, 2, 5), 1e-12);
	}

	@Test
	public void subtractingABracketedExpressionNegatesAllOfIt() throws Exception {
		// The minus reaches every term in the brackets: 10 - (2 + 3) = 5, and 10 - (-2) = 12.
		assertEquals(5.0, at(equation("X - (2 + Y);"), new String[] { "X", "Y" }, 10, 3), 1e-12);
		assertEquals(12.0, at(equation("X - (-2);"), new String[] { "X" }, 10), 1e-12);
	}

	@Test
	public void calculateWithBaseEAndUnaryMinus() {
		// A base of 0.0 gives the natural log, ln(e^2) = 2, while base 2 gives log2 8 = 3. Exp and
		// unary minus take NaN as their unused second operand, and the String overload parses "1"
		// and returns a Double.
		assertEquals(2.0, op.calculate("Log", Math.exp(2), 0.0), 1e-12);
		assertEquals(3.0, op.calculate("Log", 8.0, 2.0), 1e-12);
		assertEquals(Math.E, op.calculate("Exp", 1.0, Double.NaN), 1e-12);
		assertEquals(-3.0, op.calculate("-", 3.0, Double.NaN), 0);
		assertEquals(Math.E, (Double) op.calculate("Exp", "1", null), 1e-12);
	}

	@Test
	public void combinationsFollowTheIfChain() throws Exception {
		ArrayList<DiscreteNodesCombination> list = new ArrayList<DiscreteNodesCombination>();
		// get(0).get(3) picks the fourth child of the parsed p statement, the EQ part in the
		// grammar's tree shape. Each branch becomes a combination named after its condition, such
		// as A[a2], and carries that branch's equation.
		op.get_DiscreteNode_combination_for_DMP(null, list,
				equation("p( X | A ) = if( A == a1 ){ NormalDist(1, 1); } else if( A == a2 ){ NormalDist(2, 1); }").get(0).get(3));
		assertEquals(2, list.size());
		assertEquals("A[a2]", list.get(1).toString());
		assertEquals("NormalDist", list.get(1).getEquation().get(0).getData());

		list.clear();
		// Without an if chain, the first combination is This[null] and holds the whole equation,
		// whose top operator is +.
		op.get_DiscreteNode_combination_for_DMP(null, list, equation("X + NormalDist(0, 1);"));
		assertEquals("This[null]", list.get(0).toString());
		assertEquals("+", list.get(0).getEquation().get(0).getData());
	}
}
