/*
 * Runs DMP on two small hybrid networks whose graphs contain a loop when edge directions are
 * ignored, compiling network text plus evidence and a run command. test6 reads the stored beliefs
 * of X and Y and passes them, with fixed expected numbers, to the inherited check. test7 only
 * runs. The constructor calls EDB.This().printSet(true), and main runs test_final, which runs only
 * test7.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_Looped_Test extends Test{

	public Hybrid_Looped_Test(){

	    EDB.This().printSet( true );
	    
	}

	/**
	 * Loop Y → X → W with a direct edge Y → W. X is 0.5 * Y plus a Gaussian, and W combines X and
	 * Y with coefficients that switch on the discrete A.
	 */
	String mk_hybridTest_1d2c_connected_bnet = new String(
		  	"defineNode(A, DescriptionA);"+
			"{ "+
				"defineState(Discrete, a1, a2);"+
				"p( A ) = { a1:0.8; a2:0.2; }"+
			" }"+
			"defineNode(Y, DescriptionY);"+
			"{ "+
				"defineState(Continuous);"+
				"p( Y ) = NormalDist( 3, 0.5 );"+
			" }"+
			"defineNode(X, DescriptionX);"+
			"{ "+
				"defineState(Continuous);"+
				"p( X | Y ) = 0.5 * Y + NormalDist( -5, 1 );"+
			" }"+
			"defineNode(W, DescriptionW);"+
			"{ "+
				"defineState(Continuous);"+ 
				"p( W | A, X, Y ) = "+
				"if( A == a1  ){ X - 1.5*Y + NormalDist( 2, 1 ); } "+ 
					" else if( A == a2  ){ 2*X+Y + NormalDist( -1, 0.5 ); }"+
				" }");
	
	/**
	 * Loop B → A → W with a direct edge B → W. For a fixed B, W's two branches are identical
	 * (NormalDist(3, 0.5) under b1, NormalDist(2, 0.5) under b2), so W's distribution depends on B
	 * alone. Y then scales W by 0.5.
	 */
	String net2 = new String(
			"defineNode(B, DescriptionA);"+
			"{ "+
				"defineState(Discrete, b1, b2);"+
				"p( B ) = { b1:0.8; b2:0.2; }"+
			" }"+
			"defineNode(A, DescriptionA);"+
			"{ "+
				"defineState(Discrete, a1, a2);"+
				"p( A | B ) = if ( B == b1 ){ a1:0.8; "+ 
							"a2:0.2;  }"+
						"else if ( B == b2 ){ a1:0.4; "+
								"a2:0.6; }"+
			" }"+
			
			"defineNode(W, DescriptionY);"+
			"{ "+
				"defineState(Continuous);"+ 
				"p( W | A, B ) = "+
				"if (A == a1 && B == b1) { NormalDist( 3, 0.5 ); }"+
					"else if (A == a1 && B == b2) { NormalDist( 2, 0.5 ); }"+
					"else if (A == a2 && B == b1) { NormalDist( 3, 0.5 ); }"+
					"else if (A == a2 && B == b2) { NormalDist( 2, 0.5 ); }"+
			"}"+
			"defineNode(Y, DescriptionX);"+
			"{ "+
				"defineState(Continuous);"+
				"p( Y | W ) = 0.5 * W + NormalDist( -5, 1 );"+
			" }");
	public void test6(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// basic test
		cpsCompiler.compile(
				mk_hybridTest_1d2c_connected_bnet+
				"defineEvidence( W, 3 );" +
				"run(DMP);");
		
		// Beliefs are read back from EDB under ROOT.ENGINES.DMP.NODES.<node>.BEL.MU and .SIGMA.
		// Each is unwrapped with getMatrixData and Double.valueOf, so these calls must come after
		// compile.
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData()), 
				Double.valueOf(1.2014636308259241));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData()), 
				Double.valueOf(0.3177504308442054));
		
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.X.BEL.MU").getMatrixData()), 
				Double.valueOf(-0.45887404150197497));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA").getMatrixData()), 
				Double.valueOf(0.20098982321165715));
		
	}
	public void test7(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// basic test
		cpsCompiler.compile(
				net2+
				"defineEvidence( Y, 3 );" +
				"run(DMP);");
		
	}

	public void test_final(){
		test7();
	}	
	
	public void test_All(){
		test_final();
	}
	
	public static void main(String[] args) {
		Hybrid_Looped_Test t = new Hybrid_Looped_Test();
		t.test_final();
	}
}
