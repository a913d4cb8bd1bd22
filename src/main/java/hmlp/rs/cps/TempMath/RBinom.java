/*
 * Returns -1 for out-of-range arguments and 0 when prob is 1 or mu is 0. Otherwise it passes an
 * RGamma.Get(trials, scale) draw to RPois.Get, where scale is (1 - prob)/prob or mu/trials.
 */
package hmlp.rs.cps.TempMath;

public class RBinom
{

	public static double GetByProb(double trials, double prob)
	{
		if (trials <= 0 || prob <= 0 || prob > 1) return -1;

		return prob == 1 ? 0 : RPois.Get(RGamma.Get(trials, (1 - prob) / prob));
	}


	public static double GetByMu(double trials, double mu)
	{
		if (trials <= 0 || mu < 0) return -1;

		return mu == 0 ? 0 : RPois.Get(RGamma.Get(trials, mu / trials));
	}

}
