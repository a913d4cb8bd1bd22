package hmlp.rs.cps.TempMath;

import java.util.List;

/**
 * Normalizes values given as logs. The log of their sum is computed after shifting by the
 * largest log, so inputs such as -1000 and -1001 do not underflow to zero.
 */
public class Normalizer_for_Log
{
	/** log of the sum of exp(log) over all inputs; NaN when every input is -Infinity or any is NaN. */
	public Double log_sum;

	public Normalizer_for_Log(List<Double> logs)
	{
		log_sum = Sum_for_Log.log_sum_exp(logs);
		if (log_sum == Double.NEGATIVE_INFINITY) {
			log_sum = Double.NaN;
		}
	}

	/** The share exp(log) / sum of all inputs. */
	public Double fraction(Double log)
	{
		return Math.exp(log - log_sum);
	}

}
