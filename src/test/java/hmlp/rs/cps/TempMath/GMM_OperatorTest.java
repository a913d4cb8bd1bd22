/*
 * Checks that GMM_Operator.Merging collapses Gaussian components into one whose prior, mean and
 * variance match, and that KL_Distance ranks closer components lower.
 */
package hmlp.rs.cps.TempMath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GMM_OperatorTest {

	@Test
	public void mergingMatchesMoments() {
		GMM_Operator op = new GMM_Operator();
		op.Merging(1, 1, 0, 2, 0.5, 0.5);
		assertEquals(1.0, op.prior, 1e-12);
		assertEquals(1.0, op.mean, 1e-12);
		assertEquals(2.0, op.cov, 1e-12);

		op.Merging(1, 3, 0, 4, 0.1, 0.3, 1, 1.0 / 3, 0, 4.0 / 3, 0.5, 1, 0.2, 0.3);
		assertEquals(0.4, op.prior, 1e-12);
		assertEquals(3.0, op.mean, 1e-12);
		// (0.1 (1 + 9) + 0.3 (3 + 1)) / 0.4
		assertEquals(5.5, op.cov, 1e-12);
		// precision is 1/cov and info_state is mean/cov: 1/5.5 and 3/5.5.
		assertEquals(1 / 5.5, op.precision, 1e-12);
		assertEquals(3 / 5.5, op.info_state, 1e-12);
		// After a merge, prior equals weight times retio.
		assertEquals(op.prior, op.weight * op.retio, 1e-12);
	}

	@Test
	public void closerComponentsCostLess() {
		GMM_Operator op = new GMM_Operator();
		// Identical components are at distance 0.
		assertEquals(0.0, op.KL_Distance(1, 1, 3, 3, 0.5, 0.5), 1e-12);
		assertTrue(op.KL_Distance(1, 1, 0, 1, 0.5, 0.5) < op.KL_Distance(1, 1, 0, 5, 0.5, 0.5));
	}

}
