/*
 * Builds a script in the compiler's modelling language for a hybrid network of three True/False
 * nodes and five continuous nodes. It compiles the script with CPSCompilerMain and checks the
 * beliefs left in the shared EDB store. Each test makes a fresh compiler and calls InitCompiler.
 * It then appends zero or more defineEvidence statements and run(DMP) to the shared model text,
 * and compiles the whole string in one call. Results are read back by dotted paths under
 * ROOT.ENGINES.DMP.NODES: a discrete node's .BEL list yields P(True), and a continuous node's
 * .BEL.MU and .BEL.SIGMA yield a mean and a spread that the expected numbers show to be a
 * variance. test_final runs the twelve cases in order, and main reaches them through test_All.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

/**
 * Extends Test for its check helper, which every assertion here calls with the value read from EDB
 * first and the expected number second.
 */
public class Hybrid_uc3_withcontinuous_bnet_8_Test extends Test {

    String         file   = "";
    
    /**
     * Takes no arguments and does no work; main builds its instance through it, which is allowed
     * because main sits in the same class.
     */
    protected Hybrid_uc3_withcontinuous_bnet_8_Test() {}

    // Hybrid network: three discrete nodes and five continuous nodes
    String mk_uc3_withcontinuous_bnet_8 = new String("defineNode(hasAggressiveBehavior, DescriptionA);"
																    + "{"
																    + " defineState(Discrete, True, False);"
																    + "p( hasAggressiveBehavior ) = {"
																    + " True:0.4;"
																    + " False:0.6;"
																    + " }"
																    + " }"
																    + "defineNode(hasWeaponVisible, DescriptionB);"
																    + "{"
																    + " defineState(Discrete, True, False);"
																    + "p( hasWeaponVisible | hasAggressiveBehavior ) = "
																    + "if( hasAggressiveBehavior == True ) {"
																    + " True:0.7;"
																    + " False:0.3;"
																    + " } else if( hasAggressiveBehavior ==  False ){"
																    + " True:0.05;"
																    + " False:0.95;"
																    + " }"
																    + " }"
																    + "defineNode(isJettisoningCargo, DescriptionB);"
																    + "{"
																    + " defineState(Discrete, True, False);"
																    + "p( isJettisoningCargo | hasAggressiveBehavior ) = "
																    + "if( hasAggressiveBehavior == True ) {"
																    + " True:0.25;"
																    + " False:0.75;"
																    + " } else if( hasAggressiveBehavior ==  False ){"
																    + " True:0.02;"
																    + " False:0.98;"
																    + " }"
																    + " }"
																    + "defineNode(speedChange, DescriptionZ);"
																    + "{"
																    + " defineState(Continuous);"
																    + "p( speedChange | hasAggressiveBehavior ) = "
																    + "if( hasAggressiveBehavior == True ) {"
																    + " NormalDist(5,1);"
																    + " } " + " else if( hasAggressiveBehavior == False ){"
																    + " NormalDist(2,2);"
																    + " }"
																    + " }"
																    + "defineNode(turnRate, DescriptionZ);"
																    + "{"
																	    + " defineState(Continuous);"
																	    + " p( turnRate | hasAggressiveBehavior ) = "
																	    + "if( hasAggressiveBehavior == True ) {"
																	    + " NormalDist(8, 1);"
																	    + " } "
																	    + " else if( hasAggressiveBehavior == False ){"
																	    + " NormalDist(4, 3);"
																	    + " }"
																	    + " }" 
																	    + "defineNode(propellerTurnCount, DescriptionE);"
																	    + "{"
																	    + " defineState(Continuous);"
																	    + "p( propellerTurnCount | speedChange ) = "
																	    + "Root(Exp( speedChange, e),2)+ NormalDist( 0, 0.5 );  "
																	    + "}"
																	    + "defineNode(shipRCSchange, DescriptionE);"
																	    + "{"
																	    + " defineState(Continuous);"
																	    + "p( shipRCSchange | turnRate ) = "
																	    + " Log(turnRate, e)*0.5 + NormalDist( 0, 0.1 );"
																	    + " }"
																	    + "defineNode(cavitation, DescriptionE);"
																	    + "{"
																	    + " defineState(Continuous);"
																	    + "p( cavitation | speedChange,turnRate ) = "
																	    + "Root(Exp( speedChange, e ),2) -1* turnRate +  NormalDist( 0, 0.1 );"
																	    + "}"
																		);
    
