package hmlp.rs.cps.TempMath;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Normalizes values exactly: every double is taken in its exact decimal form and divided by the
 * exact sum, rounded to the given number of decimals.
 */
public class BigDecimalUtils
{

	/**
	 * Each value divided by the sum. A zero, NaN or infinite sum cannot be divided by: the values
	 * are then returned as they are, with 0 for a value that is not finite.
	 */
	public List<BigDecimal> normalize(int scale, List<Double> values)
	{
		List<BigDecimal> ret = new ArrayList<BigDecimal>();
		double check = 0;
		for (Double d : values) {
			check += d;
		}
		boolean divide = !Double.isNaN(check) && !Double.isInfinite(check);

		BigDecimal sum = BigDecimal.ZERO;
		if (divide) {
			for (Double d : values) {
				sum = sum.add(new BigDecimal(d));
			}
			divide = sum.signum() != 0;
		}

		for (Double d : values) {
			if (Double.isNaN(d) || Double.isInfinite(d)) {
				ret.add(BigDecimal.ZERO.setScale(scale));
			} else if (divide) {
				ret.add(new BigDecimal(d).divide(sum, scale, RoundingMode.HALF_EVEN));
			} else {
				ret.add(new BigDecimal(d).setScale(scale, RoundingMode.HALF_EVEN));
			}
		}
		return ret;
	}

	public List<BigDecimal> normalize(int scale, double... values)
	{
		List<Double> list = new ArrayList<Double>();
		for (double d : values) {
			list.add(d);
		}
		return normalize(scale, list);
	}

}
