/*
 * Checks log-space normalisation of a chain of log values whose plain exponentials would
 * underflow, and the NaN signal for chains that cannot be normalised.
 */
package hmlp.rs.cps.TempMath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import hmlp.rs.cps.CPTOperator;
import hmlp.rs.cps.datastructure.EDBUnit;

public class Normalizer_for_LogTest {

	/**
	 * Builds a STATES head with one next unit per log value, named s0, s1 and so on in order, each
	 * holding its value as a string.
	 */
	static EDBUnit chain(String... logs) {
		EDBUnit head = new EDBUnit("STATES");
		int i = 0;
		for (String l : logs) {
			head.createNext("s" + i++).setData(l);
		}
		return head;
	}

	@Test
	public void logsWhoseExponentialsUnderflowStillNormalize() {
		EDBUnit states = chain("-1000", "-1001");

		// e^-1000 underflows to 0 in double, but the logs differ by 1, so the probabilities are
		// 1/(1+e^-1) and e^-1/(1+e^-1), and log_sum is -1000 + ln(1 + e^-1).
		assertTrue(CPTOperator.This().log_normalizer_for_discrete(states));

		double p0 = 1 / (1 + Math.exp(-1));
		assertEquals(p0, states.getNext().getDataByDouble(), 1e-12);
		assertEquals(1 - p0, states.getNext().getNext().getDataByDouble(), 1e-12);
		assertEquals(-1000 + Math.log(1 + Math.exp(-1)),
				new Normalizer_for_Log(Arrays.asList(-1000.0, -1001.0)).log_sum, 1e-9);
	}

	@Test
	public void allMinusInfinityOrAnyNaNGivesTheNaNSignal() {
		EDBUnit states = chain("-Infinity", "-Infinity");
		// All -Infinity makes the call return false, and the first entry still reads -Infinity.
		assertFalse(CPTOperator.This().log_normalizer_for_discrete(states));
		assertEquals("-Infinity", states.getNext().getData());

		// Double.equals treats NaN as equal to NaN, so this checks that log_sum is NaN.
		assertTrue(new Normalizer_for_Log(Arrays.asList(0.0, Double.NaN)).log_sum.equals(Double.NaN));
		// A lone -Infinity sums to -Infinity, not NaN.
		assertEquals(Double.NEGATIVE_INFINITY,
				new Sum_for_Log().sum(Arrays.asList(Double.NEGATIVE_INFINITY)), 0);
	}

}
