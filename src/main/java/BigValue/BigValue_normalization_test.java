/*
 * Shows decimal rounding in repeated float, double and BigDecimal addition, and prints the lists
 * BigDecimalUtils.normalize returns for two sets of four doubles; main runs only test2.
 */
package BigValue;

import hmlp.rs.cps.TempMath.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class BigValue_normalization_test
{
	public void test1()
	{
		float f = 0.0f;
		double d = 0.0;
		BigDecimal bd = new BigDecimal("0.0");
	
		// Add 0.1 ten times with each numeric type
		for (int i = 1; i <= 10; i++)
		{
			f += 0.1f;
			d += 0.1;
			bd = bd.add(new BigDecimal("0.1"));
		}
	
		// Print the results
		System.out.println("float      -> " + f);
		System.out.println("double     -> " + d);
		System.out.println("BigDecimal -> " + bd);
	}
	
	public void test2()
	{
		double a1 = 0.09999999925433056;
		double a2 = 0.19999999850219513;
		double a3 = 0.3000000052214512;
		double a4 = 0.39999999702202327;
		double a_sum = a1+a2+a3+a4;
		List<BigDecimal> ret = new BigDecimalUtils().normalize(20, a1, a2, a3, a4);

		for( BigDecimal bd : ret )
		{
			System.out.println( bd );
		}
		
		// This set sums to about 1.8255, against about 0.999999997 for the first set.
		a1 = 0.09999;
		a2 = 0.55555;
		a3 = 0.7700052214512;
		a4 = 0.39999999702202327;
		List<BigDecimal> ret2 = new BigDecimalUtils().normalize(10, a1, a2, a3, a4);
		
		for( BigDecimal bd : ret2 )
		{
			System.out.println( bd );
		}
	}
	
	public static void main(String[] args) 
	{
		BigValue_normalization_test t = new BigValue_normalization_test();
		t.test2();
	}
}
