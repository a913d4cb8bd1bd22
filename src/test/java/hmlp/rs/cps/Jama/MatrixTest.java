/*
 * Checks Matrix helpers beyond the usual Jama set. These are growing a row in place with
 * addToColumn, taking a column with getMatrixByRow, and broadcasting a 1-by-1 operand. They also
 * include the index helpers and square root used to place sigma points. The last test runs under a
 * timeout, so sqr on a NaN variance must return.
 */
package hmlp.rs.cps.Jama;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MatrixTest {

	@Test
	public void addToColumnOverwritesAndGrowsInPlace() {
		Matrix a = new Matrix(1, 2, 1.0);
		double[][] before = a.getMatrix();
		a.addToColumn(1, new Matrix(1, 1, 5.0));
		// Writing inside the present width keeps the same backing array.
		assertSame(before, a.getMatrix());
		// Appending at the column count extends the row to width 4.
		a.addToColumn(a.getColumnDimension(), new Matrix(new double[][] { { 7, 8 } }));
		assertEquals(4, a.n);
		assertArrayEquals(new double[] { 1, 5, 7, 8 }, a.getMatrix()[0], 0);
		// Setting column 5 of a width-4 row grows it to 6 and fills the gap at column 4 with 0.
		a.addToColumn(5, 9.0);
		assertArrayEquals(new double[] { 1, 5, 7, 8, 0, 9 }, a.getMatrix()[0], 0);
	}

	@Test
	public void getMatrixByRowGivesAColumn() {
		Matrix a = new Matrix(new double[][] { { 1, 2, 3 }, { 4, 5, 6 } });
		// getMatrixByRow(1) returns column 1 as a 2-by-1 matrix: 2 and 5.
		Matrix c = a.getMatrixByRow(1);
		assertEquals(2, c.m);
		assertEquals(1, c.n);
		assertEquals(2, c.get(0), 0);
		assertEquals(5, c.get(1), 0);
	}

	@Test
	public void minusAndPlusBroadcastAOneByOneOperand() {
		Matrix row = new Matrix(new double[][] { { 1, 2, 3 } });
		Matrix one = new Matrix(1, 1, 2.0);
		assertArrayEquals(new double[] { -1, 0, 1 }, row.minus(one).getMatrix()[0], 0);
		assertArrayEquals(new double[] { 3, 4, 5 }, row.plus(one).getMatrix()[0], 0);
	}

	@Test
	public void sigmaPointHelpersPlaceRowsByIndex() {
		Matrix sigma = new Matrix(3, 3);
		sigma.set(0, 0, 4.0);
		sigma.set(2, 2, 9.0);
		// find gives the indices of the nonzero diagonal entries (0 and 2), and find_index(0.0)
		// gives those equal to zero (1).
		Matrix hi = sigma.diag().find();
		Matrix oi = sigma.diag().find_index(0.0);
		assertArrayEquals(new double[] { 0, 2 }, hi.getColumnPackedCopy(), 0);
		assertArrayEquals(new double[] { 1 }, oi.getColumnPackedCopy(), 0);
		// 10 and 30 go to rows 0 and 2, and addToRow puts 20 in row 1, giving 10, 20, 30.
		Matrix sp = new Matrix(hi, new Matrix(new double[][] { { 10 }, { 30 } }));
		sp.addToRow(oi, new Matrix(1, new Matrix(1, 1, 20.0)));
		assertArrayEquals(new double[] { 10, 20, 30 }, sp.getColumnPackedCopy(), 0);
		// The square root of the nonzero diagonal block diag(4, 9) is diag(2, 3).
		Matrix root = sigma.getMatrix(hi, hi).sqr();
		assertEquals(2, root.get(0, 0), 1e-12);
		assertEquals(3, root.get(1, 1), 1e-12);
	}

	@Test(timeout = 10000)
	public void sqrReturnsOnANaNVariance() {
		// Jama's eig never returned on this one.
		Matrix root = new Matrix(new double[][] { { 4, 0, 0 }, { 0, Double.NaN, 0 }, { 0, 0, 1 } }).sqr();
		// The finite entries still get their roots, and the NaN entry stays NaN.
		assertEquals(2, root.get(0, 0), 1e-12);
		assertEquals(Double.NaN, root.get(1, 1), 0);
	}
}
