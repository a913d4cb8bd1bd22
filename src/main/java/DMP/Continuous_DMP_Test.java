/*
 * Builds a five-node linear-Gaussian network in the compiler's script language, adds evidence
 * statements and a run(DMP) command, and compiles the whole string. Each test creates a new
 * CPSCompilerMain and calls InitCompiler before compile. test1 then reads posterior values back
 * from the EDB.This() store by dotted path and compares them through check. test_All runs
 * test_final, which runs test2, test3 and test4 in that order.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Continuous_DMP_Test extends Test{

	/**
	 * Network text shared by every test, to which evidence and run commands are appended. Each
	 * node is its parents' linear combination plus NormalDist noise, so prior means follow by
	 * substitution: MetaCancer 30, SeriumCalcium -0.5*30 = -15, BrainTumor 2*30+5 = 65, Coma
	 * -2*(-15)+65 = 95, SHeadaches 65.
	 */
	String ComaNet = new String("defineNode(MetaCancer, DescriptionMetaCancer);"
			+ "{ defineState(Continuous);p( MetaCancer ) = NormalDist( 30, 1 ); }"
			+ "defineNode(SeriumCalcium, DescriptionSeriumCalcium);"
			+"{ defineState(Continuous);p( SeriumCalcium | MetaCancer ) = -0.5*MetaCancer + NormalDist( 0, 1 ); }"
			+ "defineNode(BrainTumor, DescriptionBrainTumor);"
			+"{ defineState(Continuous);p( BrainTumor | MetaCancer ) = 2*MetaCancer + NormalDist( 5, 1 ); }"
			+ "defineNode(Coma, DescriptionComa);"
			+"{ defineState(Continuous);p( Coma | SeriumCalcium, BrainTumor ) = -2*SeriumCalcium + 1*BrainTumor + NormalDist( 0, 1 ); }"
			+ "defineNode(SHeadaches, DescriptionBrainTumor);"
			+"{ defineState(Continuous);p( SHeadaches | BrainTumor ) = 1*BrainTumor + NormalDist( 0, 0.5 ); }"
			);
	
	
	/*BN:
	 * MetaCancer = NormalDist( 30, 1 );
	 * SeriumCalcium = -0.5*MetaCancer + NormalDist( 0, 1 );
	 * BrainTumor = 2*MetaCancer + NormalDist( 5, 1 );
	 * Coma = -2*SeriumCalcium + 1*BrainTumor + NormalDist( 0, 1 );
	 * SHeadaches = 1*BrainTumor + NormalDist( 0, 0.5 );
	 */
	/*Evidence
	 * Coma = 92.41
	 * SHeadaches = 63.943
	 */
	public void test1(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// Both observations sit below their prior means (Coma 92.41 against 95, SHeadaches 63.943
		// against 65). The expected beliefs below agree with this: BrainTumor's MU drops to about
		// 63.91 and MetaCancer's to about 29.52.
		cpsCompiler.compile(ComaNet
				+"defineEvidence( Coma, 92.41 );"
				+"defineEvidence( SHeadaches, 63.943 );"
				+"run(DMP);");
		// Beliefs are read at ROOT.ENGINES.DMP.NODES.<node>.MSG.BEL.MU or .SIGMA. getMatrixData is
		// wrapped in Double.valueOf so that both arguments to check are Double.
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.MetaCancer.MSG.BEL.MU").getMatrixData()),Double.valueOf( 29.52303420785798));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.MetaCancer.MSG.BEL.SIGMA").getMatrixData()),Double.valueOf( 0.254482325504114));
		
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.SeriumCalcium.MSG.BEL.MU").getMatrixData()),Double.valueOf(-14.352673158540613));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.SeriumCalcium.MSG.BEL.SIGMA").getMatrixData()),Double.valueOf(0.270387188212737));
		
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.BrainTumor.MSG.BEL.MU").getMatrixData()),Double.valueOf(63.90906013938527));
		check(Double.valueOf(EDB.This().get("ROOT.ENGINES.DMP.NODES.BrainTumor.MSG.BEL.SIGMA").getMatrixData()),Double.valueOf(0.413532788895736));

		// Observed nodes are checked under EVIDENCE with getData; the stored value must equal the
		// value given in defineEvidence.
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Coma.EVIDENCE").getData(),92.41);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.SHeadaches.EVIDENCE").getData(),63.943);
	}
	
	/**
	 * Observes only the root, MetaCancer = 33.33, three above its prior mean; the test has no
	 * checks.
	 */
	public void test2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(ComaNet
				+"defineEvidence( MetaCancer, 33.33 );"
				+"run(DMP);");
	}
	
	/*
	 * Evidence: SeriumCalcium = -16.555
	 */
	public void test3(){
		// Observes a middle node with no check; -16.555 is below SeriumCalcium's prior mean of
		// -15.
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(ComaNet
				+"defineEvidence( SeriumCalcium, -16.555);"
				+"run(DMP);");
	}

	/*
	 * Evidence: SeriumCalcium = -16.555, BrainTumor=63.943
	 */
	public void test4(){
		// Observes both parents of Coma at once; no results are checked.
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(ComaNet
				+"defineEvidence( SeriumCalcium, -16.555);"
				+"defineEvidence( BrainTumor, 63.943 );"
				+"run(DMP);");
	}
	
	public void test_final(){
		test2();
		test3();
		test4();
	}
	public void test_All(){
		test_final();
	}
	

	public static void main(String args[]){
		Continuous_DMP_Test t = new Continuous_DMP_Test();
		t.test_All();
	}
}
