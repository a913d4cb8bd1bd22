/*
 * Checks normalisation into BigDecimal and of an EDB probability vector, including sums of zero,
 * NaN and infinity that must not throw.
 */
package hmlp.rs.cps.TempMath;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

import hmlp.rs.cps.CPTOperator;
import hmlp.rs.cps.datastructure.EDBUnit;

public class BigDecimalUtilsTest {

	@Test
	public void dividesByTheExactSum() {
		// normalize(10, 1, 3) divides by 4 at a scale of ten places, which BigDecimal.equals
		// compares too: 0.2500000000 and 0.7500000000.
		List<BigDecimal> r = new BigDecimalUtils().normalize(10, 1.0, 3.0);
		assertEquals(new BigDecimal("0.2500000000"), r.get(0));
		assertEquals(new BigDecimal("0.7500000000"), r.get(1));
	}

	@Test
	public void zeroOrNaNSumDoesNotThrow() {
		EDBUnit pi = new EDBUnit("PI");
		pi.createNext("a").setData("0.0");
		pi.createNext("b").setData("0.0");
		// An all-zero vector does not throw, and its first entry stays 0.0.
		CPTOperator.This().normalizeVector(pi);
		assertEquals(0.0, pi.getNext().getDataByDouble(), 0);

		// A NaN or infinite input still yields one result per input.
		List<BigDecimal> r = new BigDecimalUtils().normalize(5, Double.NaN, 1.0);
		assertEquals(2, r.size());
		r = new BigDecimalUtils().normalize(5, Double.POSITIVE_INFINITY, 1.0);
		assertEquals(2, r.size());
	}

}
