package hmlp.rs.cps.TempMath;

public class RandomExp
{

	/**
	 * Standard exponential deviate (mean 1) by inversion; 1 - Math.random() is in (0, 1], so the
	 * logarithm is finite.
	 */
	public static double Get()
	{
		return -Math.log(1.0 - Math.random());
	}

}
