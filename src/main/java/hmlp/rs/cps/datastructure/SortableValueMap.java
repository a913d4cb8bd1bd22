package hmlp.rs.cps.datastructure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A map that keeps insertion order (node, state, operand and CPT order all follow it), with a few
 * statistics over its numeric values.
 */
public class SortableValueMap<K, V> extends LinkedHashMap<K, V> {
	private static final long serialVersionUID = -3476502357813412917L;

	private List<Double> numbers() {
		List<Double> l = new ArrayList<Double>();
		for (V v : values())
			l.add(((Number) v).doubleValue());
		return l;
	}

	public Double mean_value() {
		double s = 0;
		for (Double d : numbers())
			s += d;
		return s / size();
	}

	/** The empirical q-quantile: 0.0 gives the minimum and 1.0 the maximum. */
	public Double quantile_value(double q) {
		List<Double> l = numbers();
		Collections.sort(l);
		return l.get((int) Math.round(q * (l.size() - 1)));
	}

	/** The sample variance of the values; 0 for a single value. */
	public Double covariance_value() {
		double mean = mean_value(), s = 0;
		for (Double d : numbers())
			s += (d - mean) * (d - mean);
		return size() < 2 ? 0.0 : s / (size() - 1);
	}
}
