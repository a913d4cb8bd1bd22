package hmlp.rs.jt.clg;

import java.io.Serializable;

/**
 * Holds a co variance matrix in conditional linear gaussian network
 *
 */
public class CoVarMatrix implements Serializable {

	private static final long serialVersionUID = 612214894016519367L;
	
	/** co variance matrix **/
	private double [][] coVarMatrix;

	/**
	 * @return the coVarMatrix
	 */
	public double[][] getCoVarMatrix() {
		return coVarMatrix;
	}

	/**
	 * @param coVarMatrix the coVarMatrix to set
	 */
	public void setCoVarMatrix(double[][] coVarMatrix) {
		// Stores the given array itself, so later changes the caller makes to it show here too.
		this.coVarMatrix = coVarMatrix;
	}
}
