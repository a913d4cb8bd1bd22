package hmlp.rs.jt.clg;

import hmlp.rs.cps.Jama.Matrix;

import java.io.Serializable;

/**
 * class that holds the (moments) for continuous nodes
 */
public class MomentCharec implements Serializable {

	/** to comply with "Serializable" interface	 */
	private static final long serialVersionUID = 2211961040662578170L;
	
	/**
	 * probability starts at 0 and both matrices at null until set; the setters store the given
	 * Matrix objects themselves.
	 */
	private double probability;
	private Matrix meanMatrix;
	private Matrix coVarMatrix;

	/**
	 * @return the probability
	 */
	public double getProbability() {
		return probability;
	}
	/**
	 * @param probability the probability to set
	 */
	public void setProbability(double probability) {
		this.probability = probability;
	}
	/**
	 * @return the meanMatrix
	 */
	public Matrix getMeanMatrix() {
		return meanMatrix;
	}
	/**
	 * @param meanMatrix the meanMatrix to set
	 */
	public void setMeanMatrix(Matrix meanMatrix) {
		this.meanMatrix = meanMatrix;
	}
	/**
	 * @return the coVarMatrix
	 */
	public Matrix getCoVarMatrix() {
		return coVarMatrix;
	}
	/**
	 * @param coVarMatrix the coVarMatrix to set
	 */
	public void setCoVarMatrix(Matrix coVarMatrix) {
		this.coVarMatrix = coVarMatrix;
	}	
}
