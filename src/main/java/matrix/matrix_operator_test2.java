/*
 * Runs single Matrix methods on random inputs and prints inputs and outputs for comparison by eye:
 * column sums, row and column extraction, ordinary and element-wise products, sub-matrix slicing
 * and the determinant. Each test first calls EDB.This().printSet(true) and formats its output with
 * CommonOperator.printMatrix_.
 */
package matrix;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.jt.prs.bn.operator.CommonOperator;

public class matrix_operator_test2 {
	
	void test_sumColumns() {
		EDB.This().printSet(true);
		CommonOperator co = new CommonOperator();
		Matrix H = Matrix.random(3, 4);
		Matrix A = Matrix.random(4, 1);
		
		co.printMatrix_(A.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");
		
		// Both a 3x4 and a 4x1 input are used, so a single-column case is tried as well as a wide
		// one.
		H = H.sumColumns();
		A = A.sumColumns();
		
		co.printMatrix_(A.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");
	}
	
	void test_getMatrixByColumn() {
		EDB.This().printSet(true);
		CommonOperator co = new CommonOperator();
		Matrix H = Matrix.random(3, 4);
		Matrix A = Matrix.random(4, 2);
		
		co.printMatrix_(A.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");
		
		H = H.getMatrixByColumn(1);
		A = A.getMatrixByRow(1);
		
		co.printMatrix_(A.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");
	}
	
	void test_times() {
		EDB.This().printSet(true);
		CommonOperator co = new CommonOperator();
		Matrix H = Matrix.random(2, 2);
		Matrix A = Matrix.random(2, 2);
		
		// All the random values are overwritten. With H = [[14,14],[30,30]] and A = diag(0.35,
		// 0.65), the matrix product B is [[4.9,9.1],[10.5,19.5]] and the element-wise C is
		// [[4.9,0],[0,19.5]].
		H.set(0, 0, 14.0);
		H.set(0, 1, 14.0);
		
		H.set(1, 0, 30.0);
		H.set(1, 1, 30.0);
		
		A.set(0, 0, 0.35);
		A.set(0, 1, 0.00);
		
		A.set(1, 0, 0.00);
		A.set(1, 1, 0.65);
		
		co.printMatrix_(A.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");
		
		Matrix B = H.times(A);
		Matrix C = H.arrayTimes(A);
		
		co.printMatrix_(B.getMatrix());
		System.out.println("");
		co.printMatrix_(C.getMatrix());
		System.out.println("");
	}
	
	void test_getMatrix() {
		EDB.This().printSet(true);
		CommonOperator co = new CommonOperator();
		Matrix H = Matrix.random(5, 5);
		Matrix A = Matrix.random(5, 5);
		
		co.printMatrix_(A.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");
		
		// The bounds are inclusive row and column ranges: B takes rows 2 to 4 of column 3, a 3x1
		// slice, and C takes the single entry at row 1, column 3.
		Matrix B = A.getMatrix(2, 4, 3, 3);
		Matrix C = H.getMatrix(1, 1, 3, 3);
		
		co.printMatrix_(B.getMatrix());
		System.out.println("");
		co.printMatrix_(C.getMatrix());
		System.out.println("");
	}
	
	void test_det() {
		EDB.This().printSet(true);
		CommonOperator co = new CommonOperator();
		Matrix H = Matrix.random(5, 5);
		Matrix A = Matrix.random(500, 500);
		
		co.printMatrix_(A.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");
		
		double B = A.det();
		System.out.println(B);
	}
	
	public static void main(String[] args) {
		matrix_operator_test2 t = new matrix_operator_test2();
	}

}
