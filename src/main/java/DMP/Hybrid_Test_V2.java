/*
 * Runs the DMP inference engine on small hybrid networks of discrete and linear-Gaussian nodes and
 * compares the posterior beliefs with fixed reference values. Each test creates a compiler and
 * calls InitCompiler. It then compiles one script made of a network text, a defineEvidence
 * statement and run(DMP), and reads beliefs from the EDB.This() store under
 * ROOT.ENGINES.DMP.NODES.<node>.BEL. Discrete beliefs are read per state with getNext, and
 * continuous ones as MU and SIGMA matrix data. The tests reuse node names such as W and Y, so each
 * test reads its results before the next one compiles.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

/**
 * Inherits check from Test; each call passes a value read from the store together with the
 * reference value expected for it.
 */
public class Hybrid_Test_V2 extends Test {
	
	/************************************************************
	* Hybrid model 2D2C true value test
	*************************************************************/
	

	String mk_hybridTest_2d2c_bnet = new String(
		//Define general node
		"defineNode(L, DescriptionA);" + 
		 "{ defineState(Discrete, b1, b2);" +
		 "p( L ) = { b1:0.5; b2:0.5; } }" +
		 
		"defineNode(B, DescriptionA);" + 
		 "{ defineState(Discrete, a1, a2);" +
		 "p( B | L ) = if( L == b1 ) { a1:0.8; a2:0.2; }" +
		 		   " else if( L == b2 ) { a1:0.3; a2:0.7; } }" +
		
		//Define scheduled node
		"defineNode(Y, DescriptionY);" + 
		 "{ defineState(Continuous);" +
		 "p( Y ) = NormalDist( 0, 1 ); }" +
		 
		 "defineNode(W, DescriptionW);" + 
		 "{ defineState(Continuous);" +
		 "p( W | B, Y ) = " +
		 		"if( B == a1 ){ Y + NormalDist( 5, 1 ); }" +
		 		" else if( B == a2 ){ 2*Y + NormalDist( 10, 2 ); }" +
		 		" }"
		);
	
