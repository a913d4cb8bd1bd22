package hmlp.rs.jt.clg;

import hmlp.rs.cps.Jama.Matrix;

import java.io.Serializable;

/**
 * The class that holds the "K" potential components
 * 
 */
public class KComponent extends Matrix implements Serializable {
	/** To comply with Serializable interface **/
	private static final long serialVersionUID = -6435338180342811370L;

	/** Holds the first component (matrix component) of K **/
	private double[][] component1;

	/** Holds the second component (vector component) of K **/
	private double[][] component2;

	/** Holds the third component (vector component) of K **/
	private double[][] component3;

	/** Holds the fourth component (scalar component) of K **/
	private double component4;

	public KComponent() {
		super();
	}

	public KComponent(Matrix mat) {
		super(mat);
	}

	/**
	 * @param component4
	 *            the component4 to set
	 */
	public void setComponent4(double component4) {
		this.component4 = component4;
	}

	/**
	 * @param component2
	 *            the component2 to set
	 */
	public void setComponent2(double[][] component2) {
		this.component2 = component2;
	}

	/**
	 * @param component3
	 *            the component3 to set
	 */
	public void setComponent3(double[][] component3) {
		this.component3 = component3;
	}

	/**
	 * @param component1
	 *            the component1 to set
	 */
	public void setComponent1(double[][] component1) {
		this.component1 = component1;
	}

	/**
	 * @return the component4
	 */
	public double getComponent4() {
		return component4;
	}

	/**
	 * @return the component2
	 */
	public double[][] getComponent2() {
		return component2;
	}

	/**
	 * @return the component3
	 */
	public double[][] getComponent3() {
		return component3;
	}

	/**
	 * @return the component1
	 */
	public double[][] getComponent1() {
		return component1;
	}

	/**
	 * Builds the square block matrix [[component1, component2], [component3, component4]], with
	 * component2 as a column and component3 as a row. Example: component2 with 2 rows gives a 3x3
	 * matrix, component4 at [2][2].
	 */
	public void buildMatrix() {
		int size = 0;
		if (component2 != null) {
			size = 1 + this.component2.length;
		} else {
			// With component2 null the result is the 1x1 matrix holding component4; component1 and
			// component3 are not read.
			size = 1;
		}

		// note: assuming that component1 and component3 are set whenever component2 is
		this.A = new double[size][size];
		this.m = size;
		this.n = size;

		this.A[size - 1][size - 1] = component4;

		if (this.component2 != null) {
			// component1 must fit the top-left (size-1) square, and row 0's width is used for
			// every row.
			for (int i = 0; i < this.component1.length; i++) {
				for (int j = 0; j < this.component1[0].length; j++) {
					this.A[i][j] = this.component1[i][j];
				}
			}

			for (int i = 0; i < this.component2.length; i++) {
				this.A[i][size - 1] = this.component2[i][0];
			}

			// Only row 0 of component3 is read; if it has size entries, its last one overwrites
			// component4.
			for (int i = 0; i < this.component3[0].length; i++) {
				this.A[size - 1][i] = this.component3[0][i];
			}
		}
	}
}
