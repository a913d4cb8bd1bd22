package hmlp.rs.jt.clg;

import hmlp.rs.cps.Jama.Matrix;

import java.io.Serializable;

/**
 * The class that holds the 'h' potential components
 * 
 */
public class HComponent extends Matrix implements Serializable {

	/** To comply with Serializable interface **/
	private static final long serialVersionUID = -856011948173314164L;
	
	/** holds the first component (vector component) of "h" **/
	private double[][] component1;

	/** holds the second component (scalar component) of "h" **/
	private double component2;

	public HComponent() {
		super();
	}

	public HComponent(Matrix mat) {
		super(mat);
	}

	/**
	 * @param component2
	 *            the component2 to set
	 */
	public void setComponent2(double component2) {
		this.component2 = component2;
	}

	/**
	 * @param component1
	 *            the component1 to set
	 */
	public void setComponent1(double[][] component1) {
		this.component1 = component1;
	}

	/**
	 * @return the component2
	 */
	public double getComponent2() {
		return component2;
	}

	/**
	 * @return the component1
	 */
	public double[][] getComponent1() {
		return component1;
	}

	/**
	 * Lays h out as a column: component1's first column on top, component2 in the last row.
	 * Example: component1 {{2},{3}} and component2 5 give the 3x1 column [2, 3, 5].
	 */
	public void buildMatrix() {
		int size = 0;
		if (component1 != null) {
			size = component1.length + 1;
		} else {
			// Without component1 the result is the 1x1 matrix holding only component2.
			size = 1;
		}
		A = new double[size][1];
		m = size;
		n = 1;

		this.A[size - 1][0] = this.component2;

		if (this.component1 != null) {
			// Only column 0 of each component1 row is read.
			for (int i = 0; i < this.component1.length; i++)
				this.A[i][0] = this.component1[i][0];
		}
	}

}
