/*
 * Does arithmetic on conditional probability tables stored as EDBUnit trees. A table branches
 * through "ISA" relations until it reaches a unit with no ISA children; that unit's getNext chain
 * is a vector of state values kept as strings. Most operations first recurse down the ISA branches
 * and then walk each leaf chain. Between the calls of one operation they share the scratch fields
 * tempValue, tempEUnit, tempValueMap and tempValueNameArray. The one instance from This()
 * therefore must finish one operation before starting another. Sums, normalization and
 * marginalization gather per-state totals in tempValueMap and write the results as new next units
 * of a destination.
 */
package hmlp.rs.cps;

import hmlp.rs.cps.TempMath.BigDecimalUtils;
import hmlp.rs.cps.TempMath.Normalizer_for_Log;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CPTOperator {

	public static enum OPERATOR {
		DOT_PLUS, DOT_MINUS, DOT_DIVIDE, DOT_MULTIPLY, DOT_LOG_MULTIPLY, DOT_SUM, DOT_ABS, DOT_NORMALIZE

	};

	/**
	 * This is the scalar operand for doToCPT once a match is found in e, or the running total for
	 * DOT_SUM. A null value makes operationNext read each operand from tempEUnit instead.
	 */
	Double tempValue = (double) 0;// for sum and normal scale. must be = 0
									// before doToVector function
	EDBUnit tempEUnit = null;
	HashMap<String, Double> tempValueMap;
	ArrayList<String> tempValueNameArray;

	public static CPTOperator CPTOP = null;

	/**
	 * Created lazily on the first call and returned unchanged afterwards.
	 */
	public static CPTOperator This() {
		if (CPTOP == null) {
			CPTOP = new CPTOperator();
		}
		return CPTOP;
	}

	/*
	 * Apply an operator to a CPT using the values of e
	 */

	public void doToCPT(final OPERATOR op, EDBUnit cptLast, EDBUnit e) {
		tempEUnit = e;
		// Resetting to null means that, until an ISA branch matches e, each state's operand comes
		// from e's next unit with the same name.
		tempValue = null;
		doToCPTOperation(op, cptLast, e);
	}

	/**
	 * For each ISA child t whose data equals e's name (case-insensitive), e's next unit named like
	 * t becomes the scalar operand for the subtree below t. tempValue is not reset between
	 * siblings, so a found scalar stays in force for later branches. Example: with branch "a1" and
	 * e holding a next unit a1 = 2, every value in the leaf under a1 is combined with 2.
	 */
	public void doToCPTOperation(final OPERATOR op, EDBUnit cptLast, EDBUnit e) {
		EDBUnit lastIsa = cptLast.getRel("ISA");

		if (lastIsa != null && lastIsa.map.size() != 0) {
			for (final String name : lastIsa.map.keySet()) {
				EDBUnit t = lastIsa.map.get(name);

				if (e != null) {
					if (e.getName().equalsIgnoreCase(t.getData())) {
						EDBUnit v = e.getNext(t.getName());
						if (v != null) {
							tempValue = Double.valueOf(v.getData());
						}
					}
				}
				doToCPTOperation(op, t, e);
			}
		} else {
			if (op == OPERATOR.DOT_NORMALIZE) {
				normalizeVector(cptLast);
			} else {
				operationNext(op, cptLast.getNext());
			}
		}
	}

	/**
	 * Walks from last to the end of the chain. With DOT_DIVIDE, 0.4 and operand 2, the unit
	 * becomes "0.2". Without a scalar, tempEUnit must have a next unit with this state's name, or
	 * d.getData() throws a NullPointerException. Operators other than the four below leave values
	 * unchanged but still walk the chain.
	 */
	void operationNext(final OPERATOR op, EDBUnit last) {
		if (last == null) {
			return;
		}
		Double d1 = Double.valueOf(last.getData());
		Double d2 = tempValue;
		if (d2 == null) {
			EDBUnit d = tempEUnit.getNext(last.getName());// tempEUnit ->
															// current nodes
															// element.
			d2 = Double.valueOf(d.getData());
		}

		if (op == OPERATOR.DOT_PLUS) {
			d1 += d2;
			last.setData(d1.toString());
		} else if (op == OPERATOR.DOT_MINUS) {
			d1 -= d2;
			last.setData(d1.toString());
		} else if (op == OPERATOR.DOT_DIVIDE) {
			d1 /= d2;
			last.setData(d1.toString());
		} else if (op == OPERATOR.DOT_MULTIPLY) {
			d1 *= d2;
			last.setData(d1.toString());
		}
		operationNext(op, last.getNext());
	}

	/*
	 * apply an operator to the data of two EDBUnits
	 */
	public void doToDataOperation(OPERATOR op, EDBUnit e1, EDBUnit e2) {
		// The result always goes back into e1. DOT_LOG_MULTIPLY stores log(d1) + log(d2), so e1
		// then holds a log value. DOT_SUM, DOT_ABS and DOT_NORMALIZE store "0.0", because d keeps
		// its initial value.
		Double d = 0.0;
		Double d1 = Double.valueOf(e1.getData());
		Double d2 = Double.valueOf(e2.getData());

		if (op == OPERATOR.DOT_PLUS) {
			d = d1 + d2;
		} else if (op == OPERATOR.DOT_MINUS) {
			d = d1 - d2;
		} else if (op == OPERATOR.DOT_DIVIDE) {
			d = d1 / d2;
		} else if (op == OPERATOR.DOT_MULTIPLY) {
			d = d1 * d2;
		} else if (op == OPERATOR.DOT_LOG_MULTIPLY) {
			d = Math.log(d1) + Math.log(d2);
		}
		e1.setData(d.toString());

	}

	/*
	 * apply an operator to two vectors. Vector means linear structure of EDBUnits.
	 */
	public void doToVector(OPERATOR op, EDBUnit e1, EDBUnit e2) {
		doToVectorOperation(op, e1, e2);
	}

	/**
	 * Pairs elements by position, not by name, starting after both heads. The walk stops at the
	 * end of the shorter chain.
	 */
	public void doToVectorOperation(OPERATOR op, EDBUnit e1, EDBUnit e2) {
		EDBUnit n1 = e1.getNext();
		EDBUnit n2 = e2.getNext();

		if (n1 == null || n2 == null) {
			return;
		}
		doToDataOperation(op, n1, n2);
		doToVectorOperation(op, n1, n2);
	}

	/*
	 * do abs() or sum() to a Vector
	 */
	public double doToVector(OPERATOR op, EDBUnit e1) {
		// Only DOT_SUM zeroes tempValue first. For DOT_ABS, the returned number is whatever
		// tempValue already held, or 0 when it is null.
		if (op == OPERATOR.DOT_SUM) {
			tempValue = (double) 0;
		}
		doToVectorOperation(op, e1);

		if (tempValue != null) {
			return (tempValue);
		} else {
			return 0;
		}
	}

	/**
	 * Example: values 0.2 and -0.5 become 0.2 and 0.5 under DOT_ABS, while DOT_SUM adds -0.3 to
	 * tempValue.
	 */
	public void doToVectorOperation(OPERATOR op, EDBUnit e1) {
		EDBUnit n1 = e1.getNext();
		if (n1 == null) {
			return;
		}
		Double d1 = Double.valueOf(n1.getData());

		if (op == OPERATOR.DOT_ABS) {
			d1 = Math.abs(d1);
			n1.setData(d1.toString());
		} else if (op == OPERATOR.DOT_SUM) {
			tempValue += d1;
		}
		doToVectorOperation(op, n1);
	}

	/*
	 * Normalizer_for_Log
	 */
	public boolean log_normalizer_for_discrete(EDBUnit stateNextOfParent) {

		// 1. Get CPT List.
		List<Double> listLogs = new ArrayList<Double>();

		// Values after the head are gathered in chain order and passed to Normalizer_for_Log. If
		// its log_sum is NaN, the method returns false and leaves the values untouched. Otherwise
		// it replaces each value with the normalizer's fraction of it.
		log_normalizer_for_discrete_list(stateNextOfParent.getNext(), listLogs);

		// 2. Compute Log_Sum.
		Normalizer_for_Log log_Normalizer = new Normalizer_for_Log(listLogs);

		// For Double objects, equals treats NaN as equal to NaN, whereas == would never match.
		if (log_Normalizer.log_sum.equals(Double.NaN)) {
			return false; // Failed.
		} else {
			log_normalizer_for_discrete_set(stateNextOfParent.getNext(),
					log_Normalizer);
		}
		return true;
	}

	public void log_normalizer_for_discrete_set(EDBUnit stateNextOfParent,
			Normalizer_for_Log log_Normalizer) {
		if (stateNextOfParent == null) {
			return;
		}

		stateNextOfParent.setData(log_Normalizer.fraction(
				stateNextOfParent.getDataByDouble()).toString());

		log_normalizer_for_discrete_set(stateNextOfParent.getNext(),
				log_Normalizer);
	}

	/* Get save Doubles Value to List */
	public void log_normalizer_for_discrete_list(EDBUnit stateNextOfParent,
			List<Double> listLogs) {
		if (stateNextOfParent == null) {
			return;
		}

		listLogs.add(stateNextOfParent.getDataByDouble());

		log_normalizer_for_discrete_list(stateNextOfParent.getNext(), listLogs);
	}

	public void normalizeVector(EDBUnit n1)
	{

		// 1. Collect Probabilities.
		List<Double> ds = new ArrayList<Double>();
		// The values are collected in chain order, starting after n1. setNewProbs later writes
		// them back by that same index, so the normalized list must have one entry per unit.
		getProbs(n1,ds);

		// 2. Normalize probabilities with BigDecimal.
		BigDecimalUtils p = new BigDecimalUtils();
		List<BigDecimal> normalized = p.normalize(20, ds);

		// 3. Set new Probabilities.
		setNewProbs(n1,normalized,0);
  	}

	void getProbs(EDBUnit e1, List<Double> ds)
	{
		EDBUnit n1 = e1.getNext();

		if (n1 == null) {
			return;
		}
		Double d1 = Double.valueOf(n1.getData());
		ds.add(d1);
		getProbs(n1,ds);
	}

	void setNewProbs(EDBUnit e1, List<BigDecimal> normalized, int i)
	{
		EDBUnit n1 = e1.getNext();
		if (n1 == null) {
			return;
		}
		n1.setData(normalized.get(i).toString());
		i++;
		setNewProbs(n1,normalized,i);
	}

	/**
	 * Divides each value after e1 by tempValue, so tempValue must already hold a nonzero total.
	 */
	void normalizeDo(EDBUnit e1) {
		EDBUnit n1 = e1.getNext();
		if (n1 == null) {
			return;
		}
		Double d1 = Double.valueOf(n1.getData());
		d1 /= tempValue;
		n1.setData(d1.toString());
		normalizeDo(n1);
	}

	/**
	 * Adds to tempValue without resetting it, so the caller must zero it first.
	 */
	void sum(EDBUnit e1) {
		EDBUnit n1 = e1.getNext();
		if (n1 == null) {
			return;
		}
		Double d1 = Double.valueOf(n1.getData());
		tempValue += d1;
		sum(n1);
	}

	/**
	 * Adds up, by state name, the leaf values from every ISA branch and writes the totals into
	 * dest after clearing its children. Example: leaves {x:0.2, y:0.8} and {x:0.6, y:0.4} give x =
	 * 0.8 and y = 1.2. The order of dest entries follows HashMap iteration, not table order.
	 */
	public void marginalCPT(EDBUnit cptLast, EDBUnit dest) {
		tempValueMap = new HashMap<String, Double>();
		dest.removeAllChildren();
		sumCPT(cptLast);

		Double d;
		EDBUnit n;
		for (final String name : tempValueMap.keySet()) {
			d = tempValueMap.get(name);

			n = dest.createNext(name);
			n.setData(d.toString());
		}

		tempValueMap.clear();
		tempValueMap = null;
	}

	/**
	 * Uses the same totals as marginalCPT and then normalizes them in dest, so the example there
	 * yields x = 0.4 and y = 0.6.
	 */
	public void normalizeCPT(EDBUnit cptLast, EDBUnit dest) {
		tempValueMap = new HashMap<String, Double>();
		dest.removeAllChildren();
		sumCPT(cptLast);

		Double d;
		EDBUnit n;
		for (final String name : tempValueMap.keySet()) {
			d = tempValueMap.get(name);

			n = dest.createNext(name);
			n.setData(d.toString());
		}

		normalizeVector(dest);

		tempValueMap.clear();
		tempValueMap = null;
	}

	/**
	 * tempValueMap must be non-null before this call, because sumCPTNext writes into it.
	 */
	public void sumCPT(EDBUnit cptLast) {
		EDBUnit lastIsa = cptLast.getRel("ISA");

		if (lastIsa != null && lastIsa.map.size() != 0) {
			for (final String name : lastIsa.map.keySet()) {
				EDBUnit t = lastIsa.map.get(name);

				sumCPT(t);
			}
		} else {
			sumCPTNext(cptLast.getNext());
		}
	}

	void sumCPTNext(EDBUnit last) {
		if (last == null) {
			return;
		}
		Double d1 = Double.valueOf(last.getData());
		Double d = tempValueMap.get(last.getName());
		if (d == null) {
			d = (double) 0;
		}
		d += d1;

		tempValueMap.put(last.getName(), d);
		sumCPTNext(last.getNext());
	}

	/**
	 * With no e, the result is named after cpt and has one entry per leaf state name. With e, it
	 * is named after e and has one entry per state in e's chain. tempValueNameArray keeps
	 * first-seen order for the output. Each total is then divided by the grand total, so all-zero
	 * totals produce NaN.
	 */
	public EDBUnit marginalizeCPT(final EDBUnit cpt, final EDBUnit e) {
		EDBUnit ret = null;

		tempValueMap = new HashMap<String, Double>();
		tempValueNameArray = new ArrayList<String>();
		if (e == null) {
			ret = new EDBUnit();
			ret.setName(cpt.getName());

			initMarginalizationForCPT(cpt);
		} else {
			setNextStateForMarginalization(e.getNext());
			ret = new EDBUnit();
			ret.setName(e.getName());
		}

		doMarginalization(cpt, ret, null);

		// 1. get sum

		double sum = 0;
		for (final String name : tempValueMap.keySet()) {
			sum += tempValueMap.get(name).doubleValue();
		}

		EDBUnit n;
		for (int i = 0; i < tempValueNameArray.size(); i++) {
			String name = tempValueNameArray.get(i);
			// 2. normalizing

			Double d = tempValueMap.get(name).doubleValue() / sum;

			n = ret.createNext(name);
			n.setData(d.toString());
		}

		tempValueMap.clear();
		tempValueMap = null;
		tempValueNameArray.clear();
		tempValueNameArray = null;

		return ret;
	}



	// for marginalizing a factor

	public void initMarginalizationForCPT(EDBUnit cptLast) {
		EDBUnit lastIsa = cptLast.getRel("ISA");

		if (lastIsa != null && lastIsa.map.size() != 0) {
			for (final String name : lastIsa.map.keySet()) {
				EDBUnit t = lastIsa.map.get(name);

				initMarginalizationForCPT(t);
			}
		} else {
			setNextStateForMarginalization(cptLast.getNext());
		}
	}

	void setNextStateForMarginalization(EDBUnit last) {
		if (last == null) {
			return;
		}

		// 1. set with zero value
		if (tempValueMap.put(last.getName(), 0.0) == null) {
			tempValueNameArray.add(last.getName());
		}

		setNextStateForMarginalization(last.getNext());
	}


	/**
	 * When an ISA child's data equals ret's name and its branch name is a tempValueMap key, retStr
	 * becomes that branch name. The leaf values below it are then added under that branch rather
	 * than under their own state names. Example: branches a1 {0.2, 0.3} and a2 {0.1, 0.4} total a1
	 * = 0.5 and a2 = 0.5, which normalize to 0.5 each.
	 */
	public void doMarginalization(EDBUnit cptLast, EDBUnit ret, String retStr) {
		EDBUnit lastIsa = cptLast.getRel("ISA");

		if (lastIsa != null && lastIsa.map.size() != 0) {
			for (final String name : lastIsa.map.keySet()) {
				EDBUnit t = lastIsa.map.get(name);

				if (t.getData().equalsIgnoreCase(ret.getName())) {
					Double d = tempValueMap.get(name);

					if (d != null) {
						// 1. Just Adding
						retStr = name;
					}
				}
				doMarginalization(t, ret, retStr);
			}
		} else {
			// go to next

			computeNextStateForMarginalization(cptLast.getNext(), ret, retStr);
			retStr = null;
		}
	}


	void computeNextStateForMarginalization(EDBUnit last, EDBUnit ret,
			String retStr) {
		if (last == null) {
			return;
		}


		// Each leaf state name must already be a key here. Otherwise d2 is null and unboxing it
		// throws a NullPointerException.
		if (retStr == null) {
			Double d1 = Double.valueOf(last.getData());
			Double d2 = tempValueMap.get(last.getName());
			tempValueMap.put(last.getName(), d1 + d2);
		} else {// Marginalize nodes
			Double d1 = Double.valueOf(last.getData());
			Double d2 = tempValueMap.get(retStr);
			tempValueMap.put(retStr, d1 + d2);
		}

		computeNextStateForMarginalization(last.getNext(), ret, retStr);
	}

}
