/*
 * Multiplies a RandomExp.Get() draw by scale; a scale of 0 returns 0 directly.
 */
package hmlp.rs.cps.TempMath;

public class RExp {

	public static double Get(double scale) 
	{		
		if(scale <= 0)
		{
			if(scale == 0)
			{
				return 0;
			}
		}
		return scale * RandomExp.Get();
	}

}