    /**
     * Compiles the model with no evidence, so every expected value is a prior marginal that can be
     * derived by hand from the tables in the model text.
     */
    public void test1()     
    {
    	
         // InitCompiler runs before compile; every test repeats this pair, so no test reuses
         // another test's compiler object.
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         // With no evidence appended, only run(DMP) follows the model; DMP is the same name that
         // appears in every EDB path read below.
         String expl_test_con = mk_uc3_withcontinuous_bnet_8     
                         + "run(DMP);";
         // The node definitions, any evidence and the run command all go through this single
         // compile call, and every EDB read in the method follows it.
         cpsCompiler.compile(expl_test_con); 
         
     	 // getNext() on the .BEL entry reaches the True probability, which here is the prior 0.4
     	 // given for hasAggressiveBehavior.
     	 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior" + ".BEL").getNext().getData(), 0.4d);
     	 // Marginalising over the parent gives 0.4 × 0.7 + 0.6 × 0.05 = 0.28 + 0.03 = 0.31.
     	 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible" + ".BEL").getNext().getData(), 0.31d);  
     	 // Marginalising over the parent gives 0.4 × 0.25 + 0.6 × 0.02 = 0.1 + 0.012 = 0.112.
     	 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo" + ".BEL").getNext().getData(), 0.112d);
     	
     	 // The mixture mean is 0.4 × 5 + 0.6 × 2 = 2 + 1.2 = 3.2.
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.MU").getMatrixData()), 3.2d);  
     	 // 3.76 matches the mixture variance if the second NormalDist argument is read as a
     	 // variance: 0.4 × 1 + 0.6 × 2 = 1.6, plus the spread of the means 0.4 × 25 + 0.6 × 4 −
     	 // 3.2² = 12.4 − 10.24 = 2.16.
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.SIGMA").getMatrixData()), 3.76d); 
         // The mixture mean is 0.4 × 8 + 0.6 × 4 = 3.2 + 2.4 = 5.6.
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.MU").getMatrixData()), 5.6d);  	 
     	 // The variance follows the same rule as speedChange: 0.4 × 1 + 0.6 × 3 = 2.2, plus 0.4 ×
     	 // 64 + 0.6 × 16 − 5.6² = 35.2 − 31.36 = 3.84, giving 6.04.
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.SIGMA").getMatrixData()), 6.04d); 
         // cavitation depends on both continuous parents through a nonlinear term, so its mean and
         // variance cannot be read off one table row like the nodes above.
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.MU").getMatrixData()), 2.01345d);  	 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.SIGMA").getMatrixData()), 59.8148d); 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.MU").getMatrixData()), 0.794939d);  	 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.SIGMA").getMatrixData()), 0.184585d); 
     	 // Root(Exp(x, e), 2) is the square root of e raised to x, that is e^(x/2); the expected
     	 // mean comes from pushing the whole speedChange mixture through that curve.
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.MU").getMatrixData()), 7.58177d); 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.SIGMA").getMatrixData()), 50.5795d); 
     	  	
     	 
     	 
     }
    
    /**
     * Observes only cavitation, so every other belief changes by reasoning backwards from a
     * descendant to its ancestors.
     */
    public void test2()     
    {
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         // In every test that has evidence, the defineEvidence statements sit between the model
         // text and run(DMP).
         String test = mk_uc3_withcontinuous_bnet_8
         				+ "defineEvidence( cavitation, 2 );"
                         + "run(DMP);";
         
         cpsCompiler.compile(test);                  
         // Observing cavitation = 2 lowers P(hasAggressiveBehavior = True) from the prior 0.4 to
         // 0.270988.
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior" + ".BEL").getNext().getData(), 0.270988d);
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible" + ".BEL").getNext().getData(), 0.226142d);
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo" + ".BEL").getNext().getData(), 0.0823272d);
         
      	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.MU").getMatrixData()), 3.59792d);  	 
         // The speedChange variance drops from the prior 3.76 to 0.566632, because the observed
         // cavitation constrains the square-root term that speedChange feeds.
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.SIGMA").getMatrixData()), 0.566632d); 
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.MU").getMatrixData()), 4.64939d);  	 
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.SIGMA").getMatrixData()), 5.94435d); 
     	
     	 // shipRCSchange is not observed, but it still shifts from its prior, because the evidence
     	 // reaches it through turnRate.
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.MU").getMatrixData()), 0.683106d);  	 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.SIGMA").getMatrixData()), 0.204379d); 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.MU").getMatrixData()), 6.47903d); 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.SIGMA").getMatrixData()), 6.34687d); 
    }
    
    /**
     * Observes speedChange, so speedChange itself is not read back; its children become plain
     * functions of a known value plus noise.
     */
    public void test3()     
    {
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         String test = mk_uc3_withcontinuous_bnet_8
         				+ "defineEvidence( speedChange, 5.31554 );"         		
                         + "run(DMP);";
         
         cpsCompiler.compile(test);                  
         // A speed change of 5.31554 lies near the aggressive mean 5 with variance 1 and far up
         // the tail of the other mean 2, so P(True) rises from 0.4 to 0.933363.
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior" + ".BEL").getNext().getData(), 0.933363d);
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible" + ".BEL").getNext().getData(), 0.656686d);
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo" + ".BEL").getNext().getData(), 0.234673d);
         
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.MU").getMatrixData()), 7.73345d);  	 
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.SIGMA").getMatrixData()), 2.12842d); 
         // The cavitation mean is the propellerTurnCount term minus the turnRate mean, 14.2645 −
         // 7.73345 ≈ 6.53105. Its variance is the turnRate variance plus the noise variance,
         // 2.12842 + 0.1 = 2.22842.
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.MU").getMatrixData()), 6.53101d);  	 
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.SIGMA").getMatrixData()), 2.22842d); 
     	 
      	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.MU").getMatrixData()), 1.00901d);  	 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.SIGMA").getMatrixData()), 0.118708d); 
     	 // With speedChange fixed at 5.31554, the mean is e^(5.31554 / 2) ≈ 14.2645.
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.MU").getMatrixData()), 14.2645d); 
     	 // Only the additive NormalDist(0, 0.5) term is left uncertain, so the variance is exactly
     	 // 0.5.
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.SIGMA").getMatrixData()), 0.5d); 
    }
    
    /**
     * Observes turnRate, so shipRCSchange becomes a known function of it plus noise, and turnRate
     * is not read back.
     */
    public void test4()     
    {
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         String test = mk_uc3_withcontinuous_bnet_8
         				+ "defineEvidence( turnRate, 6.90016 );"         		
                         + "run(DMP);";
         
         cpsCompiler.compile(test);                  
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior" + ".BEL").getNext().getData(), 0.719269d);
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible" + ".BEL").getNext().getData(), 0.517525d);
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo" + ".BEL").getNext().getData(), 0.185432d);
         
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.MU").getMatrixData()), 4.15781d);  	 
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.SIGMA").getMatrixData()), 3.09802d); 
         // cavitation and propellerTurnCount share the same square-root term of speedChange. Their
         // means differ by the observed turnRate (10.8745 − 6.90016 ≈ 3.97434), and their
         // variances differ by the noise gap 0.5 − 0.1 = 0.4 (60.7483 versus 60.3483).
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.MU").getMatrixData()), 3.97437d);  	 
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.SIGMA").getMatrixData()), 60.3483d); 
     	 
      	 // Log(x, e) times 0.5 gives 0.5 × ln 6.90016 ≈ 0.965772.
      	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.MU").getMatrixData()), 0.965772d);  	 
     	 // With its parent observed, only the NormalDist(0, 0.1) noise is left, so the variance is
     	 // exactly 0.1.
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.SIGMA").getMatrixData()), 0.1d); 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.MU").getMatrixData()), 10.8745d); 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.SIGMA").getMatrixData()), 60.7483d);  
    }
       
    /**
     * Observes only shipRCSchange, which reaches the discrete nodes solely through turnRate.
     */
    public void test5()     
    {
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         String test = mk_uc3_withcontinuous_bnet_8
         				+ "defineEvidence( shipRCSchange, 0.189283 );"         		
                         + "run(DMP);";
         
         cpsCompiler.compile(test);                  
         // An RCS change of 0.189283 points turnRate toward a low value, far below the aggressive
         // mean 8 with variance 1, so P(True) collapses to about 0.0002.
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior" + ".BEL").getNext().getData(), 0.000202959d);
         // The value follows from the table: 0.05 + 0.000202959 × (0.7 − 0.05) ≈ 0.0501319.
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible" + ".BEL").getNext().getData(), 0.0501319d);
         // The value follows from the table: 0.02 + 0.000202959 × (0.25 − 0.02) ≈ 0.0200467.
         check(EDB.This().get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo" + ".BEL").getNext().getData(), 0.0200467d);
         
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.MU").getMatrixData()), 2.00061d);  	 
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.SIGMA").getMatrixData()), 2.00162d); 
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.MU").getMatrixData()), 2.38477d);  	 
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.SIGMA").getMatrixData()), 0.835433d); 
     	
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.MU").getMatrixData()), 1.10448d);  	 
         check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.SIGMA").getMatrixData()), 9.28538d); 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.MU").getMatrixData()), 3.4585d); 
     	 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.SIGMA").getMatrixData()), 7.2676d); 
    }
    
    /**
     * Observes a small propellerTurnCount, which reaches the discrete nodes through speedChange.
     */
    public void test6()     
    {
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         String test = mk_uc3_withcontinuous_bnet_8
				+ "defineEvidence( propellerTurnCount, 0.110492 );"         		
		        + "run(DMP);";

		 cpsCompiler.compile(test);                 
		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior" + ".BEL").getNext().getData(), 0.301597d);
		 // The value follows from the table: 0.05 + 0.301597 × 0.65 ≈ 0.246038.
		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible" + ".BEL").getNext().getData(), 0.246038d);
		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo" + ".BEL").getNext().getData(), 0.0893673d);
		 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.MU").getMatrixData()), 2.71428d);  	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.SIGMA").getMatrixData()), 3.46729d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.MU").getMatrixData()), 5.20639d);  	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.SIGMA").getMatrixData()), 5.76699d); 
	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.MU").getMatrixData()), 0.722451d);  	 
	     check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.SIGMA").getMatrixData()), 41.9236d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.MU").getMatrixData()), 0.755444d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.SIGMA").getMatrixData()), 0.186724d); 
    }
    
    /**
     * Observes speedChange and cavitation together, which fixes the square-root term and leaves
     * turnRate as the only unknown inside cavitation.
     */
    public void test7()     
    {
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         String test = mk_uc3_withcontinuous_bnet_8
 				+ "defineEvidence( speedChange, 2.44765 );"    
 				+ "defineEvidence( cavitation, -0.212527 );"       		
 		        + "run(DMP);";

 		 cpsCompiler.compile(test);                 
 		 // This near-zero P(True) still drives the children: hasWeaponVisible is 0.05 +
 		 // 0.0000104062 × 0.65 ≈ 0.0500068.
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior" + ".BEL").getNext().getData(), 0.0000104062d);
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible" + ".BEL").getNext().getData(), 0.0500068d);
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo" + ".BEL").getNext().getData(), 0.0200024d);
 		 
		 // Solving cavitation = e^(speedChange/2) − turnRate + noise puts turnRate near 3.40017 +
		 // 0.212527 ≈ 3.6127. Its variance of 0.0967757 sits just under the 0.1 noise variance.
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.MU").getMatrixData()), 3.62519d);  	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.SIGMA").getMatrixData()), 0.0967757d); 
	     check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.MU").getMatrixData()), 0.642099d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.SIGMA").getMatrixData()), 0.10187d); 	 
		 // e^(2.44765 / 2) ≈ 3.40017, and the variance is exactly the 0.5 noise term, as in test3.
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.MU").getMatrixData()), 3.40017d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.SIGMA").getMatrixData()), 0.5d); 	
    }
   
    /**
     * Fixes hasAggressiveBehavior to True and also observes cavitation, so neither of those two
     * nodes is read back.
     */
    public void test8()     
    {
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         String test = mk_uc3_withcontinuous_bnet_8
 				+ "defineEvidence( hasAggressiveBehavior, True );"    
 				+ "defineEvidence( cavitation, -3.5763 );"       		
 		        + "run(DMP);";

 		 cpsCompiler.compile(test);                 
 		 // Given its observed parent, each discrete child is cut off from the cavitation evidence,
 		 // so it takes its True row straight from the table: 0.7 here and 0.25 below.
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible" + ".BEL").getNext().getData(), 0.7d);
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo" + ".BEL").getNext().getData(), 0.25d);
 		 
		 // The cavitation evidence still narrows speedChange: its variance of 0.19965 is well
		 // under the prior variance of 1 for the True branch.
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.MU").getMatrixData()), 3.3312d);  	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.SIGMA").getMatrixData()), 0.19965d); 
	     check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.MU").getMatrixData()), 8.17845d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.SIGMA").getMatrixData()), 0.980906d); 	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.MU").getMatrixData()), 1.04703d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.SIGMA").getMatrixData()), 0.103781d); 	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.MU").getMatrixData()), 5.42194d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.SIGMA").getMatrixData()), 1.99636d); 	 
    }
    
    /**
     * Combines a discrete observation with a continuous one that pull hasAggressiveBehavior in
     * opposite directions.
     */
    public void test9()     
    {
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         String test = mk_uc3_withcontinuous_bnet_8
 				+ "defineEvidence( hasWeaponVisible, True );"    
 				+ "defineEvidence( shipRCSchange, 0.369001 );"       		
 		        + "run(DMP);";

 		 cpsCompiler.compile(test);                 
 		 // hasWeaponVisible = True alone would give 0.28 / 0.31 ≈ 0.903. The low shipRCSchange
 		 // reading pulls P(True) down to 0.14445.
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior" + ".BEL").getNext().getData(), 0.14445d);
 		 // The value follows from the table: 0.02 + 0.14445 × 0.23 ≈ 0.0532234.
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo" + ".BEL").getNext().getData(), 0.0532234d);
 		 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.MU").getMatrixData()), 2.43335d);  	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.SIGMA").getMatrixData()), 2.96781d); 
	     check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.MU").getMatrixData()), 3.63782d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.SIGMA").getMatrixData()), 2.49976d); 	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.MU").getMatrixData()), 1.33945d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.SIGMA").getMatrixData()), 31.2256d); 	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.MU").getMatrixData()), 4.94617d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.SIGMA").getMatrixData()), 26.8154d); 	 
    }
    
    /**
     * Observes all three leaf nodes, so only the discrete nodes and the two continuous
     * root-children are read back.
     */
    public void test10()     
    {
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         String test = mk_uc3_withcontinuous_bnet_8
 				+ "defineEvidence( cavitation, -1.72375 );"    
 				+ "defineEvidence( shipRCSchange, 1.22912 );"      
 				+ "defineEvidence( propellerTurnCount, 2.94978 );"  
 		        + "run(DMP);";

 		 cpsCompiler.compile(test);                 
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior" + ".BEL").getNext().getData(), 0.00157297d);
 		 // The value follows from the table: 0.05 + 0.00157297 × 0.65 ≈ 0.0510224, and
 		 // isJettisoningCargo is 0.02 + 0.00157297 × 0.23 ≈ 0.0203618.
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasWeaponVisible" + ".BEL").getNext().getData(), 0.0510224d);
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.isJettisoningCargo" + ".BEL").getNext().getData(), 0.0203618d);
 		 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.MU").getMatrixData()), 2.0667d);  	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.SIGMA").getMatrixData()), 0.216958d); 
	     check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.MU").getMatrixData()), 4.6102d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.SIGMA").getMatrixData()), 0.485923d); 	 
    }
    
    /**
     * Observes both discrete children as True, which gives a closed-form posterior for their
     * parent.
     */
    public void test11()     
    {
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         String test = mk_uc3_withcontinuous_bnet_8
 				+ "defineEvidence( hasWeaponVisible, True );"    
 				+ "defineEvidence( isJettisoningCargo, True );"      
 		        + "run(DMP);";

 		 cpsCompiler.compile(test);                 
 		 // Bayes' rule gives 0.4 × 0.7 × 0.25 / (0.07 + 0.6 × 0.05 × 0.02) = 0.07 / 0.0706 ≈
 		 // 0.991501.
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior" + ".BEL").getNext().getData(), 0.991501d);
 	
 		 
		 // The mean is 0.991501 × 5 + 0.008499 × 2 ≈ 4.9745. The variance is 0.991501 × 1 +
		 // 0.008499 × 2 + p(1 − p) × 3² ≈ 1.0085 + 0.0758 ≈ 1.08434.
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.MU").getMatrixData()), 4.9745d);  	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.SIGMA").getMatrixData()), 1.08434d); 
	     check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.MU").getMatrixData()), 7.96601d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.SIGMA").getMatrixData()), 1.15182d); 	 
	     check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.MU").getMatrixData()), 5.74922d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.cavitation" + ".BEL.SIGMA").getMatrixData()), 59.5883d);
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.MU").getMatrixData()), 1.03234d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.SIGMA").getMatrixData()), 0.105988d); 	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.MU").getMatrixData()), 13.6822d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.SIGMA").getMatrixData()), 52.2911d);
    }
    
    /**
     * Extends test11 with a cavitation observation, which raises P(True) further to 0.997932 and
     * sharply narrows speedChange.
     */
    public void test12()     
    {
         CPSCompilerMain cpsCompiler = new CPSCompilerMain();
         cpsCompiler.InitCompiler();
         
         String test = mk_uc3_withcontinuous_bnet_8
 				+ "defineEvidence( hasWeaponVisible, True );"    
 				+ "defineEvidence( isJettisoningCargo, True );" 
 				+ "defineEvidence( cavitation, -0.499116 );"	
 		        + "run(DMP);";

 		 cpsCompiler.compile(test);                 
 		 check(EDB.This().get("ROOT.ENGINES.DMP.NODES.hasAggressiveBehavior" + ".BEL").getNext().getData(), 0.997932d);
 	
 		 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.MU").getMatrixData()), 4.08359d);  	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.speedChange" + ".BEL.SIGMA").getMatrixData()), 0.0778647d); 
	     check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.MU").getMatrixData()), 8.1109d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.turnRate" + ".BEL.SIGMA").getMatrixData()), 1.01152d); 	 

		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.MU").getMatrixData()), 1.04261d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.shipRCSchange" + ".BEL.SIGMA").getMatrixData()), 0.104147d); 	 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.MU").getMatrixData()), 7.77953d); 
		 check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.propellerTurnCount" + ".BEL.SIGMA").getMatrixData()), 1.68874d);
    }
    
    /**
     * Runs the twelve cases in a fixed order; each one compiles before reading, so its reads
     * follow its own compile call.
     */
    public void test_final()
    {
    	test1();
    	test2();
    	test3();
    	test4();
    	test5();
    	test6();
    	test7();
    	test8();
    	test9();
    	test10();
    	test11();
    	test12();
    }
    
    /**
     * Delegates to test_final, so main and any caller of test_All run the same sequence.
     */
    public void test_All()
    {   
    	test_final();
    }
    
    public static void main(String[] args)
    {
    	// printSet(true) is called on the shared EDB store before any test compiles.
    	EDB.This().printSet(true);
    	Hybrid_uc3_withcontinuous_bnet_8_Test u = new Hybrid_uc3_withcontinuous_bnet_8_Test();
		// Runs all twelve tests on one instance, so test12 is the last compile before the print
		// below.
		u.test_All();
		// Prints the whole NODES subtree under the DMP engine as EDB holds it once test_All
		// returns.
		EDB.This().get("ROOT.ENGINES.DMP.NODES").print("");
    }
		
}
