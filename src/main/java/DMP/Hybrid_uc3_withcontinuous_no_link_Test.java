/*
 * Builds a hybrid network of three discrete nodes and five continuous ones as a single script
 * string. The discrete nodes are True/False, and the continuous nodes follow normal or functional
 * conditionals. Each test appends zero or more defineEvidence statements and a run(DMP) command to
 * that string, and compiles the result with a freshly initialised CPSCompilerMain. The test then
 * reads the posterior beliefs from the shared EDB store by path and compares each one with a
 * precomputed value using the inherited check. test_final runs the twelve checked scenarios in
 * order, and main runs one unchecked scenario.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

/**
 * Each test method stands alone and builds its own compiler, so the tests can run singly or in
 * sequence through test_final.
 */
public class Hybrid_uc3_withcontinuous_no_link_Test extends Test {

	String file = "";

	protected Hybrid_uc3_withcontinuous_no_link_Test () {
	}

	/**
	 * hasAggressiveBehavior is the only root, and the other two discrete nodes and speedChange and
	 * turnRate depend on it directly. The other three continuous nodes are functions of
	 * speedChange, turnRate or both, plus normal noise. The second NormalDist argument acts as a
	 * variance: for speedChange, the mixture variance 1 + 0.4·0.6·(8−5)² = 3.16 is the value that
	 * test1 checks for SIGMA.
	 */
	String mk_uc3_withcontinuous_no_link_bnet = new String (
			"defineNode(hasAggressiveBehavior, DescriptionA);"  +
					"{ defineState(Discrete, True, False);"  +
					"p( hasAggressiveBehavior ) = { True:0.4; False:0.6; } }"  +
					"defineNode(hasWeaponVisible, DescriptionB);"  +
					"{ defineState(Discrete, True, False);"  +
					"p( hasWeaponVisible | hasAggressiveBehavior ) = if( hasAggressiveBehavior == True ) { True:0.7; False:0.3; } else if( hasAggressiveBehavior ==  False ){ True:0.05; False:0.95; } }"  +
					"defineNode(isJettisoningCargo, DescriptionB);"  +
					"{ defineState(Discrete, True, False);"  +
					"p( isJettisoningCargo | hasAggressiveBehavior ) = if( hasAggressiveBehavior == True ) { True:0.25; False:0.75; } else if( hasAggressiveBehavior ==  False ){ True:0.02; False:0.98; } }"  +
					"defineNode(speedChange, DescriptionZ);" +
					"{ defineState(Continuous);"	+
					"p( speedChange | hasAggressiveBehavior ) = if( hasAggressiveBehavior == True ) { NormalDist(5,1); }  else if( hasAggressiveBehavior == False ){ NormalDist(8,1); } }"	+
					"defineNode(turnRate, DescriptionZ);"  +
					"{ defineState(Continuous); "	+
					"p( turnRate | hasAggressiveBehavior ) = if( hasAggressiveBehavior == True ) { NormalDist(15, 3); }  else if( hasAggressiveBehavior == False ){ NormalDist(10, 3); } }"	+
					"defineNode(propellerTurnCount, DescriptionE);" +
					"{ defineState(Continuous);"  +
					"p( propellerTurnCount | speedChange ) = 0.5*Exp(speedChange, e) + NormalDist( 0, 1 ); }"  +
					"defineNode(shipRCSchange, DescriptionE);"  +
					"{ defineState(Continuous);"  +
					"p( shipRCSchange | turnRate ) =0.5*Root(turnRate, 2) + NormalDist( 0, 1 ); }"  +
					"defineNode(cavitation, DescriptionE);"  + 
					"{ defineState(Continuous);"  +
					"p( cavitation | speedChange,turnRate ) =  speedChange - 0.5* Log( turnRate, e ) +  NormalDist( 5, 3 );}"  
			);

