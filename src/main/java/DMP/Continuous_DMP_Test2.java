/*
 * Builds a four-node Gaussian chain. PreSpeed feeds both Report_PreSpeed and Speed, and Speed
 * feeds Report_Speed. Both report nodes are observed and DMP is run; no belief is checked.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Continuous_DMP_Test2 extends Test{
	
	/**
	 * Calls printSet(true) on the shared EDB store before any test compiles.
	 */
	public Continuous_DMP_Test2 (){
		EDB.This().printSet(true);
	}
	
	/**
	 * Each child equals its parent plus NormalDist(0, 1), so every node's prior mean is 30.
	 */
	String SpeedNet = new String("defineNode(PreSpeed, DescriptionMetaCancer);"
			+ "{ defineState(Continuous);p( PreSpeed ) = NormalDist( 30, 1 ); }"
			+ "defineNode(Report_PreSpeed, DescriptionMetaCancer);"
			+ "{ defineState(Continuous);p( Report_PreSpeed | PreSpeed ) = PreSpeed + NormalDist( 0, 1 ); }"
			+ "defineNode(Speed, DescriptionSeriumCalcium);"
			+"{ defineState(Continuous);p( Speed | PreSpeed ) = PreSpeed + NormalDist( 0, 1 ); }"
			+ "defineNode(Report_Speed, DescriptionSeriumCalcium);"
			+"{ defineState(Continuous);p( Report_Speed | Speed ) = Speed + NormalDist( 0, 1 ); }"
			);
	

	/**
	 * The two reports disagree: 35 lies above the prior mean of 30 and 24 below it. Speed sits
	 * between the two reports, so both observations pull on PreSpeed.
	 */
	public void test3(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(SpeedNet
				+"defineEvidence( Report_PreSpeed, 35);"
				+"defineEvidence( Report_Speed, 24);"
				+"run(DMP);");
	}

	
	public void test_final(){
		test3();
	}
	public void test_All(){
		test_final();
	}
	

	public static void main(String args[]){
		Continuous_DMP_Test2 t = new Continuous_DMP_Test2();
		t.test_All();
	}
}
