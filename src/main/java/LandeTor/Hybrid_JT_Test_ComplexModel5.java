package LandeTor;

import PriveRel.Herald_HybBN_1;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_JT_Test_ComplexModel5 extends Test{
	
	public Hybrid_JT_Test_ComplexModel5() {
		EDB.This().printSet(true);
	}
	
	
	public void net_test_Okay_1() {  
		
		EDB.This().printSet(true);
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(
					new Herald_HybBN_1().getBN()
					+"run(LW, 10000);"
					);
	}
	
	
	
	public void test_final() {
		net_test_Okay_1();
	}
	
	
	public void test_All() {
		this.test_final();
	}
	public static void main(String[] args) {
		// Prints Double.MIN_VALUE, the smallest positive double (about 4.9E-324), before the test
		// is built and run.
		System.out.println(Double.MIN_VALUE);
		Hybrid_JT_Test_ComplexModel5 t = new Hybrid_JT_Test_ComplexModel5();
		t.test_All();
		
	}

}
