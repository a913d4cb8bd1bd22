package DMP;

import PriveRel.Herald_HybBN_Distance_Direction;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class HERALD_Test extends Test{
	
	/**
	 * Observes OX1, OX2 and Dist, then runs DMP with arg(16, 2). Nothing is checked.
	 */
	public void run() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new Herald_HybBN_Distance_Direction().getBN()
				+"defineEvidence( OX1, 10 );"
				+"defineEvidence( OX2, 30 );"
				+"defineEvidence( Dist, 23 );"
				+"run(DMP, arg(16, 2));");
	}
	
	
	public static void main(String args[]){
		HERALD_Test t = new HERALD_Test();
		t.run();
	}
	
	
}
