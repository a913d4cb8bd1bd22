/*
 * Builds text scripts for hybrid networks that mix discrete and continuous nodes, adds evidence
 * and a run command to each, and passes each script to a new CPSCompilerMain. Two networks are
 * inline strings. The rest come from getBN(...) on generator objects. Nothing here checks results.
 * The constructor calls EDB.This().printSet(true) once, before any test runs, and main reaches
 * only net_test6, through test_All and test_final.
 */
package DMP;

import PriveRel.Dynamic_HybBN_1;
import PriveRel.Dynamic_HybBN_3;
import PriveRel.Dynamic_HybBN_4_1;
import PriveRel.Dynamic_HybBN_4_2;
import PriveRel.Dynamic_HybBN_4_two_states;
import PriveRel.Dynamic_HybBN_5;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_DMP_Test_GMM_Reduction extends Test{

	public Hybrid_DMP_Test_GMM_Reduction(){

	    EDB.This().printSet( true );
	    
	}

/**
 * Five nodes: A and B are binary roots. X is a Gaussian whose parameters switch on A, Y is X plus
 * a Gaussian chosen by B, and Z is Y plus one fixed Gaussian. The priors sum to one (0.8 + 0.2 and
 * 0.25 + 0.75).
 */
String net0 = new String(
		"defineNode(A, DescriptionY);"+
		"{ "+
			"defineState(Discrete, a1, a2);"+
			"p( A ) = { a1 : 0.8; a2 : 0.2;  }"+
		" }"+
		"defineNode(B, DescriptionY);"+
		"{ "+
			"defineState(Discrete, b1, b2);"+
			"p( B ) = { b1 : 0.25; b2 : 0.75; }"+			
		" }"+
		"defineNode(X, DescriptionY);"+
		"{ "+
			"defineState(Continuous);"+
			"p( X | A ) = "+
			"if (A == a1){ NormalDist(5, 2); }"+

			"else if (A == a2){ NormalDist(6, 3); }"+
				
		"}"+
		"defineNode(Y, DescriptionY);"+
		"{ "+
			"defineState(Continuous);"+
			"p( Y | B, X ) = "+
			"if (B == b1){ X + NormalDist(1, 2); }"+
					
					"else if (B == b2){  X + NormalDist(2, 5); }"+
		"}"+
		"defineNode(Z, DescriptionY);"+
		"{ "+
			"defineState(Continuous);"+ 
			"p( Z |  Y ) = Y + NormalDist(3, 1);  "+
		"}");

/**
 * Same shape as net0, but A has four states, so X given A has four Gaussian branches. Adding B's
 * two branches in Y pairs them into 4 × 2 = 8 Gaussian combinations. A's prior, 0.1 + 0.2 + 0.3 +
 * 0.4, sums to one.
 */
String net = new String( 
		"defineNode(A, DescriptionY);"+
		"{ "+
			"defineState(Discrete, a1, a2, a3, a4);"+
			"p( A ) = { a1 : 0.1; a2 : 0.2; a3 : 0.3; a4 : 0.4; }"+
				" }"+
		"defineNode(B, DescriptionY);"+
		"{ "+
			"defineState(Discrete, b1, b2);"+
			"p( B ) = { b1 : 0.25; b2 : 0.75; }"+			
		" }"+
		"defineNode(X, DescriptionY);"+
		"{ "+
			"defineState(Continuous);"+
			"p( X | A ) = "+
			"if (A == a1){ NormalDist(5, 2); }"+
	
			"else if (A == a2){ NormalDist(6, 3); }"+

			"else if (A == a3){ NormalDist(7, 4); }"+
			
			"else if (A == a4){ NormalDist(8, 5); }"+
				
			"}"+
		"defineNode(Y, DescriptionY);"+
		"{ "+
			"defineState(Continuous);"+
			"p( Y | B, X ) = "+
			"if (B == b1){ X + NormalDist(1, 2); }"+
					
					"else if (B == b2){  X + NormalDist(2, 5); }"+
		"}"+
		"defineNode(Z, DescriptionY);"+
		"{ "+
		"defineState(Continuous);"+ 
		"p( Z |  Y ) = Y + NormalDist(3, 1);  "+
		"}");


	
	/**
	 * The script is the network text followed directly by the evidence and run statements. Each
	 * statement ends in its own semicolon or brace, so plain concatenation needs no separators.
	 */
	public void net_test4(){
		// Every test builds its own compiler and calls InitCompiler before compile, so no compiler
		// instance is shared between tests.
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// basic test
		cpsCompiler.compile(
				net0+
				"defineEvidence( Y, 2 );" +
				"run(DMP);");
		
	}
	
	/**
	 * Same evidence (Y = 2) and engine as net_test4, but on the four-state network.
	 */
	public void net_test5(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// basic test
		cpsCompiler.compile(
				net+
				"defineEvidence( Y, 2 );" +
				"run(DMP);");
		
	}
	
	public void net_test6(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// getBN(1) supplies the network text, so the evidence names O0 and O1 must be nodes
		// defined in that text. This test runs JT instead of DMP.
		Dynamic_HybBN_4_two_states bn = new Dynamic_HybBN_4_two_states();
		// basic test
		cpsCompiler.compile(
				bn.getBN(1)+
				"defineEvidence( O0, 2 );" +
				"defineEvidence( O1, 2 );" +
				"run(JT);");
		
	}

	public void net_test6_1(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// Passes arg(20, 2) to DMP. net_test6_2 repeats this setup with a different generator and
		// arg(100, 2).
		Dynamic_HybBN_4_1 bn = new Dynamic_HybBN_4_1();
		// basic test
		cpsCompiler.compile(
				bn.getBN(50)+
				"defineEvidence( O1, 2 );" +
				"defineEvidence( O3, 2 );" +
				"run(DMP, arg(20, 2));");
		
	}

	public void net_test6_2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		Dynamic_HybBN_4_2 bn = new Dynamic_HybBN_4_2();
		// basic test
		cpsCompiler.compile(
				bn.getBN(50)+
				"defineEvidence( O1, 2 );" +
				"defineEvidence( O3, 2 );" +
				"run(DMP, arg(100, 2));");
		
	}

	public void net_test7(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// Six nodes from the getBN(60) text are observed, each at 2.
		Dynamic_HybBN_1 bn = new Dynamic_HybBN_1();
		// basic test
		cpsCompiler.compile(
				bn.getBN(60)+
				"defineEvidence( X2, 2 );" +
				"defineEvidence( X15, 2 );" +
				"defineEvidence( X25, 2 );" +
				"defineEvidence( X35, 2 );" +
				"defineEvidence( X45, 2 );" +
				"defineEvidence( X59, 2 );" +
				"run(DMP);");
		
	}

	public void net_test8(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		Dynamic_HybBN_3 bn = new Dynamic_HybBN_3();
		// basic test
		cpsCompiler.compile(
				bn.getBN(200)+
				"defineEvidence( O2, 2 );" +
				"defineEvidence( O3, 2 );" +
				"defineEvidence( O4, 2 );" +
				"defineEvidence( O5, 2 );" +
				"defineEvidence( O15, 2 );" +
				"run(DMP);");
		
	}

	public void net_test9(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		Dynamic_HybBN_5 bn = new Dynamic_HybBN_5();
		// basic test
		cpsCompiler.compile(
				bn.getBN(50)+
				"defineEvidence( O2, 2 );" +
				"defineEvidence( O3, 2 );" +
				"defineEvidence( O4, 2 );" +
				"run(JT);");
		
	}
	
	/**
	 * Only net_test6 runs from here. Every other test is reached only by calling it directly.
	 */
	public void test_final(){
		net_test6();
	}	
	
	public void test_All(){
		test_final();
	}
	
	public static void main(String[] args) {
		Hybrid_DMP_Test_GMM_Reduction t = new Hybrid_DMP_Test_GMM_Reduction();
		t.test_All();
	}
}
