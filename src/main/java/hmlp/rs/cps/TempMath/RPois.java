package hmlp.rs.cps.TempMath;

public class RPois
{

	/**
	 * Poisson deviate with mean mu. Below 10 the uniforms are multiplied until their product falls
	 * under exp(-mu); otherwise Hormann's transformed rejection (PTRS) is used. A mean of 0 or less
	 * gives 0.
	 */
	public static double Get(double mu)
	{
		if (mu < 10)
		{
			double limit = Math.exp(-mu);
			double p = Math.random();
			int k = 0;
			while (p > limit)
			{
				p *= Math.random();
				k++;
			}
			return k;
		}

		double slam = Math.sqrt(mu);
		double loglam = Math.log(mu);
		double b = 0.931 + 2.53 * slam;
		double a = -0.059 + 0.02483 * b;
		double invalpha = 1.1239 + 1.1328 / (b - 3.4);
		double vr = 0.9277 - 3.6224 / (b - 2);

		while (true)
		{
			double u = Math.random() - 0.5;
			double v = Math.random();
			double us = 0.5 - Math.abs(u);
			double k = Math.floor((2 * a / us + b) * u + mu + 0.43);
			if (us >= 0.07 && v <= vr) return k;
			if (k < 0 || (us < 0.013 && v > us)) continue;
			if (Math.log(v) + Math.log(invalpha) - Math.log(a / (us * us) + b)
					<= -mu + k * loglam - logFactorial(k)) return k;
		}
	}

	/**
	 * log(k!) by Stirling's series, exact enough for k >= 10; smaller k are summed.
	 */
	static double logFactorial(double k)
	{
		if (k < 10)
		{
			double s = 0;
			for (int i = 2; i <= k; i++) s += Math.log(i);
			return s;
		}
		double k2 = 1.0 / (k * k);
		return (k + 0.5) * Math.log(k) - k + 0.5 * Math.log(2 * Math.PI)
				+ (1.0 / 12 - k2 * (1.0 / 360 - k2 / 1260)) / k;
	}

}
