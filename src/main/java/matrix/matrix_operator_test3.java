/*
 * Runs Matrix methods that add a source matrix into rows or columns of a target, printing the
 * target before and after each call. Each test starts with EDB.This().printSet(true), and main
 * runs only test_addToColumn2.
 */
package matrix;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.jt.prs.bn.operator.CommonOperator;

public class matrix_operator_test3 {
	
	void test_addToRow () {
		EDB.This().printSet(true);
		CommonOperator co = new CommonOperator();
		Matrix H = Matrix.random(3, 4);
		
		Matrix K = Matrix.random(4, 4);
		
		co.printMatrix_(K.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");
		
		K.addToRow(7, H);
		co.printMatrix_(K.getMatrix());
	}
	
	void test_addToRow2 () {
		EDB.This().printSet(true);
		CommonOperator co = new CommonOperator();
		Matrix sp = Matrix.random(2, 3);
		Matrix obs_mu = Matrix.random(2, 1);
		Matrix oi = Matrix.random(2, 1);
		
		// Every entry of sp, obs_mu and oi is then set by hand, so this test, unlike the others,
		// gives the same output on each run.
		sp.set(0, 0, 0.0);
		sp.set(0, 1, 0.0);
		sp.set(0, 2, 0.0);
		
		sp.set(1, 0, 2.0);
		sp.set(1, 1, 3.0);
		sp.set(1, 2, 1.0);
		
		obs_mu.set(0, 0, 1.0);
		obs_mu.set(1, 0, 2.1);
		
		oi.set(0, 0, 0.0);
		oi.set(1, 0, 2.0);
		
		co.printMatrix_(sp.getMatrix());
		System.out.println("");
		co.printMatrix_(obs_mu.getMatrix());
		System.out.println("");
		co.printMatrix_(oi.getMatrix());
		System.out.println("");
		
		// Unlike test_addToRow, which passes the int 7, this overload takes a matrix, oi, holding
		// 0.0 and 2.0, alongside obs_mu, which holds 1.0 and 2.1.
		sp.addToRow(oi, obs_mu);
		co.printMatrix_(sp.getMatrix());
	}
	
	void test_addToColumn() {
		EDB.This().printSet(true);
		CommonOperator co = new CommonOperator();
		Matrix H = Matrix.random(4, 4);
		
		Matrix K = Matrix.random(4, 4);
		
		co.printMatrix_(K.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");
		
		K.addToColumn(7, H);
		co.printMatrix_(K.getMatrix());
	}
	
	void test_addToColumn2() {
		EDB.This().printSet(true);
		CommonOperator co = new CommonOperator();
		Matrix K = Matrix.random(4, 4);
		Matrix H = Matrix.random(4, 3);
		
		co.printMatrix_(K.getMatrix());
		System.out.println("");
		co.printMatrix_(H.getMatrix());
		System.out.println("");
		
		K.addToColumnFromFirstColumnOfSource(1, H);
		co.printMatrix_(K.getMatrix());
	}
	
	public static void main(String[] args) {
		matrix_operator_test3 t = new matrix_operator_test3();
		t.test_addToColumn2();
	}

}