	/**
	 * NormalDist(m, v) takes a variance as its second argument, as the reference values bear out.
	 * Given W=2, W is N(5, 1+1) under a1 and N(10, 4+2) under a2. The prior
	 * P(a1)=0.5*0.8+0.5*0.3=0.55, so P(a1|W)=0.55*0.02973/(0.55*0.02973+0.45*0.000786)=0.97882.
	 */
	public void mk_hybridTest_2d2c_bnet_test(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// Evidence on W comes before run(DMP) in the same script, so the run sees W fixed at 2.
		cpsCompiler.compile(mk_hybridTest_2d2c_bnet + 
							"defineEvidence( W, 2 );" + 
							"run(DMP);");
		
		// L learns about W only through B. P(b1|W) is proportional to
		// 0.5*(0.8*0.02973+0.2*0.000786) and P(b2|W) to 0.5*(0.3*0.02973+0.7*0.000786), which
		// normalises to 0.716576.
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL").getNext("b1").getData() , 0.716576);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext("a1").getData() , 0.97882);
		// Y's belief is one Gaussian. Under a1 it is N(-1.5, 0.5) and under a2 N(-8/3, 1/3).
		// Weighting by 0.97882 gives mean -1.52471 and variance 0.524687, which is the branch
		// variances plus the spread of the two means, so SIGMA holds a variance rather than a
		// standard deviation.
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData() , -1.52471);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData() , 0.524687);
				
	}
	
	
	/************************************************************
	* Hybrid model 2D2C with CLG equation(same as above)
	*************************************************************/
	

	String mk_hybridTest_2d2c_bnet_2 = new String(
		//Define general node
		"defineNode(L, DescriptionA);" + 
		 "{ defineState(Discrete, b1, b2);" +
		 "p( L ) = { b1:0.5; b2:0.5; } }" +
		 
		"defineNode(B, DescriptionA);" + 
		 "{ defineState(Discrete, a1, a2);" +
		 "p( B | L ) = if( L == b1 ) { a1:0.8; a2:0.2; }" +
		 		   " else if( L == b2 ) { a1:0.3; a2:0.7; } }" +
		
		//Define scheduled node
		"defineNode(Y, DescriptionY);" + 
		 "{ defineState(Continuous);" +
		 "p( Y ) = NormalDist( 0, 1 ); }" +
		 
		 "defineNode(W, DescriptionW);" + 
		 "{ defineState(Continuous);" +
		 "p( W | B, Y ) = " +
		 		"if( B == a1 ){ (0 + Y) " + " + 0 + ((NormalDist(5,1))*1);  " +"}" +
		 		" else if( B == a2 ){ (0 + 2*Y) " + " + 0 + ((NormalDist(10,2))*1);  " +"}" +
		 		" }"
		 
		 
		);
	
	/**
	 * Same model, with W's mean written as (0 + Y) + 0 + NormalDist(5,1)*1 and its a2 counterpart.
	 * These terms reduce to the first model's, so the same four reference values are expected.
	 */
	public void mk_hybridTest_2d2c_bnet_test_2(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(mk_hybridTest_2d2c_bnet_2 + 
							"defineEvidence( W, 2 );" + 
							"run(DMP);");
		
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL").getNext("b1").getData() , 0.716576);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext("a1").getData() , 0.97882);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData() , -1.52471);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData() , 0.524687);
				
	}
	
	
	
	/************************************************************
	* Tree child + Discrete parent to tree leaf
	* T
	* |
	* W
	* |
	* Z
	*************************************************************/
	
	String mk_poly3clg_demo_Young_bnet = new String(
			"defineNode(T, DescriptionT);" + 
			 "{ defineState(Discrete, t1, t2);" +
			 "p( T ) = { t1:0.5; t2:0.5; } }" +
			 
			"defineNode(W, DescriptionW);" + 
			 "{ defineState(Continuous);" +
			 "p( W | T ) = if( T == t1 ){ NormalDist(-1,1);  }" +
			 		   " else if( T == t2 ){ NormalDist(1,1);  } }" +
			 		 
			//Define scheduled node
			"defineNode(Z, DescriptionZ);" + 
			 "{ defineState(Continuous);" +
			 "p( Z | W ) = 0.5*W + NormalDist( 10, 1 ); }"
			);
	
	
	/**
	 * With Z=2, Z is N(9.5, 1.25) under t1 and N(10.5, 1.25) under t2. The log ratio
	 * (8.5²-7.5²)/2.5=6.4 gives P(t1)=1/(1+e^-6.4)=0.998341.
	 */
	public void mk_poly3clg_demo_Young_bnet_test(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_poly3clg_demo_Young_bnet + 
							"defineEvidence( Z, 2 );" + 
							"run(DMP);");


		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext("t1").getData() , 0.998341);
		// Under t1, W's precision is 1+0.25=1.25, so its variance is 0.8 and its mean is
		// 0.8*(-1+0.5*(2-10))=-4; under t2 the mean is -2.4. Mixing gives mean -3.99735 and
		// variance 0.8+p(1-p)*1.6²=0.804239.
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData() , -3.99735);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData() , 0.804239);
				
	}

	
	
	/***********************************************************************************
	 * poly5clg_demo* 
	 * Tree child + Discrete parent to tree leaf with extend tree level
	//   T     Y
	//   | \   /
	//   C   W
	//       |
	//       Z
	*******************************************************************************/
	
	String mk_poly5clg_demo_bnet = new String(
			//Define general node
			"defineNode(T, DescriptionT);" + 
			 "{ defineState(Discrete, t1, t2);" +
			 "p( T ) = { t1:0.5; t2:0.5; } }" +
			 
			"defineNode(C, DescriptionC);" + 
			 "{ defineState(Discrete, c1, c2);" +
			 "p( C | T ) = if( T == t1 ) { c1:0.8; c2:0.2; }" +
			 			" else if( T == t2 ) { c1:0.3; c2:0.7; } }" +
			 
			//Define continuous nodes
			"defineNode(Y, DescriptionY);" + 
			 "{ defineState(Continuous);" +
			 "p( Y ) = NormalDist( 10, 1 ); }" +
			 
			"defineNode(W, DescriptionW);" + 
			 "{ defineState(Continuous);" +
			 "p( W | T, Y ) = if( T == t1 ){ Y + NormalDist(-1,1);  }" +
			 				" else if( T == t2 ){ Y + NormalDist(1,1);  } }" +
			
			"defineNode(Z, DescriptionZ);" + 
			 "{ defineState(Continuous);" +
			 "p( Z | W ) = 0.5*W + NormalDist( 0, 1 ); }"
			);
	
	/**
	 * W inherits Y's variance, so it is N(9, 2) under t1 and N(11, 2) under t2. Z then has mean
	 * 4.5 or 5.5 with variance 0.25*2+1=1.5. At Z=2, (3.5²-2.5²)/3=2 gives P(t1)=0.880797, and
	 * P(c1)=0.880797*0.8+0.119203*0.3=0.740399.
	 */
	public void mk_poly5clg_demo_bnet_test(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_poly5clg_demo_bnet +
							"defineEvidence( Z, 2 );" + 
							"run(DMP);");

		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext("t1").getData() , 0.880797);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.C.BEL").getNext("c1").getData() , 0.740399);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData() , 9.12693);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData() , 0.844999);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData() , 7.49227);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData() , 1.51999);
				
	}
	

	//Different with mk_poly5clg_demo_bnet, add a K node to Y and W
	
	String mk_poly5clg_demo_bnet_Connected = new String(
			//Define general node
			"defineNode(T, DescriptionT);" + 
			 "{ defineState(Discrete, t1, t2);" +
			 "p( T ) = { t1:0.3; t2:0.7; } }" +
			 
			"defineNode(K, DescriptionK);" + 
			 "{ defineState(Discrete, k1, k2);" +
			 "p( K ) = { k1:0.8; k2:0.2; } }" +
			 
			"defineNode(Y, DescriptionY);" + 
			 "{ defineState(Continuous);" +
			 "p( Y | K ) = if( K == k1 ) { NormalDist( -1, 1 ); }" +
			 		 "else if( K == k2 ) { NormalDist( 1, 1 ); } }" +
			 
			"defineNode(W, DescriptionW);" + 
			 "{ defineState(Continuous);" +
			 "p( W | T, K, Y ) = if( T == t1 && K == k1 ){ 1*Y + NormalDist(2,1);  }" +
			 				   " else if( T == t1 && K == k2 ){ 1*Y + NormalDist(-2,1);  }" +
			 				   " else if( T == t2 && K == k1 ){ 1*Y + NormalDist(1,1);  }" +
			 				   " else if( T == t2 && K == k2 ){ 1*Y + NormalDist(0,1);  } }" +
			
			"defineNode(Z, DescriptionZ);" + 
			 "{ defineState(Continuous);" +
			 "p( Z | W ) = 0.5*W + NormalDist( 0, 1 ); }"
			);
	
	/**
	 * K is a second discrete parent of both Y and W, so the model has a loop through K, Y and W.
	 * Evidence is placed directly on W.
	 */
	public void mk_poly5clg_demo_bnet_Connected_test(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_poly5clg_demo_bnet_Connected +
							"defineEvidence( W, 2 );" + 
							"run(DMP);");

		// With W observed, Z adds nothing about T, K or Y, so these beliefs depend on W=2 alone.
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext("t1").getData() , 0.412736);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.K.BEL").getNext("k1").getData() , 0.898263);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData() , -0.050799);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData() , 0.743017);
		
		
		//Special test element
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Z.BEL.MU").getMatrixData() , 1.0);
		// Z lies below the observed W, so its belief is just p(Z | W=2) = 0.5*2 + N(0,1), which
		// gives MU 1.0 and variance 1.0.
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Z.BEL.SIGMA").getMatrixData() , 1.0);
				
	}

	
	/**
	 * Same network with the evidence moved to Z. W becomes hidden and gets a belief of its own,
	 * and T, K and Y move away from the values of the W-evidence test.
	 */
	public void mk_poly5clg_demo_bnet_Connected_test_2(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_poly5clg_demo_bnet_Connected +
							"defineEvidence( Z, 2 );" + 
							"run(DMP);");

		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext("t1").getData() , 0.361127);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.K.BEL").getNext("k1").getData() , 0.829239);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData() , -0.0747527);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData() , 1.25935);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData() , 1.66548);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData() , 1.79344);
				
	}

	
	
	/****************************************************
	* test final
	* ***************************************************/
	public void test_final(){
		// Tests run one after another; each reads its own results before the next compile reuses
		// the same node paths.
		mk_hybridTest_2d2c_bnet_test();
		mk_hybridTest_2d2c_bnet_test_2();
		mk_poly5clg_demo_bnet_test();
		mk_poly3clg_demo_Young_bnet_test();
		mk_poly5clg_demo_bnet_Connected_test();
		mk_poly5clg_demo_bnet_Connected_test_2();
	}
	/**
	 * Delegates to test_final.
	 */
	public void test_All(){
		
		test_final();
	}
	
	/**
	 * Builds the test object and runs every test in test_final.
	 */
	public static void main(String[] args){
		Hybrid_Test_V2 t = new Hybrid_Test_V2();
		t.test_All();
	}

}
