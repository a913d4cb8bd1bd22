package LandeTor;

import PriveRel.Herald_HybBN_5;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

/**
 * Runs Herald_HybBN_5 with the same evidence as the third Model3 test, but through run(LW, 10).
 * Nothing is checked, so it fails only if compile throws.
 */
public class Hybrid_JT_Test_ComplexModel4 extends Test{
	
	public Hybrid_JT_Test_ComplexModel4() {
		EDB.This().printSet(true);
	}
	
	
	//Y7 --> T1 --> T2 --> X5 ----> Z9
	//Y8 --> S3 --> S4 --> X6 
	public void net_test_Okay_1() {  
		
		EDB.This().printSet(true);
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(
					new Herald_HybBN_5().getBN()
					+"defineEvidence( TType1, T1_1 );"
					+"defineEvidence( X6, 14 );"
					+"defineEvidence( Y7, 2.5 );"
					+"run(LW, 10);");
		
		System.out.println("********* net_test_Okay_1 is completed! *********");
	}
	
	
	
	public void test_final() {
		net_test_Okay_1();
	}
	
	
	public void test_All() {
		this.test_final();
	}
	public static void main(String[] args) {
		Hybrid_JT_Test_ComplexModel4 t = new Hybrid_JT_Test_ComplexModel4();
		t.test_All();
		
	}

}
