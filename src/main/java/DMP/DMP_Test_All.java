/*
 * Runs the test_All of eight other test classes one after another, printing a completion line
 * after most of them. It ends with test_sub1, which compiles a seven-step dynamic hybrid network
 * with a single observation and checks beliefs read from the EDB store. The constructor calls
 * printSet(true) on that store before anything runs.
 */
package DMP;

import PriveRel.Dynamic_HybBN_7_Poly;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class DMP_Test_All extends Test{
	public DMP_Test_All (){
		EDB.This().printSet(true);
	}
	
	/**
	 * Builds the run command by string concatenation. With the values below it reads "run(DMP,
	 * maxTime(30000), maxIter(30), maxGMR(2) );", and it follows the evidence on Y4.
	 */
	public void test_sub1(){
		String net = new Dynamic_HybBN_7_Poly().getBN(7);
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		int gmmReducedNumber = 2;
		int iter = 30;
		int maxtime = 30000;
		String evs = "defineEvidence( Y4, 224.10192551908574);";
		cpsCompiler.compile(net + evs + "run(DMP, maxTime("+ maxtime +"), maxIter("+ iter +"), maxGMR("+gmmReducedNumber +") );");	
		// These paths have no MSG segment (NODES.<node>.BEL.MU), unlike the paths in
		// Continuous_DMP_Test.
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y7.BEL.MU").getMatrixData()),Double.valueOf(1771.96871341));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y7.BEL.SIGMA").getMatrixData()),Double.valueOf(8525.58139535));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y5.BEL.MU").getMatrixData()),Double.valueOf(442.99217835));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y5.BEL.SIGMA").getMatrixData()),Double.valueOf(595.34883721));
		// A's belief is checked through the entry that getNext returns from BEL, and it is
		// expected to be 1.0.
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData(),1.0);
		
		System.out.println("**************** Dynamic_HybBN_7_Poly completed! ");
	}
	
	
	/**
	 * Each suite makes its own compiler, but all of them read results from the same EDB.This()
	 * store.
	 */
	public void test(){
		Hybrid_Test t = new Hybrid_Test();
		t.test_All();

		Hybrid_Test_V2 t2 = new Hybrid_Test_V2();
		t2.test_All();

		Hybrid_MultipleNet_Test t3 = new Hybrid_MultipleNet_Test();
		t3.test_All();
		System.out.println("**************** Hybrid_MultipleNet_Test completed! ");
		
		Hybrid_MultipleNet_Generating_Bridge_Test t4 = new Hybrid_MultipleNet_Generating_Bridge_Test();
		t4.test_All();
		
		System.out.println("**************** Hybrid_MultipleNet_Generating_Bridge_Test completed! ");
		
		Continuous_DMP_Test t5 = new Continuous_DMP_Test();
		t5.test_All();
		
		System.out.println("**************** Continuous_DMP_Test completed! ");
		
		Hybrid_Looped_Test t6 = new Hybrid_Looped_Test();
		t6.test_All();
		
		System.out.println("**************** Hybrid_Looped_Test completed!");
		
		
		Continuous_DMP_Nonlinear_Test t7 = new Continuous_DMP_Nonlinear_Test();
		t7.test_All();
		
		System.out.println("**************** Continuous_DMP_Nonlinear_Test completed!");
		
		Hybrid_uc3_withcontinuous_no_link_Test t8 = new Hybrid_uc3_withcontinuous_no_link_Test();
		t8.test_All();
		
		System.out.println("**************** Hybrid_uc3_withcontinuous_no_link_Test completed! ");
		
		Hybrid_uc3_withcontinuous_bnet_8_Test u9 = new Hybrid_uc3_withcontinuous_bnet_8_Test();
		u9.test_All();
		
		System.out.println("**************** Hybrid_uc3_withcontinuous_bnet_8_Test completed! ");
		
		
		test_sub1();
		
		System.out.println("**************** All completed!");
		
	}
	
	public static void main(String args[]){
		DMP_Test_All t = new DMP_Test_All();
		t.test();
	}
}
