package hmlp.rs.cps;

import java.util.ArrayList;

public class TempMathFunctions {

	/**
	 * True for a numeric literal such as 5, -5, 0.5, .5 or 1.0E-4. Words that Double.parseDouble
	 * also accepts (NaN, Infinity, 2d) are not numbers here.
	 */
	public static boolean isNum(String str) {
		return str != null && str.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
	}

	/**
	 * Uniform integer from 0 to n, both included.
	 */
	public int getRandom(int n) {
		return (int) (Math.random() * (n + 1));
	}

	/**
	 * One draw from items, item i having weight probs[i]; the weights need not sum to 1.
	 */
	public String getRandomResult(ArrayList<String> items, Double[] probs) {
		double sum = 0;
		for (int i = 0; i < items.size(); i++)
			sum += probs[i];

		double r = Math.random() * sum;
		for (int i = 0; i < items.size(); i++) {
			r -= probs[i];
			if (r < 0)
				return items.get(i);
		}
		return items.get(items.size() - 1);
	}
}
