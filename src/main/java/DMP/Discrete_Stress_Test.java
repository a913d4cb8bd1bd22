/*
 * Compiles the many-parent discrete network from ManyParents_DisBN with ObjectType__OBJ1 observed
 * as Tracked, then runs DMP. Nothing is checked.
 */
package DMP;

import PriveRel.ManyParents_DisBN;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Discrete_Stress_Test extends Test{

	public void shouNet_test(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new ManyParents_DisBN().getBN()
				+"defineEvidence( ObjectType__OBJ1, Tracked );"
				+"run(DMP);");
		
	}
	
	public static void main(String args[]){
		Discrete_Stress_Test T = new Discrete_Stress_Test();
		T.shouNet_test();
	}


}
