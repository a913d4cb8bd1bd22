/*
 * Returns lowerbound + (upperbound - lowerbound) × Math.random(), which lies in [lower, upper).
 * Equal bounds return lowerbound and reversed bounds return -1.
 */
package hmlp.rs.cps.TempMath;

public class RUnif
{

	public static double Get(double lowerbound, double upperbound)
	{
		if (upperbound < lowerbound) return -1;
		if (lowerbound == upperbound) return lowerbound;
		return lowerbound + (upperbound - lowerbound) * Math.random();
	}

}
