/*
 * Runs DMP on three hybrid networks that share the nodes K, T, Y, W, Z and L. Each run observes Z
 * at 7.1 and fixes K to one state. For two of the networks it passes the stored beliefs and fixed
 * expected numbers to the inherited check. The bridge network routes T and K into Y and W through
 * two extra discrete nodes instead of direct edges, and its test expects the same numbers as the
 * directly connected network. test_final runs the four-state, bridge and connected tests in that
 * order, each with its own compiler.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_MultipleNet_Generating_Bridge_Test extends Test{

	/**
	 * K → T. Y depends on T and K through four Gaussian branches, and W is Y plus a Gaussian
	 * chosen by T and K. Z and L each take 0.5 times W or Y, plus a Gaussian.
	 */
	String mk_2d4c_bnet_Connected = new String(
			"defineNode(K, DescriptionK);"+
				    "{ "+
				    	"defineState(Discrete, k1, k2);"+
				    	"p( K ) = { k1:0.8; k2:0.2; }"+
				    " }"+
				    
				"defineNode(T, DescriptionT);"+
					"{ "+
						"defineState(Discrete, t1, t2);"+
						"p( T | K ) = if( K == k1 ) { t1:0.3; t2:0.7; }"+
								"else if( K == k2 ) {  t1:0.5; t2:0.5; } "+
						" }"+
								    
				"defineNode(Y, DescriptionY);"+
				    "{ "+
				    	"defineState(Continuous);"+
				    	"p( Y | T, K ) = "+

				    		"if( T == t1 && K == k1 ) { NormalDist( 5, 1 ); } "+
				    			" else if( T == t2 && K == k1 ){ NormalDist( 7, 1 ); } "+
				    			" else if( T == t1 && K == k2 ){ NormalDist( 1, 1 ); } "+
				    			" else if( T == t2 && K == k2 ){ NormalDist( 2, 1 ); }"+
				    	" }"+
				       
				"defineNode(W, DescriptionW);"+
				    	"{ "+
				    		"defineState(Continuous);"+
				    		"p( W | T, K, Y ) = "+

				    		"if( T == t1 && K == k1 ) { Y + NormalDist( 2, 1 ); } "+
			    			" else if( T == t2 && K == k1 ){ Y + NormalDist( -1, 1 ); } "+
			    			" else if( T == t1 && K == k2 ){ Y + NormalDist( 1, 1 ); } "+
			    			" else if( T == t2 && K == k2 ){ Y + NormalDist( 0, 1 ); }"+

				    	" }"+
				    
				"defineNode(Z, DescriptionZ);"+
						"{ "+
						"defineState(Continuous);"+
						"p( Z | W ) = 0.5 * W + NormalDist( 5, 1 );"+
				" }"+
				    
				"defineNode(L, DescriptionL);"+
				    	"{ "+
				    	"defineState(Continuous);"+
				    	"p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 );"+
				" } ");
	
	/**
	 * Four-state version of the connected net; the sixteen if-branches in Y and in W cover every
	 * (T, K) pair. Under k2, T gives t3 and t4 probability zero. The k2, k3 and k4 rows of Y all
	 * repeat 7, 1, 2, 7, and those of W repeat -1, 1, 0, 0, so only k1 gives a different layout.
	 */
	String mk_2d4c_bnet_Connected_4States = new String(
			"defineNode(K, DescriptionK);"+
				    "{ "+
				    	"defineState(Discrete, k1, k2, k3, k4);"+
				    	"p( K ) = { k1:0.4; k2:0.1; k3:0.2; k4:0.3; }"+
				    " }"+
				    
				"defineNode(T, DescriptionT);"+
					"{ "+
						"defineState(Discrete, t1, t2, t3, t4);"+
						"p( T | K ) = if( K == k1 ) { t1:0.1; t2:0.1; t3:0.1; t4:0.7; }"+
								"else if( K == k2 ) { t1:0.9; t2:0.1; t3:0; t4:0; }"+
								" else if( K == k3 ) { t1:0.4; t2:0.2; t3:0.2; t4:0.2; }"+
								" else if( K == k4 ) { t1:0.3; t2:0.3; t3:0.1; t4:0.3; } " +
						" }"+
								    
				"defineNode(Y, DescriptionY);"+
				    "{ "+
				    	"defineState(Continuous);"+
				    	"p( Y | T, K ) = "+

				    		"if( T == t1 && K == k1 ) { NormalDist( 5, 1 ); } "+
				    			" else if( T == t2 && K == k1 ){ NormalDist( 7, 1 ); } "+
				    			" else if( T == t3 && K == k1 ){ NormalDist( 1, 1 ); } "+
				    			" else if( T == t4 && K == k1 ){ NormalDist( 2, 1 ); } "+
				    			
				    			" else if( T == t1 && K == k2 ){ NormalDist( 7, 1 ); } "+
				    			" else if( T == t2 && K == k2 ){ NormalDist( 1, 1 ); } "+
				    			" else if( T == t3 && K == k2 ){ NormalDist( 2, 1 ); } "+
				    			" else if( T == t4 && K == k2 ){ NormalDist( 7, 1 ); } "+
				    			
				    			" else if( T == t1 && K == k3 ){ NormalDist( 7, 1 ); } "+
				    			" else if( T == t2 && K == k3 ){ NormalDist( 1, 1 ); } "+
				    			" else if( T == t3 && K == k3 ){ NormalDist( 2, 1 ); } "+
				    			" else if( T == t4 && K == k3 ){ NormalDist( 7, 1 ); } "+
				    			
				    			" else if( T == t1 && K == k4 ){ NormalDist( 7, 1 ); } "+
				    			" else if( T == t2 && K == k4 ){ NormalDist( 1, 1 ); } "+
				    			" else if( T == t3 && K == k4 ){ NormalDist( 2, 1 ); } "+
				    			" else if( T == t4 && K == k4 ){ NormalDist( 7, 1 ); }"+
				    	" }"+
				       
				"defineNode(W, DescriptionW);"+
				    	"{ "+
				    		"defineState(Continuous);"+
				    		"p( W | T, K, Y ) = "+

				    		"if( T == t1 && K == k1 ) { Y + NormalDist( 2, 1 ); } "+
			    			" else if( T == t2 && K == k1 ){ Y + NormalDist( -1, 1 ); } "+
			    			" else if( T == t3 && K == k1 ){ Y + NormalDist( 1, 1 ); } "+
			    			" else if( T == t4 && K == k1 ){ Y + NormalDist( 0, 1 ); } "+
			    			
			    			" else if( T == t1 && K == k2 ){ Y + NormalDist( -1, 1 ); } "+
			    			" else if( T == t2 && K == k2 ){ Y + NormalDist( 1, 1 ); } "+
			    			" else if( T == t3 && K == k2 ){ Y + NormalDist( 0, 1 ); } "+
			    			" else if( T == t4 && K == k2 ){ Y + NormalDist( 0, 1 ); } "+
			    			
			    			" else if( T == t1 && K == k3 ){ Y + NormalDist( -1, 1 ); } "+
			    			" else if( T == t2 && K == k3 ){ Y + NormalDist( 1, 1 ); } "+
			    			" else if( T == t3 && K == k3 ){ Y + NormalDist( 0, 1 ); } "+
			    			" else if( T == t4 && K == k3 ){ Y + NormalDist( 0, 1 ); } "+
			    			
			    			" else if( T == t1 && K == k4 ){ Y + NormalDist( -1, 1 ); } "+
			    			" else if( T == t2 && K == k4 ){ Y + NormalDist( 1, 1 ); } "+
			    			" else if( T == t3 && K == k4 ){ Y + NormalDist( 0, 1 ); } "+
			    			" else if( T == t4 && K == k4 ){ Y + NormalDist( 0, 1 ); }"+


				    	" }"+
				    
				"defineNode(Z, DescriptionZ);"+
						"{ "+
						"defineState(Continuous);"+
						"p( Z | W ) = 0.5 * W + NormalDist( 5, 1 );"+
				" }"+
				    
				"defineNode(L, DescriptionL);"+
				    	"{ "+
				    	"defineState(Continuous);"+
				    	"p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 );"+
				" } ");
	

	/**
	 * A and B are deterministic one-hot codes of the pair (T, K): (t1,k1)→1, (t2,k1)→2, (t1,k2)→3,
	 * (t2,k2)→4. Y sees the pair only through B, and W only through A. Branches 1, 2 and 4 match
	 * the connected net's Gaussians. Branch 3 uses NormalDist(2, 1) for Y and Y + NormalDist(4, 1)
	 * for W, where the connected net has NormalDist(1, 1) and Y + NormalDist(1, 1).
	 */
	String mk_2d4c_bnet_Connected_with_a_bridge = new String(
			"defineNode(K, DescriptionK);"+
				    "{ "+
				    	"defineState(Discrete, k1, k2);"+
				    	"p( K ) = { k1:0.8; k2:0.2; }"+
				    " }"+
				    
				"defineNode(T, DescriptionT);"+
					"{ "+
						"defineState(Discrete, t1, t2);"+
						"p( T | K ) = if( K == k1 ) { t1:0.3; t2:0.7; }"+
								"else if( K == k2 ) {  t1:0.5; t2:0.5; } "+
						" }"+
					
					"defineNode(A, DescriptionA);"+
						"{ "+
							"defineState(Discrete, a1, a2, a3, a4);"+
							"p( A | T, K ) = if( T == t1 && K == k1 ) { a1:1; a2:0; a3:0; a4:0; }"+
									"else if( T == t2 && K == k1 ) {  a1:0; a2:1; a3:0; a4:0; }"+
									" else if( T == t1 && K == k2 ) {  a1:0; a2:0; a3:1; a4:0; }" +
									" else if( T == t2 && K == k2 ) {  a1:0; a2:0; a3:0; a4:1; } " +
							" }"+
					
					"defineNode(B, DescriptionB);"+
						"{ "+
							"defineState(Discrete, b1, b2, b3, b4);"+
							"p( B | T, K ) = if( T == t1 && K == k1 ) { b1:1; b2:0; b3:0; b4:0; }"+
									"else if( T == t2 && K == k1 ) {  b1:0; b2:1; b3:0; b4:0; }"+
									" else if( T == t1 && K == k2 ) {  b1:0; b2:0; b3:1; b4:0; }" +
									" else if( T == t2 && K == k2 ) {  b1:0; b2:0; b3:0; b4:1; } " +
							" }"+
								    
				"defineNode(Y, DescriptionY);"+
				    "{ "+
				    	"defineState(Continuous);"+
				    	"p( Y | B ) = "+
				    		"if( B == b1 ) { NormalDist( 5, 1 ); } "+
				    			" else if( B == b2 ){ NormalDist( 7, 1 ); } "+
				    			" else if( B == b3 ){ NormalDist( 2, 1 ); } "+
				    			" else if( B == b4 ){ NormalDist( 2, 1 ); }"+
				    	" }"+
				       
				"defineNode(W, DescriptionW);"+
				    	"{ "+
				    		"defineState(Continuous);"+
				    		"p( W | A, Y ) = "+

				    		"if( A == a1 ) { Y + NormalDist( 2, 1 ); } "+
			    			" else if( A == a2 ){  Y + NormalDist( -1, 1 ); } "+
			    			" else if( A == a3 ){  Y + NormalDist( 4, 1 ); } "+
			    			" else if( A == a4 ){  Y + NormalDist( 0, 1 ); }"+

				    	" }"+
				    
				"defineNode(Z, DescriptionZ);"+
						"{ "+
						"defineState(Continuous);"+
						"p( Z | W ) = 0.5 * W + NormalDist( 5, 1 );"+
				" }"+
				    
				"defineNode(L, DescriptionL);"+
				    	"{ "+
				    	"defineState(Continuous);"+
				    	"p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 );"+
				" } ");

	/**
	 * With K fixed to k3, T's prior is the k3 row (0.4, 0.2, 0.2, 0.2). This test only runs and
	 * checks nothing.
	 */
	public void mk_2d4c_bnet_Connected_4States_test(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		// basic test
		cpsCompiler.compile(
				mk_2d4c_bnet_Connected_4States +
				"defineEvidence( Z, 7.1 );" +
				"defineEvidence( K, k3 );" +
				"run(DMP);");

	}
	
	
	/**
	 * With K = k1, T starts from t1:0.3, t2:0.7, and only the k1 branches of Y and W can take
	 * weight.
	 */
	public void mk_2d4c_bnet_Connected_test(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		// basic test
		cpsCompiler.compile(
				mk_2d4c_bnet_Connected +
				"defineEvidence( Z, 7.1 );" +
				"defineEvidence( K, k1 );" +
				"run(DMP);");

		// T's belief is read through getNext() on its BEL entry. The MU and SIGMA reads below use
		// getMatrixData, and all of these read what the compile call just stored, so they must
		// follow it.
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(), 
				Double.valueOf(0.13304743937316302));

		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData()), 
				Double.valueOf(6.411548590029146));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData()),
				Double.valueOf(1.210677920917739));
		
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData()),
				Double.valueOf(5.48851755476212));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData()),
				Double.valueOf(1.9106832836094547));
		
		// L's numbers follow from Y's. The mean 3.2057742950145727 is 0.5 × 6.411548590029146. The
		// SIGMA 1.3026694802294383 equals 0.25 × 1.210677920917739 + 1 to within rounding, the
		// form a variance takes under p(L | Y) = 0.5 * Y + NormalDist(0, 1).
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.MU").getMatrixData()),
				Double.valueOf(3.2057742950145727));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.SIGMA").getMatrixData()),
				Double.valueOf(1.3026694802294383));

	}
	
	/**
	 * Expects the connected net's numbers. With K = k1, A and B can only be in states 1 or 2,
	 * which copy (t1,k1) and (t2,k1) with the same Gaussians as the connected net. The state-3 and
	 * state-4 branches, including the ones that differ, therefore get zero weight.
	 */
	public void mk_2d4c_bnet_Connected_with_a_bridge_test(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		// basic test
		cpsCompiler.compile(
				mk_2d4c_bnet_Connected_with_a_bridge +
				"defineEvidence( Z, 7.1 );" +
				"defineEvidence( K, k1 );" +
				"run(DMP);");

		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(), 
				Double.valueOf(0.13304743937316302));

		// Once K = k1, A and B each follow T one-to-one, so their checked value matches T's
		// 0.13304743937316302 up to the last digit.
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData(), 
				Double.valueOf(0.133047439373163));
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext().getData(), 
				Double.valueOf(0.133047439373163));
			
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData()), 
				Double.valueOf(6.411548590029146));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData()),
				Double.valueOf(1.210677920917739));
		
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData()),
				Double.valueOf(5.48851755476212));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData()),
				Double.valueOf(1.9106832836094547));
		
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.MU").getMatrixData()),
				Double.valueOf(3.2057742950145727));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.SIGMA").getMatrixData()),
				Double.valueOf(1.3026694802294383));

	}
	
	/**
	 * Runs the unchecked four-state test first, then the two checked tests, which assert identical
	 * Y, W and L numbers.
	 */
	public void test_final(){
		mk_2d4c_bnet_Connected_4States_test();
		mk_2d4c_bnet_Connected_with_a_bridge_test();
		mk_2d4c_bnet_Connected_test();
	}	
	
	public void test_All(){
		test_final();
	}
	
	/**
	 * Constructing the test only builds the three network strings, and test_All then runs the
	 * tests through test_final.
	 */
	public static void main(String[] args) {
		Hybrid_MultipleNet_Generating_Bridge_Test t = new Hybrid_MultipleNet_Generating_Bridge_Test();
		t.test_All();
	}
}
