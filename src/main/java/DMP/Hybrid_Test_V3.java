/*
 * Compiles a six-node hybrid network and runs the DMP engine with evidence K=k1. Discrete K and T
 * select the Gaussian for Y and the mean offset for W, Z depends linearly on W, and L on Y. No
 * belief is read back afterwards.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Hybrid_Test_V3 extends Test {
	
	/************************************************************
	* Hybrid model 2D4C Connected test
	*************************************************************/
	

	String mk_2d4c_bnet_Connected = new String(
			//Define general node
			"defineNode(K, DescriptionK);" + 
			 "{ defineState(Discrete, k1, k2);" +
			 "p( K ) = { k1:0.8; k2:0.2; } }" +
			 
			"defineNode(T, DescriptionT);" + 
			 "{ defineState(Discrete, t1, t2);" +
			 "p( T | K ) = if( K == k1 ) { t1:0.3; t2:0.7; }" +
			 		  "else if( K == k2 ) {  t1:0.5; t2:0.5; }  }" +
			 
			"defineNode(Y, DescriptionY);" + 
			 "{ defineState(Continuous);" +
			 "p( Y | T, K ) = if( T == t1 && K == k1 ) { NormalDist(-1, 1); }" +
			 			"else if( T == t1 && K == k2 ) { NormalDist(1, 1); } " +
			 			"else if( T == t2 && K == k1 ) { NormalDist(3, 1);  }" +
			 			" else if( T == t2 && K == k2 ) { NormalDist(4, 1);  } }" +
			 
			 //Define Leaf node
			"defineNode(W, DescriptionW);" + 
			 "{ defineState(Continuous);" +
			 "p( W | T, K, Y ) = " +
			 		"if( T == t1 && K == k1 ){ 1*Y + NormalDist(2,1);  }" +
			 		" else if( T == t1 && K == k2 ){ 1*Y + NormalDist(-2,1);  }" +
			 		" else if( T == t2 && K == k1 ){ 1*Y + NormalDist(1,1);  }" +
			 		" else if( T == t2 && K == k2 ){ 1*Y + NormalDist(0,1);  } }" +
			 		 
			"defineNode(Z, DescriptionZ);" + 
			 "{ defineState(Continuous);" +
			 "p( Z | W ) = 0.5*W + NormalDist( 5, 1 ); }" +
			"defineNode(L, DescriptionL);" + 
			 "{ defineState(Continuous);" +
			 "p( L | Y ) = 0.5*Y + NormalDist( 0, 1 ); }"
			);
	
	/**
	 * Evidence on a discrete node names a state (k1) rather than a number. With K fixed at k1 and
	 * nothing else observed, T's belief is its k1 row, t1:0.3 and t2:0.7.
	 */
	public void mk_2d4c_bnet_Connected_test(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_2d4c_bnet_Connected + 
							"defineEvidence( K, k1 );" + 
							"run(DMP);");
				
	}

	/**
	 * Runs the single connected-model test.
	 */
	public void test_final(){
		mk_2d4c_bnet_Connected_test();
	}
	
	/**
	 * Delegates to test_final.
	 */
	public void test_All(){
		
		test_final();
	}
	
	/**
	 * Builds the test object and runs test_All.
	 */
	public static void main(String[] args){
		Hybrid_Test_V3 t = new Hybrid_Test_V3();
		t.test_All();
	}

}
