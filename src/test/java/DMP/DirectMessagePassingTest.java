package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DirectMessagePassingTest extends testUtil.Test {

	/**
	 * X ~ N(2, 4), Y = X + N(0, 1), Y = 4 observed: the exact posterior of X has mean
	 * 2 + 4/5 (4 - 2) = 3.6 and variance 4 * 1/5 = 0.8.
	 */
	@Test
	public void linearGaussianPosteriorIsExact() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				"defineNode(X, DescriptionX);{ defineState(Continuous); p( X ) = NormalDist(2, 4); }"
				+ "defineNode(Y, DescriptionY);{ defineState(Continuous); p( Y | X ) = X + NormalDist(0, 1); }"
				+ "defineEvidence( Y, 4 );"
				+ "run(DMP);");
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.X.BEL.MU").getMatrixData(), 3.6);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.X.BEL.SIGMA").getMatrixData(), 0.8);
	}

	/**
	 * A script without nodes leaves DMP's NODES without an ISA relation: the run performs no pass
	 * and still ends.
	 */
	@Test
	public void networkWithoutNodesFinishes() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile("run(DMP);");
		assertEquals("0.0", EDB.This().get("ROOT.ENGINES.DMP.ITERATION_SIZE").getData());
	}

	/**
	 * Dynamic_HybBN_7_Poly with OperationTime_Test_11_19_2015's evidence on Y1..Y4 and maxGMR(1):
	 * mixture weights underflow to a subnormal, then to all zeros, and must still normalise, so
	 * DMP agrees with JT on A = a2 and X2 keeps a finite belief.
	 */
	@Test
	public void reductionToOneComponentSurvivesUnderflowedWeights() {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new PriveRel.Dynamic_HybBN_7_Poly().getBN(7)
				+ "defineEvidence( Y1, 197.30051842102233); defineEvidence( Y2, 620.0176044855208);"
				+ "defineEvidence( Y3, 1395.5465063699996); defineEvidence( Y4, 3024.6046142998634);"
				+ "run(DMP, maxTime(30000), maxIter(10), maxGMR(1) );");
		assertEquals(1, EDB.This().get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext("a2").getDataByDouble(), 1e-6);
		double mu = EDB.This().get("ROOT.ENGINES.DMP.NODES.X2.BEL.MU").getMatrixData();
		double var = EDB.This().get("ROOT.ENGINES.DMP.NODES.X2.BEL.SIGMA").getMatrixData();
		assertTrue(Double.isFinite(mu) && Double.isFinite(var));
	}

	/**
	 * The DMP regression suite: nonlinear (Continuous_DMP_Nonlinear_Test, test_coma1 first),
	 * hybrid (Hybrid_Test and the other hybrid nets) and, last, mixture reduction with
	 * maxTime/maxIter/maxGMR (test_sub1), each through its own checks.
	 */
	@Test
	public void regressionSuitePasses() {
		new DMP_Test_All().test();
	}
}
