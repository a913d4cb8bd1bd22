/*
 * Unrolls a nonlinear dynamic hybrid network with getBN(4), observes O0 = 1, and runs DMP with
 * arg(100, 2). The constructor enables printSet(true) on EDB, and no result is checked.
 */
package DMP;

import PriveRel.Dynamic_HybBN_4_2_Non_Linear;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_DMP_Nonlinear_GMM_Reduction_Test extends Test{

	public Hybrid_DMP_Nonlinear_GMM_Reduction_Test (){
		EDB.This().printSet(true);
	}
	
	public void test(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new Dynamic_HybBN_4_2_Non_Linear().getBN(4)
				+"defineEvidence( O0, 1 );"
				+"run(DMP,  arg(100, 2));");
	}
	
	public static void main(String args[]){
		Hybrid_DMP_Nonlinear_GMM_Reduction_Test t = new Hybrid_DMP_Nonlinear_GMM_Reduction_Test();
		t.test();
	}

	
}
