package hmlp.rs.cps.TempMath;

import java.util.List;

/**
 * Adds values given as logs and returns the log of their sum.
 */
public class Sum_for_Log
{

	public double sum(List<Double> logs)
	{
		return log_sum_exp(logs);
	}

	/**
	 * log(sum exp(l)), shifted by the largest l. NaN if any l is NaN, -Infinity if every l is
	 * -Infinity or the list is empty.
	 */
	static double log_sum_exp(List<Double> logs)
	{
		double max = Double.NEGATIVE_INFINITY;
		for (Double l : logs) {
			if (l.isNaN()) return Double.NaN;
			if (l > max) max = l;
		}
		if (Double.isInfinite(max)) return max;

		double s = 0;
		for (Double l : logs) {
			s += Math.exp(l - max);
		}
		return max + Math.log(s);
	}

}
