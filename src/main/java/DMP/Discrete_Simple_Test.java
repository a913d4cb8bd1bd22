/*
 * Compiles the network from X_DisBN with evidence Z = z1 and runs DMP without checking any result;
 * the constructor calls printSet(true) on EDB first.
 */
package DMP;

import PriveRel.X_DisBN;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

public class Discrete_Simple_Test{

	public Discrete_Simple_Test (){
		EDB.This().printSet(true);
	}
	
	public void test(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new X_DisBN().getBN()
				+"defineEvidence( Z, z1 );"
				+"run(DMP);");
	}
	
	public static void main(String args[]){
		Discrete_Simple_Test T = new Discrete_Simple_Test();
		T.test();
	}

}
