package hmlp.rs.jt.clg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.bn.ProbabilisticNode;
import hmlp.rs.jt.prs.bn.operator.CommonOperator;
import hmlp.rs.jt.prs.bn.operator.MarginaliseOperator;
import hmlp.rs.jt.prs.hybridbn.ContinuousNode;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class GHKPotentialTableTest {

	private static ProbabilisticNode discrete(String name, int states) {
		ProbabilisticNode n = new ProbabilisticNode();
		n.setName(name);
		for (int i = 0; i < states; i++)
			n.appendState("s" + i);
		return n;
	}

	/**
	 * A clique over T(2), S(3), X, Y is multiplied by a potential over S and (Y, X) in the other
	 * order, then divided by it. Each configuration must meet the entry of its own S state, and h
	 * and K must meet by node.
	 */
	@Test
	public void multiplyThenDivideGivesTheTableBack() {
		ProbabilisticNode t = discrete("T", 2), s = discrete("S", 3);
		ContinuousNode x = new ContinuousNode(), y = new ContinuousNode();
		GHKPotentialTable clique = new GHKPotentialTable();
		clique.setVariableList(new ArrayList<Node>(Arrays.asList(t, s)));
		clique.setContinuousNodeList(new ArrayList<Node>(Arrays.asList(x, y)));
		for (int c = 0; c < 6; c++) {
			clique.addGValue(c, c);
			clique.setHValue(c, new HComponent(new Matrix(new double[][] { { c }, { 1 } })));
			clique.setKValue(c, new KComponent(new Matrix(new double[][] { { 2, c }, { c, 3 } })));
		}
		GHKPotentialTable original = new CommonOperator().getCopyof(clique);

		GHKPotentialTable message = new GHKPotentialTable();
		message.setVariableList(new ArrayList<Node>(Arrays.asList(s)));
		message.setContinuousNodeList(new ArrayList<Node>(Arrays.asList(y, x)));
		for (int c = 0; c < 3; c++)
			message.setGHK(new int[] { c }, 10 * c, new HComponent(new Matrix(new double[][] { { 100 }, { c } })),
					new KComponent(new Matrix(new double[][] { { 7, 1 }, { 1, c } })));

		clique.GHKTableOp(message, 2);
		// configuration 5 = (T 1, S 2): g 5 + 20, h(X) 5 + 2, h(Y) 1 + 100, K(X,X) 2 + 2, K(X,Y) 5 + 1
		assertEquals(25, clique.getGValue(5), 0);
		assertArrayEquals(new double[] { 7 }, clique.getHValue(5).A[0], 0);
		assertArrayEquals(new double[] { 101 }, clique.getHValue(5).A[1], 0);
		assertArrayEquals(new double[] { 4, 6 }, clique.getKValue(5).A[0], 0);
		assertArrayEquals(new double[] { 6, 10 }, clique.getKValue(5).A[1], 0);

		clique.GHKTableOp(message, 3);
		for (int c = 0; c < 6; c++) {
			assertEquals(original.getGValue(c), clique.getGValue(c), 0);
			for (int i = 0; i < 2; i++) {
				assertArrayEquals(original.getHValue(c).A[i], clique.getHValue(c).A[i], 0);
				assertArrayEquals(original.getKValue(c).A[i], clique.getKValue(c).A[i], 0);
			}
		}
	}

	/**
	 * g = ln(1 + index) over T(2), S(3), U(2), first variable fastest: summing T and S leaves U
	 * with ln(1 + ... + 6) and ln(7 + ... + 12).
	 */
	@Test
	public void summingTwoDiscreteNodesLeavesTheThird() {
		ProbabilisticNode t = discrete("T", 2), s = discrete("S", 3), u = discrete("U", 2);
		GHKPotentialTable pot = new GHKPotentialTable();
		pot.setVariableList(new ArrayList<Node>(Arrays.asList(t, s, u)));
		for (int c = 0; c < 12; c++)
			pot.addGValue(c, Math.log(1 + c));
		GHKPotentialTable res = new MarginaliseOperator(null).marginalise_discrete_pot(pot,
				Arrays.<Node>asList(t, s), Arrays.<Node>asList(u));
		assertEquals(Arrays.asList(u), res.getVariableList());
		assertEquals(2, res.tableSize());
		assertEquals(Math.log(21), res.getGValue(0), 1e-12);
		assertEquals(Math.log(57), res.getGValue(1), 1e-12);
	}
}
