package hmlp.rs.cps.TempMath;

/**
 * Kullback-Leibler divergence terms of a belief p against a reference q.
 */
public class KL_Divergence
{

	/** The term p ln(p/q) of one discrete state; 0 when p is 0. */
	public double get(double p, double q)
	{
		if (p == 0) return 0;
		return p * Math.log(p / q);
	}

	/**
	 * KL of a weighted Gaussian w1 N(m1, s1) against w2 N(m2, s2), with s1 and s2 variances:
	 * w1 ln(w1/w2) + w1 * 1/2 [ln(s2/s1) + (s1 + (m1-m2)^2)/s2 - 1]. Weights 1 give the plain
	 * Gaussian KL.
	 */
	public double get(double s1, double s2, double m1, double m2, double w1, double w2)
	{
		double kl = 0.5 * (Math.log(s2 / s1) + (s1 + (m1 - m2) * (m1 - m2)) / s2 - 1);
		return w1 * Math.log(w1 / w2) + w1 * kl;
	}

}
