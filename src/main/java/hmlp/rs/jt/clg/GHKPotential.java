package hmlp.rs.jt.clg;

import java.io.Serializable;

/**
 * Conditional linear gaussian potential. Holds the 
 * "g" scalar, "h" vector, "k" matrix
 *
 */
public class GHKPotential implements Serializable {

	/** To comply with Serializable interface **/
	private static final long serialVersionUID = -6408691423816787729L;

	/** Field that holds 'g' **/
	private double g;
	
	/** Field that holds 'h' **/
	private HComponent h;
	
	/** Field that holds 'k' **/
	private KComponent k;
	
	public boolean ghkIsZero = false;
	public boolean discretePotential = false;	 
	
	/**
	 * Leaves g at 0 and both h and k null until they are set.
	 */
	public GHKPotential() {}
	
	/**
	 * Requires h and k to be set; rebuilds both matrices from their current component fields.
	 */
	private void buildHKMatrices() {
		h.buildMatrix();
		k.buildMatrix();
	}
	
	/**
	 * Stores h and k as given; their matrix form is not rebuilt here.
	 */
	public GHKPotential(double g, HComponent h, KComponent k) {
		this.g = g;
		this.h = h;
		this.k = k;
	}

	/**
	 * @return the g
	 */
	public double getG() {
		return g;
	}

	/**
	 * @param g the g to set
	 */
	public void setG(double g) {
		this.g = g;
	}

	/**
	 * @param h the h to set
	 */
	public void setH(HComponent h) {
		this.h = h;
	}

	/**
	 * @return the h
	 */
	public HComponent getH() {
		return h;
	}

	/**
	 * @param k the k to set
	 */
	public void setK(KComponent k) {
		this.k = k;
	}

	/**
	 * @return the k
	 */
	public KComponent getK() {
		return k;
	}

}
