package hmlp.rs.cps.TempMath;

/**
 * Merges two components of a one-dimensional Gaussian mixture. The results of the last Merging
 * are left in the public fields.
 */
public class GMM_Operator
{
	public double cov;
	public double mean;
	public double prior;

	/** Lambda-format results */
	public double precision;
	public double info_state;
	public double weight;
	public double retio;

	/**
	 * Cost of merging two components (covariances c, means m, priors p): the upper bound on the
	 * KL divergence, 1/2 [(p1+p2) ln c - p1 ln c1 - p2 ln c2], c the merged covariance.
	 */
	public double KL_Distance(double c1, double c2, double m1, double m2, double p1, double p2)
	{
		double p = p1 + p2;
		double m = (p1 * m1 + p2 * m2) / p;
		double c = (p1 * (c1 + (m1 - m) * (m1 - m)) + p2 * (c2 + (m2 - m) * (m2 - m))) / p;
		return 0.5 * (p * Math.log(c) - p1 * Math.log(c1) - p2 * Math.log(c2));
	}

	/**
	 * Moment matching: prior = p1+p2, mean = (p1 m1 + p2 m2)/prior,
	 * cov = sum of pi (ci + (mi - mean)^2) / prior.
	 */
	public void Merging(double c1, double c2, double m1, double m2, double p1, double p2)
	{
		prior = p1 + p2;
		mean = (p1 * m1 + p2 * m2) / prior;
		cov = (p1 * (c1 + (m1 - mean) * (m1 - mean)) + p2 * (c2 + (m2 - mean) * (m2 - mean))) / prior;
	}

	/**
	 * The same merge for a lambda-format mixture, whose prior is weight times retio. The merged
	 * component has weight 1 and retio w1 r1 + w2 r2, and its precision and info state follow from
	 * the merged cov and mean.
	 */
	public void Merging(double c1, double c2, double m1, double m2, double p1, double p2,
			double prec1, double prec2, double info1, double info2,
			double w1, double w2, double r1, double r2)
	{
		Merging(c1, c2, m1, m2, p1, p2);
		precision = 1.0 / cov;
		info_state = mean / cov;
		weight = 1;
		retio = w1 * r1 + w2 * r2;
	}

}
