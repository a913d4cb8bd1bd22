package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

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
	 * The DMP regression suite: nonlinear (Continuous_DMP_Nonlinear_Test, test_coma1 first),
	 * hybrid (Hybrid_Test and the other hybrid nets) and, last, mixture reduction with
	 * maxTime/maxIter/maxGMR (test_sub1), each through its own checks.
	 */
	@Test
	public void regressionSuitePasses() {
		new DMP_Test_All().test();
	}
}
