package hmlp.rs.cps.TempMath;

public class RGamma
{

	/**
	 * Gamma deviate with mean shape * scale (Marsaglia and Tsang's squeeze method). A shape below
	 * 1 draws with shape + 1 and multiplies by U^(1/shape).
	 */
	public static double Get(double shape, double scale)
	{
		if (shape < 1)
		{
			return Get(shape + 1, scale) * Math.pow(Math.random(), 1.0 / shape);
		}

		double d = shape - 1.0 / 3.0;
		double c = 1.0 / Math.sqrt(9.0 * d);

		while (true)
		{
			double x = RandomNorm.Get();
			double v = 1.0 + c * x;
			if (v <= 0) continue;
			v = v * v * v;
			double u = Math.random();
			if (u < 1.0 - 0.0331 * x * x * x * x) return d * v * scale;
			if (Math.log(u) < 0.5 * x * x + d * (1.0 - v + Math.log(v))) return d * v * scale;
		}
	}

}