	/**
	 * With no evidence, every belief is a prior marginal, so the discrete values can be traced by
	 * hand from the tables in the script.
	 */
	public void test1 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		// The script must end with run(DMP) after any evidence, because the checked beliefs sit
		// under the ROOT.ENGINES.DMP path that the run fills.
		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet + "run(DMP);" );
		// For a discrete node, the entry after the head of BEL holds the probability of True. For
		// the root this is the prior 0.4.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.4);
		// Traced as 0.4·0.7 + 0.6·0.05 = 0.28 + 0.03 = 0.31.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL" ).getNext ().getData (), 0.31);
		// Traced as 0.4·0.25 + 0.6·0.02 = 0.1 + 0.012 = 0.112.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL" ).getNext ().getData (), 0.112);
		// The mean of the two-component mixture is 0.4·5 + 0.6·8 = 6.8.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU" ).getMatrixData (), 6.8);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA" ).getMatrixData (), 3.16);
		// The mean is 0.4·15 + 0.6·10 = 12.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU" ).getMatrixData (), 12d);
		// The variance is 3 + 0.4·0.6·(15−10)² = 3 + 6 = 9, and SIGMA holds this variance rather
		// than a standard deviation.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA" ).getMatrixData (), 9d);
		// A first-order estimate, 6.8 − 0.5·ln 12 + 5 ≈ 10.56, lands close to the expected
		// 10.5737. The log term is not linear, so the two do not match exactly.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU" ).getMatrixData (), 10.5737);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA" ).getMatrixData (), 6.17663);
		// A first-order estimate, 0.5·√12 ≈ 1.73, is close to the expected value. The SIGMA of
		// about 1.047 is the noise variance 1 plus 0.25·(9/48) ≈ 0.047 carried through the square
		// root.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU" ).getMatrixData (), 1.71835);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA" ).getMatrixData (), 1.04732);
		// Because Exp is convex and speedChange has a variance of 3.16, the mean lies far above
		// 0.5·e^6.8 ≈ 449, and the variance runs into the millions.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU" ).getMatrixData (), 1468.2731);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA" ).getMatrixData (), 5105276.66598);

	}

	/**
	 * This test gives evidence only on cavitation, the child of both speedChange and turnRate, so
	 * the evidence flows back to the root through both parents.
	 */
	public void test2 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		// The evidence node itself is not read back. Only the other nodes' beliefs are checked.
		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet + "defineEvidence( cavitation, 8 );" + "run(DMP);" );
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.775025);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL" ).getNext ().getData (), 0.553766);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL" ).getNext ().getData (), 0.198256);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU" ).getMatrixData (), 5.33322);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA" ).getMatrixData (), 1.63506);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU" ).getMatrixData (), 13.8753);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA" ).getMatrixData (), 7.35903);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU" ).getMatrixData (), 1.85267);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA" ).getMatrixData (), 1.03645);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU" ).getMatrixData (), 259.027);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA" ).getMatrixData (), 243683.159800);

	}

	/**
	 * Fixing speedChange collapses the spread of propellerTurnCount to its own noise term.
	 */
	public void test3 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		// Root posterior traced: the likelihood ratio N(6.997;5,1)/N(6.997;8,1) = exp(−(1.997² −
		// 1.003²)/2) ≈ 0.225. This gives 0.4·0.225/(0.09 + 0.6) ≈ 0.1304.
		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet + "defineEvidence( speedChange, 6.99739 );" + "run(DMP);" );
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.130375);
		// Traced as 0.1304·0.7 + 0.8696·0.05 ≈ 0.1348.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL" ).getNext ().getData (), 0.134744);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL" ).getNext ().getData (), 0.0499862);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU" ).getMatrixData (), 10.6519);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA" ).getMatrixData (), 5.83443);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU" ).getMatrixData (), 10.8268);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA" ).getMatrixData (), 3.01226);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU" ).getMatrixData (), 1.62179);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA" ).getMatrixData (), 1.03284);
		// Traced as 0.5·e^6.99739 ≈ 0.5·1093.77 ≈ 546.89, because the added NormalDist(0,1) has a
		// mean of zero.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU" ).getMatrixData (), 546.88733);
		// The only variance left is the noise variance of 1, since speedChange is fixed.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA" ).getMatrixData (), 1.0d);

	}

	/**
	 * This test gives evidence on turnRate, the parent of shipRCSchange and cavitation and a child
	 * of the root.
	 */
	public void test4 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		// Root posterior traced with variance 3: exp(−0.2426²/6) ≈ 0.990 against exp(−5.2426²/6) ≈
		// 0.0103. This gives 0.396/(0.396 + 0.006) ≈ 0.9847.
		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet + "defineEvidence( turnRate, 15.2426 );" + "run(DMP);" );
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.984716);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL" ).getNext ().getData (), 0.690065);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL" ).getNext ().getData (), 0.246485);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU" ).getMatrixData (), 5.04585);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA" ).getMatrixData (), 1.13545);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU" ).getMatrixData (), 8.6838);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA" ).getMatrixData (), 4.13545);
		// Traced as 0.5·√15.2426 ≈ 0.5·3.904 ≈ 1.952.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU" ).getMatrixData (), 1.95209);
		// With turnRate fixed, only the unit noise variance remains.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA" ).getMatrixData (), 1.0d);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU" ).getMatrixData (), 152.319);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA" ).getMatrixData (), 190951.494);

	}

	/**
	 * This test gives evidence on shipRCSchange, which reaches the root only through turnRate.
	 */
	public void test5 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		// The evidence value is near the shipRCSchange prior, so every posterior stays close to
		// the test1 values.
		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet + "defineEvidence( shipRCSchange, 3.42548 );" + "run(DMP);" );
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.459848);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL" ).getNext ().getData (), 0.348901);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL" ).getNext ().getData (), 0.125765);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU" ).getMatrixData (), 6.62046);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA" ).getMatrixData (), 3.23549);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU" ).getMatrixData (), 12.4467);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA" ).getMatrixData (), 9.15093);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU" ).getMatrixData (), 10.3753);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA" ).getMatrixData (), 6.25164);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU" ).getMatrixData (), 1333.58);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA" ).getMatrixData (), 4761383.12022);

	}

	/**
	 * The evidence on propellerTurnCount almost pins speedChange, because the deterministic Exp
	 * term dominates the unit noise.
	 */
	public void test6 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		// Inverting 0.5·e^s = 2940.77 gives s = ln 5881.54 ≈ 8.6796, which is the speedChange mean
		// checked below.
		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet + "defineEvidence( propellerTurnCount, 2940.77 );" + "run(DMP);" );
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.000963292);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL" ).getNext ().getData (), 0.0506261);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL" ).getNext ().getData (), 0.0202216);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU" ).getMatrixData (), 8.67958);
		// The variance is near zero, so the expected value is given in exponent notation and not
		// rounded to zero.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA" ).getMatrixData (), 1.15632e-07);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU" ).getMatrixData (), 10.0048);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA" ).getMatrixData (), 3.02406);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU" ).getMatrixData (), 12.5359);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA" ).getMatrixData (), 3.00827);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU" ).getMatrixData (), 1.57544);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA" ).getMatrixData (), 1.01927);

	}

	/**
	 * This test combines a fixed parent, speedChange, with evidence on its child cavitation, which
	 * mainly informs turnRate and the root.
	 */
	public void test7 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		// Each evidence statement is its own script statement, and all of them must come before
		// run(DMP).
		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet + "defineEvidence( speedChange, 6.50139 );" 
				+ 	"defineEvidence( cavitation, 11.2331 );"
				+ "run(DMP);" );
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.407658);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL" ).getNext ().getData (), 0.314978);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL" ).getNext ().getData (), 0.113761);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU" ).getMatrixData (), 12.0606);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA" ).getMatrixData (), 9.01491);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU" ).getMatrixData (), 1.72277);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA" ).getMatrixData (), 1.04725);
		// Traced as 0.5·e^6.50139 ≈ 0.5·666.07 ≈ 333.03, with only the unit noise variance left.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU" ).getMatrixData (), 333.0334);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA" ).getMatrixData (), 1.00d);

	}

	/**
	 * This test mixes discrete evidence (a state name) with continuous evidence (a number) in the
	 * same script.
	 */
	public void test8 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		// Discrete evidence names one of the states declared by defineState, here True.
		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet 
				+ "defineEvidence( hasWeaponVisible, True );" 
				+ "defineEvidence( cavitation, 8.80015 );" 
				+ "run(DMP);" );
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.962765);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL" ).getNext ().getData (), 0.241436);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU" ).getMatrixData (), 5.11955);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA" ).getMatrixData (), 0.931956);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU" ).getMatrixData (), 14.8154);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA" ).getMatrixData (), 3.8962);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU" ).getMatrixData (), 1.92);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA" ).getMatrixData (), 1.01746);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU" ).getMatrixData (), 144.211);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA" ).getMatrixData (), 75783.3194);

	}

	/**
	 * This test is the discrete-plus-continuous pattern of test8, but the continuous evidence is
	 * on shipRCSchange instead of cavitation.
	 */
	public void test9 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		// hasWeaponVisible = True alone would raise the root to 0.28/0.31 ≈ 0.90. The
		// shipRCSchange reading then shifts this slightly, to the expected 0.906.
		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet 
				+ "defineEvidence( hasWeaponVisible, True );" 
				+ "defineEvidence( shipRCSchange, 1.579 );" 
				+ "run(DMP);" );
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.906484);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL" ).getNext ().getData (), 0.228491);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU" ).getMatrixData (), 5.28055);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA" ).getMatrixData (), 1.76293);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU" ).getMatrixData (), 14.5238);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA" ).getMatrixData (), 5.00816);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU" ).getMatrixData (), 8.94943);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA" ).getMatrixData (), 4.77029);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU" ).getMatrixData (), 328.386);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA" ).getMatrixData (), 1049155.3287);

	}

	/**
	 * This test puts evidence on all three functional leaves at once, and the expected values fix
	 * only the discrete nodes and the two parents.
	 */
	public void test10 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet 
				+ "defineEvidence( cavitation, 12.166 );" 
				+ "defineEvidence( shipRCSchange, 1.45468 );" 
				+ "defineEvidence( propellerTurnCount, 1281.82 );" 
				+ "run(DMP);" );
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.0115773);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasWeaponVisible.BEL" ).getNext ().getData (), 0.0575252);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.isJettisoningCargo.BEL" ).getNext ().getData (), 0.0226628);
		// Inverting 0.5·e^s = 1281.82 gives s = ln 2563.64 ≈ 7.849. The propellerTurnCount reading
		// dominates the other two leaves here.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU" ).getMatrixData (), 7.84918);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA" ).getMatrixData (), 6.08619e-07);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU" ).getMatrixData (), 10.1045);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA" ).getMatrixData (), 3.22317);

	}

	/**
	 * With only discrete evidence on two children of the root, the root posterior can be traced
	 * exactly.
	 */
	public void test11 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		// The joint likelihoods are 0.4·0.7·0.25 = 0.07 for True and 0.6·0.05·0.02 = 0.0006 for
		// False.
		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet 
				+ "defineEvidence( hasWeaponVisible, True );" 
				+ "defineEvidence( isJettisoningCargo, True );" 
				+ "run(DMP);" );
		// Traced as 0.07/(0.07 + 0.0006) ≈ 0.9915.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.991501);
		// Traced as 0.9915·5 + 0.0085·8 ≈ 5.0255, because speedChange mixes its two means by the
		// root posterior.
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU" ).getMatrixData (), 5.02550);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA" ).getMatrixData (), 1.07584);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU" ).getMatrixData (), 14.9575);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA" ).getMatrixData (), 3.21066);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.MU" ).getMatrixData (), 8.67663);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.cavitation.BEL.SIGMA" ).getMatrixData (), 4.07971);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU" ).getMatrixData (), 1.93019);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA" ).getMatrixData (), 1.01375);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU" ).getMatrixData (), 137.048);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA" ).getMatrixData (), 113591.121);

	}

	/**
	 * This test adds cavitation evidence to the evidence of test11, so the expected values show
	 * the extra shift on top of a root that is already near certain.
	 */
	public void test12 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet 
				+ "defineEvidence( hasWeaponVisible, True );" 
				+ "defineEvidence( isJettisoningCargo, True );" 
				+ "defineEvidence( cavitation, 9.87676 );" 
				+ "run(DMP);" );
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior.BEL" ).getNext ().getData (), 0.993195);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.MU" ).getMatrixData (), 5.32152);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.speedChange.BEL.SIGMA" ).getMatrixData (), 0.784475);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.MU" ).getMatrixData (), 14.9763);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.turnRate.BEL.SIGMA" ).getMatrixData (), 3.16794);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.MU" ).getMatrixData (), 1.93147);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.shipRCSchange.BEL.SIGMA" ).getMatrixData (), 1.01351);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.MU" ).getMatrixData (), 151.871);
		check (EDB.This ().get ( "ROOT.ENGINES.DMP.NODES.propellerTurnCount.BEL.SIGMA" ).getMatrixData (), 38610.9887);

	}

	/**
	 * The twelve checked scenarios run in a fixed order, with each one building and compiling its
	 * own network before its checks.
	 */
	public void test_final () {
		test1 ();
		test2 ();
		test3 ();
		test4 ();
		test5 ();
		test6 ();
		test7 ();
		test8 ();
		test9 ();
		test10 ();
		test11 ();
		test12 ();
	}

	/**
	 * Delegates to test_final, so both entry points run the same twelve scenarios.
	 */
	public void test_All () {
		test_final ();
	}

	/**
	 * Compiles the test3 evidence scenario but checks nothing, which leaves the beliefs in EDB for
	 * inspection.
	 */
	public void test121 () {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler ();

		cpsCompiler.compile ( mk_uc3_withcontinuous_no_link_bnet + 
				"defineEvidence( speedChange, 6.99739 );" + "run(DMP);" );
	}

	/**
	 * Runs only the unchecked scenario, not the checked tests.
	 */
	public static void main (String[] args) {
		// printSet(true) is called on the shared store before any network is compiled.
		EDB.This ().printSet ( true );
		Hybrid_uc3_withcontinuous_no_link_Test u = new Hybrid_uc3_withcontinuous_no_link_Test ();
		u.test121 ();
	}
}
