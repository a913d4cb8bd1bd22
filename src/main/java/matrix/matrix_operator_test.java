/*
 * Runs CommonOperator and Matrix helpers by hand: products of small constant matrices, reducing a
 * matrix to the cells flagged in a boolean mask, and partitioning a random H and K between summed
 * and kept nodes without reduction. Results are printed rather than asserted, and main runs only
 * test2.
 */
package matrix;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.bn.operator.CommonOperator;
import hmlp.rs.jt.prs.hybridbn.ContinuousNode;

import java.util.ArrayList;
import java.util.List;

public class matrix_operator_test {
	
	void test() {
		CommonOperator co = new CommonOperator();
		Matrix m1 = new Matrix(3,1,1.0);
		Matrix m2 = new Matrix(1,3,3.0);
		
		double[] t = new double[4];
		
		double[][] r = co.multiplyXx1(m1.getColumnPackedCopy(), 2.0);
		Matrix m3 = new Matrix(r);
		
		double[][] r5 = co.multiply1xY(m1.getColumnPackedCopy(), 3.0);
		Matrix m4 = new Matrix(r5);
		
		// m1 is 3x1 of ones and m2 is 1x3 of threes, so their product is 3x3 with every entry 1.0
		// * 3.0 = 3.0.
		Matrix m5 = new Matrix(m1).times(new Matrix(m2));
		
		Matrix m6 = m1.timesEquals(5.0);
	}
	
	void test2() {
		CommonOperator co = new CommonOperator();
		Matrix m1 = new Matrix(4,4,0.0);
		// The mask has the same shape as m1 and starts all false, so only the flags set below mark
		// cells for reduceMatrix.
		boolean valueSet[][] = new boolean[m1.A.length][m1.A[0].length];
		co.initBooleanToFalse(valueSet);
		
		m1.set(2, 1, 6.0);
		m1.set(2, 2, 7.0);
		m1.set(2, 3, 8.0);
		m1.set(1, 2, 7.0);
		System.out.println(m1.toString());
		
		// The flags match exactly the four cells given non-zero values above; every other cell
		// stays 0.0 and unflagged.
		valueSet[2][1] = true;
		valueSet[2][2] = true;
		valueSet[2][3] = true;
		valueSet[1][2] = true;
		System.out.println(m1.reduceMatrix(valueSet));
	}
	
	void test3() {
		CommonOperator co = new CommonOperator();
		Matrix m1 = new Matrix(4,4,0.0);
		boolean valueSet[][] = new boolean[m1.A.length][m1.A[0].length];
		co.initBooleanToFalse(valueSet);
		
		m1.set(2, 1, 6.0);
		m1.set(2, 2, 7.0);
		m1.set(2, 3, 8.0);
		
		m1.set(1, 1, 3.0);
		m1.set(1, 2, 2.0);
		m1.set(1, 3, 1.0);
		System.out.println(m1.toString());
		
		// Here the flagged cells form a full block, rows 1 and 2 by columns 1 to 3, unlike the
		// scattered pattern in test2.
		valueSet[2][1] = true;
		valueSet[2][2] = true;
		valueSet[2][3] = true;
		valueSet[1][1] = true;
		valueSet[1][2] = true;
		valueSet[1][3] = true;

		System.out.println(m1.reduceMatrix(valueSet));
	}
	
	void test4() {
		
		CommonOperator co = new CommonOperator();
		Matrix H = Matrix.random(4, 1);
		Matrix K = Matrix.random(4, 4);
		
		EDB.This().printSet(true);
		System.out.println("H");
		co.printMatrix_(H.getMatrix());
		
		System.out.println("K");
		co.printMatrix_(K.getMatrix());
		
		GHKPotentialTable ghkPot = new GHKPotentialTable();
		List<Node> cList = new ArrayList<Node>();
		
		Node n1 = new ContinuousNode();
		n1.setName("N1");
		cList.add(n1);
		
		Node n2 = new ContinuousNode();
		n2.setName("N2");
		cList.add(n2);
		
		Node n3 = new ContinuousNode();
		n3.setName("N3");
		cList.add(n3);
		
		Node n4 = new ContinuousNode();
		n4.setName("N4");
		cList.add(n4);
		
		ghkPot.setContinuousNodeList(cList);
		
		Matrix h1 = new Matrix();
		Matrix h2 = new Matrix();
		Matrix k11 = new Matrix();
		Matrix k12 = new Matrix();
		Matrix k21 = new Matrix();
		Matrix k22 = new Matrix();
		
		// Three of the four nodes are summed over and N4 alone is kept, giving a three-against-one
		// split of the 4x1 H and 4x4 K.
		List<Node> sum_overs = new ArrayList<Node>();
		List<Node> keeps = new ArrayList<Node>();
		
		sum_overs.add(n1);
		sum_overs.add(n2);
		sum_overs.add(n3);
		
		keeps.add(n4);
		
		co.partition_pot_matrix_without_reduction(ghkPot, h1, h2, k11, k12, k21, k22, H, K, sum_overs, keeps);
		
		System.out.println("h1");
		co.printMatrix_(h1.getMatrix());
		System.out.println("h2");
		co.printMatrix_(h2.getMatrix());
		System.out.println("k11");
		co.printMatrix_(k11.getMatrix());
		System.out.println("k21");
		co.printMatrix_(k21.getMatrix());
		System.out.println("k12");
		co.printMatrix_(k12.getMatrix());
		System.out.println("k22");
		co.printMatrix_(k22.getMatrix());
	}
	
	public static void main(String[] args) {
		matrix_operator_test t = new matrix_operator_test();
		t.test2();
	}

}
