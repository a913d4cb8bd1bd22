package hmlp.rs.cps.lw;

import hmlp.rs.cps.DiscreteNodesCombination;
import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.TempMath.RandomNorm;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.engine.Engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Engine 2: Likelihood Weighting (LW)

/**
 * Likelihood weighting over ROOT.ENGINES.LW.NODES. Each sample draws the unobserved nodes in
 * topological order, discrete ones from their CPT rows and continuous ones from the equation of
 * the branch their discrete parents select, with the NormalDist term as noise. Observed nodes
 * keep their evidence and multiply the sample's weight by its likelihood. Beliefs are written in
 * DMP's layout: a NEXT chain of state probabilities, or MU and SIGMA (a variance) as 1x1 matrices.
 */
public class LikelihoodWeighting extends Engine {

	static LikelihoodWeighting LW = null;

	/** Samples drawn when run gets no sample count. */
	static int defaultSampleSize = 10000;

	/** One map per sample: node name -> state name, or the value as Double.toString. */
	public List<Map<String, String>> sampleList = new ArrayList<Map<String, String>>();

	/** The weight of each sample in sampleList. */
	List<Double> weights = new ArrayList<Double>();

	EDBUnit nodes;

	List<EDBUnit> orderedNodes = new ArrayList<EDBUnit>();

	/** Branches of each continuous node, from get_DiscreteNode_combination_for_DMP. */
	Map<String, ArrayList<DiscreteNodesCombination>> branches = new HashMap<String, ArrayList<DiscreteNodesCombination>>();

	/** Mean and variance of the NormalDist term of each branch equation. */
	Map<EDBUnit, double[]> noises = new HashMap<EDBUnit, double[]>();

	/**
	 * Registers the new instance as the one This() returns, because the compiler creates a new
	 * engine for every run and the callers read the samples afterwards.
	 */
	public LikelihoodWeighting() {
		setEngineName("LW");
		LW = this;
	}

	public static LikelihoodWeighting This() {
		if (LW == null) {
			new LikelihoodWeighting();
		}
		return LW;
	}

	/**
	 * Draws samples until there are strSamples of them or strTime milliseconds have passed, but at
	 * least one. An empty strSamples means defaultSampleSize, an empty strTime no time limit.
	 */
	public void run(String strSamples, String strTime) {
		int size = strSamples.isEmpty() ? defaultSampleSize : Double.valueOf(strSamples).intValue();
		long maxTime = strTime.isEmpty() ? Long.MAX_VALUE : Double.valueOf(strTime).longValue();

		EDBUnit lw = EDB.This().get("ROOT.ENGINES.LW");
		nodes = lw.get("NODES");

		sampleList.clear();
		weights.clear();
		orderNodes();

		long start = System.currentTimeMillis();
		do {
			drawSample();
		} while (sampleList.size() < size && System.currentTimeMillis() - start < maxTime);
		long time = System.currentTimeMillis() - start;

		for (EDBUnit node : orderedNodes) {
			if (getEvidence(node) == null) {
				writeBel(node);
			}
		}

		lw.create("SampleCount", String.valueOf(sampleList.size()));
		lw.create("Time", String.valueOf(time));

		showResults();
	}

	/**
	 * Parents before children. Definition order is kept where PARENTS allow it; nodes left on a
	 * cycle follow in definition order.
	 */
	void orderNodes() {
		orderedNodes.clear();
		branches.clear();
		noises.clear();

		List<EDBUnit> left = new ArrayList<EDBUnit>(nodes.getRel("ISA").getMap().values());
		List<String> placed = new ArrayList<String>();
		boolean progress = true;
		while (!left.isEmpty() && progress) {
			progress = false;
			for (int i = 0; i < left.size(); i++) {
				EDBUnit node = left.get(i);
				boolean ready = true;
				for (EDBUnit p = node.get("PARENTS").getNext(); p != null; p = p.getNext()) {
					if (!placed.contains(p.getName()) && nodes.get(p.getName()) != null) {
						ready = false;
					}
				}
				if (ready) {
					orderedNodes.add(node);
					placed.add(node.getName());
					left.remove(i--);
					progress = true;
				}
			}
		}
		orderedNodes.addAll(left);

		for (EDBUnit node : orderedNodes) {
			if (isContinuous(node)) {
				ArrayList<DiscreteNodesCombination> list = new ArrayList<DiscreteNodesCombination>();
				get_DiscreteNode_combination_for_DMP(node.get("CPT"), list, node.get("EQUATION"));
				branches.put(node.getName(), list);
			}
		}
	}

	void drawSample() {
		Map<String, String> sample = new LinkedHashMap<String, String>();
		double w = 1.0;

		for (EDBUnit node : orderedNodes) {
			String evidence = getEvidence(node);
			if (isContinuous(node)) {
				w *= sampleContinuous(node, sample, evidence);
			} else {
				w *= sampleDiscrete(node, sample, evidence);
			}
		}

		sampleList.add(sample);
		weights.add(w);
	}

