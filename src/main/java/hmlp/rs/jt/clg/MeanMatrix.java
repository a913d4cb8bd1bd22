package hmlp.rs.jt.clg;

import java.io.Serializable;

/**
 * Holds a mean matrix in conditional linear gaussian network
 *
 */
public class MeanMatrix implements Serializable {	
	private static final long serialVersionUID = 1424099481680719072L;
	
	/** mean matrix **/
	private double [][] meanMatrix;

	/**
	 * @return the meanMatrix
	 */
	public double[][] getMeanMatrix() {
		return meanMatrix;
	}

	/**
	 * @param meanMatrix the meanMatrix to set
	 */
	public void setMeanMatrix(double[][] meanMatrix) {
		// Stores the given array itself, so later changes the caller makes to it show here too.
		this.meanMatrix = meanMatrix;
	}
}
