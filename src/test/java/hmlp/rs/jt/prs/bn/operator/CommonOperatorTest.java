/*
 * Checks two operators on continuous canonical potentials against hand-worked numbers. One test
 * splits the h vector and K matrix of a four-node potential into blocks by two node lists, once
 * with reduction and once without. The other turns a one-node canonical potential into moment
 * form, back into canonical form, and then into a marginal. Each expected value follows from the
 * input matrices.
 */
package hmlp.rs.jt.prs.bn.operator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.jt.clg.GHKPotential;
import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.clg.HComponent;
import hmlp.rs.jt.clg.KComponent;
import hmlp.rs.jt.clg.PMCPotentialTable;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.hybridbn.ContinuousNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CommonOperatorTest {

	private static ContinuousNode node(String name) {
		ContinuousNode n = new ContinuousNode();
		n.setName(name);
		return n;
	}

	/**
	 * Checks the row count and then every row exactly; columns are checked only through the row
	 * arrays.
	 */
	private static void assertMatrix(double[][] expected, Matrix actual) {
		assertEquals(expected.length, actual.m);
		for (int i = 0; i < expected.length; i++)
			assertArrayEquals(expected[i], actual.A[i], 0);
	}

	/** The potential of matrix/MarginaliseOperator_test: sum over A and D, keep B and C. */
	@Test
	public void partitionSplitsHAndKByNode() {
		// The order A, B, C, D fixes which row and column of h and K each node owns.
		ContinuousNode a = node("A"), b = node("B"), c = node("C"), d = node("D");
		GHKPotentialTable pot = new GHKPotentialTable();
		for (Node n : Arrays.asList(a, b, c, d))
			pot.addToContinuousNodeList(n);
		Matrix h = new Matrix(new double[][] { { 4 }, { 5 }, { 6 }, { 7 } });
		Matrix k = new Matrix(new double[][] { { 1, 2, 3, 1 }, { 1, 4, 5, 6 }, { 2, 7, 3, 2 }, { 1, 8, 3, 9 } });
		Matrix h1 = new Matrix(), h2 = new Matrix(), k11 = new Matrix(), k12 = new Matrix(), k21 = new Matrix(),
				k22 = new Matrix();
		// A and D form the first group and B and C the second, so k12 takes rows 0 and 3 and
		// columns 1 and 2 of k, giving {2, 3} and {8, 3}.
		new MarginaliseOperator(null).partition_pot_matrix(pot, h1, h2, k11, k12, k21, k22, h, k,
				Arrays.<Node>asList(a, d), Arrays.<Node>asList(b, c));
		assertMatrix(new double[][] { { 4 }, { 7 } }, h1);
		assertMatrix(new double[][] { { 5 }, { 6 } }, h2);
		assertMatrix(new double[][] { { 1, 1 }, { 1, 9 } }, k11);
		assertMatrix(new double[][] { { 2, 3 }, { 8, 3 } }, k12);
		assertMatrix(new double[][] { { 1, 6 }, { 2, 2 } }, k21);
		assertMatrix(new double[][] { { 4, 5 }, { 7, 3 } }, k22);

		// The blocks are copies, and an empty side leaves its blocks unset.
		k.setAll(0);
		// k11 still reads 1 after k was zeroed, which shows the partition holds its own values.
		assertEquals(1, k11.get(0, 0), 0);
		Matrix e1 = new Matrix(), e2 = new Matrix(), e11 = new Matrix(), e12 = new Matrix(), e21 = new Matrix(),
				e22 = new Matrix();
		// Without reduction the second group's blocks keep the full four-row size with zeros
		// outside D, so D's h entry 7 stays at index 3.
		new CommonOperator().partition_pot_matrix_without_reduction(pot, e1, e2, e11, e12, e21, e22, h,
				new Matrix(4, 4, 1), Collections.<Node>emptyList(), Arrays.<Node>asList(d));
		assertNull(e1.A);
		assertEquals(4, e1.m);
		assertNull(e12.A);
		assertMatrix(new double[][] { { 0 }, { 0 }, { 0 }, { 7 } }, e2);
		assertEquals(1, e22.get(3, 3), 0);
		assertEquals(0, e22.get(2, 3), 0);
	}

	/** N(x; mu 3, variance 2) times e^0.5: K = 0.5, h = 1.5, g = 0.5 - mu^2/(2 var) - ln(2 pi var)/2. */
	@Test
	public void canonicalToMomentAndBack() {
		ContinuousNode x = node("X");
		GHKPotentialTable pot = new GHKPotentialTable();
		pot.addToContinuousNodeList(x);
		// With mean 3 and variance 2, mu^2/(2 var) is 9/4, and g adds the 0.5 constant to the
		// Gaussian normaliser.
		double g = 0.5 - 9 / 4.0 - 0.5 * Math.log(2 * Math.PI * 2);
		pot.setGhkPot(new GHKPotential(g, new HComponent(new Matrix(1, 1, 1.5)), new KComponent(new Matrix(1, 1, 0.5))));
		CommonOperator co = new CommonOperator();
		List<Node> keep = Arrays.<Node>asList(x);

		PMCPotentialTable mom = co.convert_GHK_to_Mom(pot, Collections.<Node>emptyList(), keep);
		// Mean is h/K = 1.5/0.5 = 3 and covariance is 1/K = 2.
		assertEquals(3, mom.getMeanMatValue(0).get(), 1e-12);
		assertEquals(2, mom.getCoVarMatValue(0).get(), 1e-12);
		assertEquals(0.5, mom.getJPDValue(0), 1e-12);

		GHKPotential back = co.convert_Mom_to_GHK(mom).getGhkPot();
		assertEquals(g, back.getG(), 1e-12);
		assertEquals(1.5, back.getH().get(), 1e-12);
		assertEquals(0.5, back.getK().get(), 1e-12);

		// With x as the only node, the marginal must carry the same mean and covariance.
		PMCPotentialTable marginal = co.convert_GHK_to_Marginal(null, x, pot);
		assertEquals(3, marginal.getmChar().getMeanMatrix().get(), 1e-12);
		assertEquals(2, marginal.getmChar().getCoVarMatrix().get(), 1e-12);
	}
}
