/*
 * Compiles dynamic hybrid networks unrolled with getBN(3), observes IsFirst0 to IsFirst3 and O0 to
 * O2, and runs DMP without checking any result. run passes arg(10, 2), while run2 uses the
 * four-state variant with a plain run(DMP). main runs only run2.
 */
package DMP;

import PriveRel.Dynamic_HybBN_with_IsFirst;
import PriveRel.Dynamic_HybBN_with_IsFirst_4states;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Dynamic_Continuous_LPD_Test extends Test{

	public Dynamic_Continuous_LPD_Test (){
		EDB.This().printSet(true);
	}
	
	/**
	 * Only IsFirst1 is observed as Y; the other three IsFirst nodes are observed as N.
	 */
	public void run(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new Dynamic_HybBN_with_IsFirst().getBN(3)
				+"defineEvidence( IsFirst0, N );"
				+"defineEvidence( IsFirst1, Y );"
				+"defineEvidence( IsFirst2, N );"
				+"defineEvidence( IsFirst3, N );"
				+"defineEvidence( O0, 0 );"
				+"defineEvidence( O1, 1 );"
				+"defineEvidence( O2, 2 );"
				+"run(DMP, arg(10, 2));");
	}
	
	/**
	 * Same evidence as run, but applied to the four-state network with no run arguments.
	 */
	public void run2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new Dynamic_HybBN_with_IsFirst_4states().getBN(3)
				+"defineEvidence( IsFirst0, N );"
				+"defineEvidence( IsFirst1, Y );"
				+"defineEvidence( IsFirst2, N );"
				+"defineEvidence( IsFirst3, N );"
				+"defineEvidence( O0, 0 );"
				+"defineEvidence( O1, 1 );"
				+"defineEvidence( O2, 2 );"
				+"run(DMP);");
	}

public static void main(String args[]){
	Dynamic_Continuous_LPD_Test T = new Dynamic_Continuous_LPD_Test();
	T.run2();
}
}
