package hmlp.rs.jt.prs.hybridbn;

import hmlp.rs.jt.prs.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The conditional linear Gaussian of a continuous node: one normal distribution per configuration
 * of the discrete parents, whose mean adds the weighted continuous parents. Configurations are
 * numbered with the first discrete parent varying fastest.
 */
public class CNNormalDistribution implements Serializable {

	private static final long serialVersionUID = 7207496373457003615L;

	public static class NormalDistributionFunction implements Serializable {

		private static final long serialVersionUID = 2960880802151541316L;

		private double mean;
		private double variance;
		private double[] weights;

		NormalDistributionFunction(int continuousParents) {
			weights = new double[continuousParents];
			Arrays.fill(weights, 1.0);
		}

		public double getMean() {
			return mean;
		}

		public double getVariance() {
			return variance;
		}

		public double[] getWeightList() {
			return weights;
		}
	}

	private Node owner;
	private ArrayList<Node> discreteParents = new ArrayList<>();
	private NormalDistributionFunction[] ndf;

	CNNormalDistribution(Node owner) {
		this.owner = owner;
		refreshParents();
	}

	/** Rebuilds the functions from the owner's parents; every weight starts at 1. */
	public void refreshParents() {
		discreteParents = new ArrayList<>();
		int continuous = 0;
		int configurations = 1;
		for (Node p : owner.getParents()) {
			if (p.getType() == 0) {
				discreteParents.add(p);
				configurations *= p.getStatesSize();
			} else if (p.getType() == 5) {
				continuous++;
			}
		}
		ndf = new NormalDistributionFunction[configurations];
		for (int i = 0; i < configurations; i++)
			ndf[i] = new NormalDistributionFunction(continuous);
	}

	/** The position of the named parent among the continuous parents, -1 if it is none of them. */
	public int indexOfContinuousParent(String name) {
		int index = 0;
		for (Node p : owner.getParents()) {
			if (p.getType() == 5) {
				if (p.getName().equals(name))
					return index;
				index++;
			}
		}
		return -1;
	}

	public void setWeightAt(int parentIndex, double weight, int functionIndex) {
		ndf[functionIndex].weights[parentIndex] = weight;
	}

	public void setMean(double mean, int functionIndex) {
		ndf[functionIndex].mean = mean;
	}

	public void setVariance(double variance, int functionIndex) {
		ndf[functionIndex].variance = variance;
	}

	public NormalDistributionFunction[] getNDF() {
		return ndf;
	}

	public List<Node> getDiscreteParentList() {
		return discreteParents;
	}

	/** The states of the discrete parents in function functionIndex, the first fastest. */
	public int[] getMultidimensionalCoord(int functionIndex) {
		return Node.getMultidimensionalCoord(discreteParents, functionIndex);
	}
}
