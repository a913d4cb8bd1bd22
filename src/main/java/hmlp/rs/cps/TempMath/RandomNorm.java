package hmlp.rs.cps.TempMath;

public class RandomNorm
{

	double C1 = 0.398942280401433;
	double C2 = 0.180025191068563;
	double A = 2.216035867166471;

	/**
	 * Evaluates g(x).
	 */
	double g(double x)
	{
		return (C1 * Math.exp(-x * x / 2.0) - C2 * (A - x));
	}

	public static double Get()
	{
		double[] TOX = {0.00000000,
						  0.0391760900,
						  0.0784124100,
						  0.1177699000,
						  0.1573107000,
						  0.1970991000,
						  0.2372021000,
						  0.2776904000,
						  0.3186394000,
						  0.3601299000,
						  0.4022501000,
						  0.4450965000,
						  0.4887764000,
						  0.5334097000,
						  0.5791322000,
						  0.6260990000,
						  0.6744898000,
						  0.7245144000,
						  0.7764218000,
						  0.8305109000,
						  0.8871466000,
						  0.9467818000,
						  1.009990000,
						  1.077516000,
						  1.150349000,
						  1.229859000,
						  1.318011000,
						  1.417797000,
						  1.534121000,
						  1.675940000,
						  1.862732000,
						  2.153875000
					  };
		double[] DE = {0.00000000,
						 0.0000000,
						 0.0000000,
						 0.0000000,
						 0.0000000,
						 0.2636843,
						 0.2425085,
						 0.2255674,
						 0.2116342,
						 0.1999243,
						 0.1899108,
						 0.1812252,
						 0.1736014,
						 0.1668419,
						 0.1607967,
						 0.1553497,
						 0.1504094,
						 0.1459026,
						 0.1417700,
						 0.1379632,
						 0.1344418,
						 0.1311722,
						 0.1281260,
						 0.1252791,
						 0.1226109,
						 0.1201036,
						 0.1177417,
						 0.1155119,
						 0.1134023,
						 0.1114027,
						 0.1095039
					 };
		double[] T = {0.0007673828,
						0.0023068700,
						0.0038606180,
						0.0054384540,
						0.0070506990,
						0.0087083960,
						0.0104235700,
						0.0122095300,
						0.0140812500,
						0.0160557900,
						0.0181529000,
						0.0203957300,
						0.0228117700,
						0.0254340700,
						0.0283029600,
						0.0314682200,
						0.0349923300,
						0.0389548300,
						0.0434587800,
						0.0486403500,
						0.0546833400,
						0.0618422200,
						0.0704798300,
						0.0811319500,
						0.0946244400,
						0.1123001000,
						0.1364980000,
						0.1716886000,
						0.2276241000,
						0.3304980000,
						0.5847031000
					};
		double[] F = {0.03920617,
						0.03932705,
						0.03950999,
						0.03975703,
						0.04007093,
						0.04045533,
						0.04091481,
						0.04145507,
						0.04208311,
						0.04280748,
						0.04363863,
						0.04458932,
						0.04567523,
						0.04691571,
						0.04833487,
						0.04996298,
						0.05183859,
						0.05401138,
						0.05654656,
						0.05953130,
						0.06308489,
						0.06737503,
						0.07264544,
						0.07926471,
						0.08781922,
						0.09930398,
						0.11555990,
						0.14043440,
						0.18361420,
						0.27900160,
						0.70104740
					};
		int I;
		double J, SIGN;
		double X, Y, W, U, T1;
		I = 0;
		SIGN = 0.0;
		U = Math.random();
		if (U > 0.5)
		{
			SIGN = 1.0;
		}

		// Folds U into [0, 1] and scales it by 32. Example: U = 0.75 sets SIGN to 1, gives 0.5,
		// then 16, so I = 16 and J = 0.
		U = U + U - SIGN;
		U = 32.0 * U;

		I = (int)U;

		// U exactly 0.5 keeps SIGN 0 and scales to 32, which is clamped to the last index, 31.
		if (I == 32) I = 31;

		if (I != 0)
		{
			// J, the fractional part of the scaled U, is reused as the first acceptance value, so
			// no extra draw is needed when J > T[I-1].
			J = U - I;
			X = TOX[I-1];

			// While J <= T[I-1], a candidate W in [0, TOX[I] - TOX[I-1]) is accepted once J
			// exceeds T1 = (W/2 + X)W. Otherwise fresh uniforms either replace T1 and J, or return
			// control to this test with a new J.
			while (J <= T[I-1])
			{
				U = Math.random();
				W = U * (TOX[(I+1)-1] - X);
				T1 = (0.5 * W + X) * W;

				while (true)
				{
					if (J > T1)
					{
						Y = X + W;
						return (SIGN == 1.0) ? -Y:Y;
					}
					U = Math.random();
					if (J < U)
					{
						J = Math.random();
						break;
					}
					else
					{
						T1 = U;
						J = Math.random();
					}

				}
			}

			// Reached when J > T[I-1]: the excess over the threshold, scaled by F[I-1], becomes
			// the step above X.
			W = (J - T[I-1]) * F[I-1];
			Y = X + W;

			return (SIGN == 1.0) ? -Y:Y;
		}

		// Tail branch, entered with U < 1. Each doubling of U that stays below 1 adds DE[I-1] to X
		// and advances I, starting at I = 6, the first nonzero DE entry. Example: U = 0.3 doubles
		// to 0.6, adds DE[5], then reaches 1.2 and stops with I = 7.
		I = 6;
		X = TOX[31];

		while (true)
		{
			U = U + U;
			if (U >= 1.0)
				break;
			X = X + DE[I-1];
			I = I + 1;
		}

		// U becomes the fractional remainder in [0, 1), which scales the first step W = U ×
		// DE[I-1] tried below.
		U = U - 1.0;

		// Same acceptance test as the I >= 1 path, but a rejected W is retried with a fresh U
		// rather than falling back to a linear step.
		while (true)
		{
			W = U * DE[I-1];
			T1 = (0.5 * W + X) * W;

			while (true)
			{
				J = Math.random();
				if (J > T1)
				{
					Y = X + W;
					return (SIGN == 1.0) ? -Y:Y;
				}

				U = Math.random();
				if (J < U)
				{
					U = Math.random();
					break;
				}
				else
				{
					T1 = U;
				}
			}
		}
		
	}

	/**
	 * Prints 10000 draws, one per line.
	 */
	public static void main(String[] args) throws Exception
	{
		for (int i = 0; i < 10000; i++)
		{
			System.out.print(Get() + " \n");
		}
	}

}
