/*
 * Runs two networks produced by getBN() on generator objects, with evidence appended and no result
 * checks. test7 observes O11 to O13 at 3 and runs DMP with arg(6, 2). test8 observes O1 at 30 and
 * O2 at 300 and runs LW with 100. main calls test7 directly, while test_final and test_All run
 * test8.
 */
package DMP;

import PriveRel.Herald_HybBN_1;
import PriveRel.Herald_HybBN_2;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_Looped_Test_2 extends Test{

	public Hybrid_Looped_Test_2(){

	    EDB.This().printSet( true );
	    
	}

	
	public void test7(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		Herald_HybBN_1 bn = new Herald_HybBN_1();
		// basic test
		cpsCompiler.compile(
				bn.getBN()+
				"defineEvidence( O11, 3 );" +
				"defineEvidence( O12, 3 );" +
				"defineEvidence( O13, 3 );" +
				"run(DMP, arg(6, 2));");
		
	}
	
	public void test8(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		Herald_HybBN_2 bn = new Herald_HybBN_2();
		// basic test
		cpsCompiler.compile(
				bn.getBN()+
				"defineEvidence( O1, 30 );" +
				"defineEvidence( O2, 300 );" +
				"run(LW, 100);");
		
	}

	public void test_final(){
		test8();
	}	
	
	public void test_All(){
		test_final();
	}
	
	public static void main(String[] args) {
		Hybrid_Looped_Test_2 t = new Hybrid_Looped_Test_2();
		t.test7();
	}
}
