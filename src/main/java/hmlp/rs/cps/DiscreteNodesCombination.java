/*
 * Holds one combination of discrete node states as name-to-state strings, together with an
 * equation unit and a prior weight that starts at 1.0. have() accepts a sample map only when it
 * agrees with every stored pair, comparing values without regard to case. Extra keys in the sample
 * are ignored. An empty combination always yields false.
 */
package hmlp.rs.cps;

import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.HashMap;
import java.util.Map;

/**
 * Combination of discrete node states kept in a HashMap instead of EDBUnits.
 */
public class DiscreteNodesCombination {

	HashMap<String, String> mapValuesForAssingnment;
	EDBUnit EQ = null;
	public Double Prior = 1.0;

	public DiscreteNodesCombination() {
		mapValuesForAssingnment = new HashMap<String, String>();
		EQ = new EDBUnit("EQ");
	}

	/**
	 * Replaces only the assignment map. EQ and Prior keep their current values.
	 */
	public void copy(DiscreteNodesCombination src) {
		mapValuesForAssingnment.clear();
		for (final String strKey : src.mapValuesForAssingnment.keySet()) {
			final String strVal = src.mapValuesForAssingnment
					.get(strKey);
			mapValuesForAssingnment.put(strKey, strVal);
		}
	}

	public void clear() {
		mapValuesForAssingnment.clear();
		// After this, getEquation returns null until setEquation creates a new unit.
		EQ = null;
	}

	@Override
	public String toString() {
		String ret = "";
		for (Map.Entry<String, String> entry : mapValuesForAssingnment.entrySet()) {
			ret += entry.getKey() + "[" + entry.getValue() + "]";
		}
		return ret;
	}

	public HashMap<String, String> getMap() {
		return mapValuesForAssingnment;
	}

	/**
	 * Example: stored {A:a1} matches the sample {A:A1, B:b2} but not {B:b2}.
	 */
	public boolean have(Map<String, String> mapSample) {
		boolean found = false;
		for (Map.Entry<String, String> entry : mapValuesForAssingnment.entrySet()) {
			String value = mapSample.get(entry.getKey());
			if(value != null){
				if (value.equalsIgnoreCase(entry.getValue()))
					found = true;
				else
					return false;
			}else
				return false;
		}

		return found;
	}

	public void set(String key, String value) {
		mapValuesForAssingnment.put(key, value);
	}

	public EDBUnit getEquation() {
		return EQ;
	}

	public void setEquation(EDBUnit eq) {
		// Recreates the unit if clear() removed it, then appends eq rather than replacing earlier
		// equations.
		if (EQ == null)
			EQ = new EDBUnit("EQ");
		EQ.add(eq);
	}

	public void setPrior(Double d) {
		Prior = d;
	}

	public Double getPrior() {
		return Prior;
	}
}
