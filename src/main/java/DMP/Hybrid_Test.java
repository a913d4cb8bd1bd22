/*
 * Tests inference by the engine named DMP on small hybrid Bayesian networks, which mix discrete
 * and continuous nodes. Each test builds a new CPSCompilerMain and calls InitCompiler. It then
 * compiles one text made of a network definition from a String field, some defineEvidence
 * statements and a closing run(DMP). The resulting beliefs are read from the store reached through
 * the static EDB.This(), under ROOT.ENGINES.DMP.NODES.<node>.BEL: per state via getNext for
 * discrete nodes, and as MU and SIGMA entries for continuous ones. The inherited check compares
 * each read value with the number passed as its second argument.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_Test extends Test {
	
	/**
	 * Calls printSet(true) on the EDB store once per instance, so it happens before any test
	 * method of that instance runs.
	 */
	public Hybrid_Test(){
		EDB.This().printSet( true );
	}
	
	
	
	/**
	 * One binary discrete root A (a1 0.8, a2 0.2), two independent continuous roots X and Y, and a
	 * child W whose linear Gaussian formula is picked by A's state. With X and Y at their prior
	 * means, W's mean under a1 is -3 - 0.5*3 + 2 = -2.5, and under a2 it is -3 + 3 - 1 = -1. test6
	 * observes W = -2 between the two.
	 */
	String mk_hybridTest_1d2c_bnet = new String(
		"defineNode(A, DescriptionA);" 
		+ "{ "
		+ "defineState(Discrete, a1, a2);"
		+ "p( A ) = " 
		+ "{ "
		+ "a1:0.8; "
		+ "a2:0.2; "
		+ "} "
		+ "}"
		
		+ "defineNode(X, DescriptionX);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( X ) = NormalDist( -3, 1 ); "
		+ "}"
		
		+ "defineNode(Y, DescriptionY);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( Y ) = NormalDist( 3, 0.5 ); "
		+ "}"
		
		+ "defineNode(W, DescriptionW);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( W | A, X, Y ) = " 
		+ "if( A == a1 " + " ){ "
		+ "X - 0.5*Y + NormalDist( 2, 1 ); "
		+ "} " 
		+ " else if( A == a2 " + " ){ "
		+ "X+Y + NormalDist( -1, 0.5 ); "
		+ "} " 
		+ "}"
		+ "");
	
	/**
	 * Same shape as mk_hybridTest_1d2c_bnet, except that A has a third state a3 (0.8, 0.1, 0.1,
	 * still summing to 1) and W gains a matching third branch, X+Y+NormalDist(10, 0.5).
	 */
	String mk_hybridTest_1d2c_bnet_2 = new String(
		"defineNode(A, DescriptionA);" 
		+ "{ "
		+ "defineState(Discrete, a1, a2, a3);"
		+ "p( A ) = " 
		+ "{ "
		+ "a1:0.8; "
		+ "a2:0.1; "
		+ "a3:0.1; "
		+ " } "
		+ "}"
		
		+ "defineNode(X, DescriptionX);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( X ) = NormalDist( -3, 1 ); "
		+ "}"
		
		+ "defineNode(Y, DescriptionY);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( Y ) = NormalDist( 3, 0.5 ); "
		+ "}"
		
		+ "defineNode(W, DescriptionW);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( W | A, X, Y ) = " 
		+ "if( A == a1 " + " ){ "
		+ "X - 0.5*Y + NormalDist( 2, 1 ); "
		+ "} " 
		+ " else if( A == a2 " + " ){ "
		+ "X+Y + NormalDist( -1, 0.5 ); "
		+ "} " 
		+ " else if( A == a3 " + " ){ "
		+ "X+Y + NormalDist( 10, 0.5 ); "
		+ "} " 
		+ "}"
		+ "");
	
	
	/**
	 * Unlike mk_hybridTest_1d2c_bnet, X here depends linearly on Y, so X's prior mean is 0.5*3 - 5
	 * = -3.5. X and Y are therefore linked both directly and through W.
	 */
	String mk_hybridTest_1d2c_connected = new String(
		"defineNode(A, DescriptionA);" 
		+ "{ "
		+ "defineState(Discrete, a1, a2);"
		+ "p( A ) = " 
		+ "{ "
		+ "a1:0.8; "
		+ "a2:0.2; "
		+ "} "
		+ "}"
		
		+ "defineNode(Y, DescriptionY);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( Y ) = NormalDist( 3, 0.5 ); "
		+ "}"
		
		+ "defineNode(X, DescriptionX);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( X | Y ) = 0.5* Y + NormalDist( -5, 1 ); "
		+ "}"
		
		+ "defineNode(W, DescriptionW);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( W | A, X, Y ) = " 
		+ "if( A == a1 " + " ){ "
		+ "X - 1.5*Y + NormalDist( 2, 1 ); "
		+ "} " 
		+ " else if( A == a2 " + " ){ "
		+ "2 * X + Y + NormalDist( -1, 0.5 ); "
		+ "} " 
		+ "}"
		+ "");
	
	
	/**
	 * A and B have states literally named 1 and 2, which is why the tests select beliefs with
	 * getNext("1"). W has one branch for each of the four (A, B) pairs, each a linear mix of X and
	 * Y plus its own Gaussian offset.
	 */
	String mk_hybridTest_2d2c_bnet = new String(
		"defineNode(A, DescriptionA);" 
		+ "{ "
		+ "defineState(Discrete, 1, 2);"
		+ "p( A ) = " 
		+ "{ "
		+ "1:0.8; "
		+ "2:0.2; "
		+ "}; "
		+ "}"
		
		+ "defineNode(B, DescriptionB);" 
		+ "{ "
		+ "defineState(Discrete, 1, 2);"
		+ "p( B ) = " 
		+ "{ "
		+ "1:0.3; "
		+ "2:0.7; "
		+ "} "
		+ "}"
		
		+ "defineNode(X, DescriptionX);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( X ) = NormalDist( -3, 1 ); "
		+ "}"
		
		+ "defineNode(Y, DescriptionY);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( Y ) = NormalDist( 3, 0.5 ); "
		+ "}"
		
		+ "defineNode(W, DescriptionW);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( W | A, B, X, Y ) = " 
		+ "if( A == 1 && B == 1" + " ){ "
		+ "X - 0.5*Y + NormalDist( 2, 1 ); "
		+ "} " 
		+ " else if( A == 2 && B == 1" + " ){ "
		+ "X+Y + NormalDist( 1, 1 ); "
		+ "} " 
		+ " else if( A == 1 && B == 2" + " ){ "
		+ "-1*X+Y + NormalDist( -2, 0.5 ); "
		+ "} " 
		+ " else if( A == 2 && B == 2 " + " ){ "
		+ "0.5*X+Y + NormalDist( 0, 0.5 ); "
		+ "} "
		+ "}"
		+ "");
	
	// Potential Dependency Problem
	String mk_hybridTest_3pdp_bnet = new String(
		"defineNode(A, DescriptionA);" 
		+ "{ "
		+ "defineState(Discrete, 1, 2);"
		+ "p( A ) = " 
		+ "{ "
		+ "1:0.8; "
		+ "2:0.2; "
		+ "} "
		+ "}"
		
		+ "defineNode(B, DescriptionB);" 
		+ "{ "
		+ "defineState(Discrete, 1, 2);"
		+ "p( B ) = " 
		+ "{ "
		+ "1:0.3; "
		+ "2:0.7; "
		+ "} "
		+ "}"
		
		+ "defineNode(C, DescriptionB);" 
		+ "{ "
		+ "defineState(Discrete, 1, 2);"
		+ "p( C ) = " 
		+ "{ "
		+ "1:0.6; "
		+ "2:0.4; "
		+ "} "
		+ "}"
		
		+ "defineNode(Z, DescriptionZ);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( Z | A, B, C ) = " 
		+ "if( A == 1 && B == 1 && C == 1" + " ){ "
		+ "NormalDist( 3, 1 ); "
		+ "} " 
		+ " else if( A == 2 && B == 1 && C == 1" + " ){ "
		+ "NormalDist( -1, 1 ); "
		+ "} " 
		+ " else if( A == 1 && B == 2 && C == 1" + " ){ "
		+ "NormalDist( 0, 1 ); "
		+ "} " 
		+ " else if( A == 2 && B == 2 && C == 1" + " ){ "
		+ "NormalDist( 1, 0.5 ); "
		+ "} "
		
		+ " else if( A == 1 && B == 1 && C == 2" + " ){ "
		+ "NormalDist( 2, 1 ); "
		+ "} " 
		+ " else if( A == 2 && B == 1 && C == 2" + " ){ "
		+ "NormalDist( -2, 1 ); "
		+ "} " 
		+ " else if( A == 1 && B == 2 && C == 2" + " ){ "
		+ "NormalDist( 0, 1 ); "
		+ "} " 
		+ " else if( A == 2 && B == 2 && C == 2" + " ){ "
		+ "NormalDist( 1, 0.5 ); "
		+ "} "		
		+ "}"
		
		+ "");
	

	/**
	 * A polytree with discrete A, B and C (C conditioned on A), the continuous chain U to X, a
	 * root Y, W conditioned on A, B, X and Y, Z conditioned only on A, and E conditioned on W.
	 * Prior means follow linearly: U is 30, X is 0.5*30 - 5 = 10, and Z is 0.8*3 + 0.2*(-1) = 2.2.
	 */
	String mk_hybridTest_polyCLG_bnet = new String(
		"defineNode(A, DescriptionA);" 
		+ "{ "
		+ "defineState(Discrete, a1, a2);"
		+ "p( A ) = " 
		+ "{ "
		+ "a1:0.8; "
		+ "a2:0.2; "
		+ "} "
		+ "}"
		
		+ "defineNode(B, DescriptionB);" 
		+ "{ "
		+ "defineState(Discrete, b1, b2);"
		+ "p( B ) = " 
		+ "{ "
		+ "b1:0.5; "
		+ "b2:0.5; "
		+ "} "
		+ "}"
		
		+ "defineNode(C, DescriptionC);" 
		+ "{ "
		+ "defineState(Discrete, c1, c2);"
		+ "p( C | A ) = " 
		+ "if( A == a1 )"
		+ " { "
		+ "c1:0.5; "
		+ "c2:0.5; "
		+ "} "
		
		+ "else if( A ==  a2 )"
		+ "{ "
		+ "c1:0.3; "
		+ "c2:0.7; "
		+ "} "
		+ "}"
		
		+ "defineNode(U, DescriptionU);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( U ) = NormalDist( 30, 1 ); "
		+ "}"
		
		+ "defineNode(X, DescriptionX);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( X | U ) = 0.5 * U + NormalDist( -5, 1 ); "
		+ "}"
		
		+ "defineNode(Y, DescriptionY);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( Y ) = NormalDist( 3, 1 ); "
		+ "}"
		
		+ "defineNode(W, DescriptionW);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( W | A, B, X, Y ) = " 
		+ "if( A == a1 && B == b1" + " ){ "
		+ "X - 0.5*Y + NormalDist( 5, 1 ); "
		+ "} " 
		+ " else if( A == a2 && B == b1" + " ){ "
		+ "X+Y + NormalDist( 20, 2 ); "
		+ "} " 
		+ " else if( A == a1 && B == b2" + " ){ "
		+ "-1*X+Y + NormalDist( 10, 1 ); "
		+ "} " 
		+ " else if( A == a2 && B == b2 " + " ){ "
		+ "0.5*X+Y + NormalDist( -5, 0.5 ); "
		+ "} "
		
		+ "defineNode(Z, DescriptionZ);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( Z | A ) = " 
		+ "if( A == a1 )"
		+ " { "
		+ "NormalDist( 3, 1 ); "
		+ "} "
		+ " else if( A == a2 )"
		+ "{ "
		+ "NormalDist( -1, 1 ); "
		+ "} " 
		+ "}"
		
		+ "defineNode(E, DescriptionE);"
		+ "{ "
		+ "defineState(Continuous);"
		+ "p( E | W ) = 0.5 * W + NormalDist( 0, 1 ); "
		+ "}"
		
		+ "}"
		
		
		+ "");
	

	// Discrete node B has three states
	String mk_hybridTest_polyCLG_bnet_2 = new String(
	"defineNode(A, DescriptionA);" 
	+ "{ "
	+ "defineState(Discrete, a1, a2);"
	+ "p( A ) = " 
	+ "{ "
	+ "a1:0.8; "
	+ "a2:0.2; "
	+ "} "
	+ "}"
	
	+ "defineNode(B, DescriptionB);" 
	+ "{ "
	+ "defineState(Discrete, b1, b2, b3);"
	+ "p( B ) = " 
	+ "{ "
	+ "b1:0.1; "
	+ "b2:0.2; "
	+ "b3:0.7; "
	+ "} "
	+ "}"
	
	+ "defineNode(C, DescriptionC);" 
	+ "{ "
	+ "defineState(Discrete, c1, c2);"
	+ "p( C | A ) = " 
	+ "if( A == a1 )"
	+ " { "
	+ "c1:0.5; "
	+ "c2:0.5; "
	+ "} "
	
	+ "else if( A ==  a2 )"
	+ "{ "
	+ "c1:0.3; "
	+ "c2:0.7; "
	+ "} "
	+ "}"
	
	+ "defineNode(U, DescriptionU);"
	+ "{ "
	+ "defineState(Continuous);"
	+ "p( U ) = NormalDist( 30, 1 ); "
	+ "}"
	
	+ "defineNode(X, DescriptionX);"
	+ "{ "
	+ "defineState(Continuous);"
	+ "p( X | U ) = 0.5 * U + NormalDist( -5, 1 ); "
	+ "}"
	
	+ "defineNode(Y, DescriptionY);"
	+ "{ "
	+ "defineState(Continuous);"
	+ "p( Y ) = NormalDist( 3, 1 ); "
	+ "}"
	
	+ "defineNode(W, DescriptionW);"
	+ "{ "
	+ "defineState(Continuous);"
	+ "p( W | A, B, X, Y ) = " 
	+ "if( A == a1 && B == b1" + " ){ "
	+ "X - 0.5*Y + NormalDist( 5, 1 ); "
	+ "} " 
	+ " else if( A == a2 && B == b1" + " ){ "
	+ "X+Y + NormalDist( 20, 2 ); "
	+ "} " 
	+ " else if( A == a1 && B == b2" + " ){ "
	+ "-1*X+Y + NormalDist( 10, 1 ); "
	+ "} " 
	+ " else if( A == a2 && B == b2 " + " ){ "
	+ "0.5*X+Y + NormalDist( -5, 0.5 ); "
	+ "} "

	+ " else if( A == a1 && B == b3" + " ){ "
	+ "-1*X+Y + NormalDist( 10, 1 ); "
	+ "} " 
	+ " else if( A == a2 && B == b3 " + " ){ "
	+ "0.5*X+Y + NormalDist( -5, 0.5 ); "
	+ "} "
	
	+ "defineNode(Z, DescriptionZ);"
	+ "{ "
	+ "defineState(Continuous);"
	+ "p( Z | A ) = " 
	+ "if( A == a1 )"
	+ " { "
	+ "NormalDist( 3, 1 ); "
	+ "} "
	+ " else if( A == a2 )"
	+ "{ "
	+ "NormalDist( -1, 1 ); "
	+ "} "
	+ "}"
	
	+ "defineNode(E, DescriptionE);"
	+ "{ "
	+ "defineState(Continuous);"
	+ "p( E | W ) = 0.5 * W + NormalDist( 0, 1 ); "
	+ "}"
	
	+ "}"
	
	
	+ "");

	
	/**
	 * Observes W = 2.1 on the two-discrete network. The expected beliefs show A's state 1 falling
	 * from its prior 0.8 to 0.539187 and B's state 1 falling from 0.3 to 0.1031, while X and Y
	 * move from their prior means of -3 and 3.
	 */
	public void test_mk_hybridTest_2d2c_bnet(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// Network text, evidence statements and run(DMP) are joined into one string and compiled
		// in a single call.
		cpsCompiler.compile( mk_hybridTest_2d2c_bnet
				+ "defineEvidence( W, 2.1 );"
				+ "run(DMP);"	);

		// Selects the belief of the state named 1, not an index.
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.A.BEL" )
				.getNext("1")
				.getData(),
				0.539187 );
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.B.BEL" )
				.getNext("1")
				.getData(),
				0.1031);
		// MU and SIGMA are separate entries under BEL; each is read through getMatrixData and
		// converted with Double.valueOf before comparing.
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.X.BEL.MU")
				.getMatrixData()),
				-2.35272);
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA")
				.getMatrixData()),
				0.740484);
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU")
				.getMatrixData()),
				2.85225);
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA")
				.getMatrixData()),
				0.476438);
	}

	/**
	 * Adds Y = 1 to the W evidence. With Y fixed, A's state 1 belief rises to 0.987984, and X's
	 * SIGMA narrows from 0.740484 in the W-only test to 0.419442.
	 */
	public void test_mk_hybridTest_2d2c_bnet_2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile( mk_hybridTest_2d2c_bnet
				+ "defineEvidence( W, 2.1 );"
				+ "defineEvidence( Y, 1 );"
				+ "run(DMP);"	);

		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.A.BEL" )
				.getNext("1")
				.getData(),
				0.987984 );
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.B.BEL" )
				.getNext("1")
				.getData(),
				0.0224057);
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.X.BEL.MU")
				.getMatrixData()),
				-3.02003);
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA")
				.getMatrixData()),
				0.419442);
	}
	
	/**
	 * Only Z = 1.2 is observed, so all three discrete parents are updated through Z's
	 * eight-component mixture. A's state 1 moves from its prior 0.8 to 0.657008, B's from 0.3 to
	 * 0.179942 and C's from 0.6 to 0.548202.
	 */
	public void test_mk_hybridTest_3pdp_bnet(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile( mk_hybridTest_3pdp_bnet 
				+ "defineEvidence( Z, 1.2 );"
				+ "run(DMP);"	);
		
		
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.A.BEL" )
				.getNext("1")
				.getData(),
				0.657008 );
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.B.BEL" )
				.getNext("1")
				.getData(),
				0.179942);
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.C.BEL" )
				.getNext("1")
				.getData(),
				0.548202);

	}
	
	/**
	 * With C = 1 observed, Z is a mixture over A and B with weights 0.24, 0.06, 0.56 and 0.14 for
	 * means 3, -1, 0 and 1. Its MU is therefore 0.72 - 0.06 + 0 + 0.14 = 0.8.
	 */
	public void test_mk_hybridTest_3pdp_bnet_2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile( mk_hybridTest_3pdp_bnet 
				+ "defineEvidence( C, 1 );"
				+ "run(DMP);"	);
		
		
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.Z.BEL.MU")
				.getMatrixData()),
				0.8);
		// 2.65 is the weighted second NormalDist arguments (0.24 + 0.06 + 0.56 + 0.14*0.5 = 0.93)
		// plus the spread of the means (2.36 - 0.8^2 = 1.72). That fits both SIGMA and that
		// argument being variances.
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.Z.BEL.SIGMA")
				.getMatrixData()),
				2.65);
	}
	
	
	
	/**
	 * Observes Z = 0.5 and E = 3.0 on the polytree network, and reads A, B and C with the
	 * argument-free getNext().
	 */
	public void test_mk_hybridTest_polyCLG_bnet(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile( mk_hybridTest_polyCLG_bnet
				+ "defineEvidence( Z, 0.5 );"
				+ "defineEvidence( E, 3.0 );"
				+ "run(DMP);"	);
		
		
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.A.BEL" )
				.getNext()
				.getData(),
				0.367007 );
		
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.B.BEL" )
				.getNext()
				.getData(),
				0.00928248);
		
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.C.BEL" )
				.getNext()
				.getData(),
				0.373401);
		
		
		// U reaches the evidence only through X and then W and E, so it barely moves from its
		// prior of 30 and 1.
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.U.BEL.MU")
				.getMatrixData()),
				30.0023);
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.U.BEL.SIGMA")
				.getMatrixData()),
				1.00944);
		
		// With no evidence, X would have MU 10 and SIGMA 0.25*1 + 1 = 1.25; the evidence on E
		// shifts it to 10.0058 and 1.30898.
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.X.BEL.MU")
				.getMatrixData()),
				10.0058);
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA")
				.getMatrixData()),
				1.30898);
		
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU")
				.getMatrixData()),
				3.48009);
		
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA")
				.getMatrixData()),
				0.843881);
		
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU")
				.getMatrixData()),
				4.14392);
		
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA")
				.getMatrixData()),
				1.87595);
		
		
			}
	

	/**
	 * Observes only Y = 4 on mk_hybridTest_polyCLG_bnet. Y meets the other nodes only at W, and
	 * neither W nor its child E is observed, so A, B, C, U, X and Z keep their priors. For
	 * example, C = 0.8*0.5 + 0.2*0.3 = 0.46.
	 */
	public void test_mk_hybridTest_polyCLG_bnet_2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile( mk_hybridTest_polyCLG_bnet
				+ "defineEvidence( Y, 4 );"
				+ "run(DMP);"	);
		
		
		// These three expectations equal first-state priors (a1 0.8, b1 0.5, c1 0.46), so the
		// argument-free getNext() yields the first state's belief here.
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.A.BEL" )
				.getNext()
				.getData(),
				0.8 );
		
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.B.BEL" )
				.getNext()
				.getData(),
				0.5);
		
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.C.BEL" )
				.getNext()
				.getData(),
				0.46);
		
		
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.U.BEL.MU")
				.getMatrixData()),
				30.0);
		
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.U.BEL.SIGMA")
				.getMatrixData()),
				1.0);
		
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.X.BEL.MU")
				.getMatrixData()),
				10.0);
		
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA")
				.getMatrixData()),
				1.25);
		
		// The weighted mean of W's four branches at X = 10 and Y = 4, with weights from P(A)*P(B):
		// 0.4*13 + 0.1*34 + 0.4*4 + 0.1*4 = 10.6.
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.W.BEL.MU")
				.getMatrixData()),
				10.6);
		
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA")
				.getMatrixData()),
				81.0463);
		
		// Z depends only on A, which keeps its prior. So MU = 0.8*3 + 0.2*(-1) = 2.2, and SIGMA =
		// 1 + (0.8*9 + 0.2*1 - 2.2^2) = 3.56.
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.Z.BEL.MU")
				.getMatrixData()),
				2.2);

		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.Z.BEL.SIGMA")
				.getMatrixData()),
				3.56);
		
		// E is 0.5*W plus NormalDist(0, 1), so MU = 0.5*10.6 = 5.3 and SIGMA = 0.25*81.0463 + 1 ≈
		// 21.2616. This ties E's checks to W's.
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.E.BEL.MU")
				.getMatrixData()),
				5.3);

		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.E.BEL.SIGMA")
				.getMatrixData()),
				21.2616);
		
		
		
	}


	/**
	 * Fixes A = a1 and observes Z = 2 on the polytree network; it only runs the inference and
	 * makes no checks.
	 */
	public void test7(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile( mk_hybridTest_polyCLG_bnet
				+ "defineEvidence( A, a1 );"
				+ "defineEvidence( Z, 2 );"
				+ "run(DMP);"	);
		
		
	}

	/**
	 * Uses the network whose B has three states, with B = b1 and Z = 2 observed; it makes no
	 * checks.
	 */
	public void test8(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile( mk_hybridTest_polyCLG_bnet_2
				+ "defineEvidence( B, b1 );"
				+ "defineEvidence( Z, 2 );"
				+ "run(DMP);"	);
		
		
	}

	/**
	 * Runs the one-discrete network with W = -2 observed and makes no checks.
	 */
	public void test6(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile( mk_hybridTest_1d2c_bnet
				+ "defineEvidence( W, -2 );"
				+ "run(DMP);"	);
		
		
	}

	/**
	 * Same input and same expected values as test_mk_hybridTest_2d2c_bnet_2.
	 */
	public void test62(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile( mk_hybridTest_2d2c_bnet
				+ "defineEvidence( W, 2.1 );"
				+ "defineEvidence( Y, 1 );"
				+ "run(DMP);"	);


		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.A.BEL" )
				.getNext("1")
				.getData(),
				0.987984 );
		check( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.B.BEL" )
				.getNext("1")
				.getData(),
				0.0224057);
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.X.BEL.MU")
				.getMatrixData()),
				-3.02003);
		check( Double.valueOf( EDB
				.This()
				.get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA")
				.getMatrixData()),
				0.419442);
		
	}

	
	/**
	 * Runs five checked tests in sequence, each with its own compiler.
	 * test_mk_hybridTest_polyCLG_bnet_2, test62 and test6 to test8 are not part of the sequence.
	 */
	public void test_final(){
	
		test_mk_hybridTest_2d2c_bnet();
		test_mk_hybridTest_2d2c_bnet_2();
		test_mk_hybridTest_3pdp_bnet();
		test_mk_hybridTest_3pdp_bnet_2();
		test_mk_hybridTest_polyCLG_bnet();
	}

	/**
	 * Runs exactly the sequence in test_final.
	 */
	public void test_All(){
		test_final();
	}
	
	/**
	 * Constructing the instance triggers printSet(true); after that only
	 * test_mk_hybridTest_polyCLG_bnet runs.
	 */
	public static void main( String args[] ){
		Hybrid_Test t = new Hybrid_Test();
		t.test_mk_hybridTest_polyCLG_bnet();
		
		
	
	}
}