	/**
	 * Picks the CPT row of the sampled parent states and draws a state from it, or, for an
	 * observed node, returns the probability of the evidence state.
	 */
	double sampleDiscrete(EDBUnit node, Map<String, String> sample, String evidence) {
		EDBUnit row = node.get("CPT");
		EDBUnit level = row.getRel("ISA");
		while (level != null && !level.getMap().isEmpty()) {
			String parent = level.getOne().getData();
			row = level.getMap().get(sample.get(parent));
			level = row.getRel("ISA");
		}

		double sum = 0;
		for (EDBUnit s = row.getNext(); s != null; s = s.getNext()) {
			sum += s.getDataByDouble();
		}

		if (evidence != null) {
			sample.put(node.getName(), evidence);
			for (EDBUnit s = row.getNext(); s != null; s = s.getNext()) {
				if (s.getName().equals(evidence)) {
					return s.getDataByDouble() / sum;
				}
			}
			return 0.0;
		}

		double u = Math.random() * sum;
		EDBUnit last = null;
		for (EDBUnit s = row.getNext(); s != null; s = s.getNext()) {
			last = s;
			u -= s.getDataByDouble();
			if (u < 0) {
				break;
			}
		}
		sample.put(node.getName(), last.getName());
		return 1.0;
	}

	/**
	 * Evaluates the equation of the branch the sampled discrete parents select, with the sampled
	 * continuous parents. Unobserved, the NormalDist term is drawn; observed, the weight is the
	 * normal density of the evidence around the equation's value at the noise mean.
	 */
	double sampleContinuous(EDBUnit node, Map<String, String> sample, String evidence) {
		EDBUnit f = null;
		for (DiscreteNodesCombination dc : branches.get(node.getName())) {
			if (dc.getMap().containsKey("This") || dc.have(sample)) {
				f = dc.getEquation();
				break;
			}
		}

		Map<String, Integer> names = new HashMap<String, Integer>();
		Matrix values = new Matrix(0);
		for (EDBUnit p = node.get("PARENTS").getNext(); p != null; p = p.getNext()) {
			String v = sample.get(p.getName());
			if (v != null && isContinuous(nodes.get(p.getName()))) {
				addValue(names, values, p.getName(), Double.valueOf(v));
			}
		}

		double[] noise = noises.get(f);
		if (noise == null) {
			noise = new double[2];
			EDBUnit nd = findNormalDist(f);
			if (nd != null) {
				Map<String, Integer> none = new HashMap<String, Integer>();
				noise[0] = substitution(0, nd.get(0), new Matrix(0), none);
				noise[1] = substitution(0, nd.get(1), new Matrix(0), none);
			}
			noises.put(f, noise);
		}
		double mean = noise[0], var = noise[1];

		if (evidence != null) {
			sample.put(node.getName(), evidence);
			addValue(names, values, "NormalDist", mean);
			double mu = substitution(0, f, values, names);
			double e = Double.valueOf(evidence);
			if (var == 0) {
				return e == mu ? 1.0 : 0.0;
			}
			return Math.exp(-(e - mu) * (e - mu) / (2 * var)) / Math.sqrt(2 * Math.PI * var);
		}

		addValue(names, values, "NormalDist", mean + Math.sqrt(var) * RandomNorm.Get());
		sample.put(node.getName(), Double.toString(substitution(0, f, values, names)));
		return 1.0;
	}

	void addValue(Map<String, Integer> names, Matrix values, String name, double v) {
		names.put(name, values.getRowDimension());
		values.addToRow(values.getRowDimension(), v);
	}

	/** The first NormalDist unit of an equation tree, in pre-order. */
	EDBUnit findNormalDist(EDBUnit eq) {
		if (eq == null) {
			return null;
		}
		if (eq.getData().equals("NormalDist")) {
			return eq;
		}
		EDBUnit isa = eq.getRel("ISA");
		if (isa != null) {
			for (EDBUnit child : isa.getMap().values()) {
				EDBUnit nd = findNormalDist(child);
				if (nd != null) {
					return nd;
				}
			}
		}
		return null;
	}

	/**
	 * Weighted estimates from all samples: state probabilities, or the mean and variance. A total
	 * weight of 0 (evidence no sample could explain) gives NaN.
	 */
	void writeBel(EDBUnit node) {
		String name = node.getName();
		EDBUnit bel = node.get("BEL");
		bel.removeAllChildren();

		double total = 0;
		for (Double w : weights) {
			total += w;
		}

		if (isContinuous(node)) {
			double mean = 0, var = 0;
			for (int i = 0; i < sampleList.size(); i++) {
				mean += weights.get(i) * Double.valueOf(sampleList.get(i).get(name));
			}
			mean /= total;
			for (int i = 0; i < sampleList.size(); i++) {
				double d = Double.valueOf(sampleList.get(i).get(name)) - mean;
				var += weights.get(i) * d * d;
			}
			var /= total;
			bel.create("MU", new Matrix(1, 1, mean));
			bel.create("SIGMA", new Matrix(1, 1, var));
			bel.create("GMMPRIOR", new Matrix(1, 1, 1.0));
		} else {
			for (EDBUnit s = node.get("STATES").getNext(); s != null; s = s.getNext()) {
				double p = 0;
				for (int i = 0; i < sampleList.size(); i++) {
					if (s.getName().equals(sampleList.get(i).get(name))) {
						p += weights.get(i);
					}
				}
				bel.createNext(s.getName()).setData(String.valueOf(p / total));
			}
		}
	}

	String getEvidence(EDBUnit node) {
		EDBUnit evidence = node.get("EVIDENCE");
		if (evidence == null || evidence.getData().equalsIgnoreCase("null")) {
			return null;
		}
		return evidence.getData();
	}

	boolean isContinuous(EDBUnit node) {
		return node.get("INFO.TYPE").getData().equalsIgnoreCase("Continuous");
	}

}
