package hmlp.rs.cps.lw;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

import LW.LW_Test;
import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

public class LikelihoodWeightingTest {

	/**
	 * D (d1 .3, d2 .7) and U ~ N(0,1) are the parents of X = U + N(0,1) under d1, U + N(2,1)
	 * under d2; X = 1.5 is observed. Given d, X ~ N(m_d, 2), so P(d1 | x) = .3 e^(-1.5^2/4) /
	 * (.3 e^(-1.5^2/4) + .7 e^(-.5^2/4)) = .20631, and U | x, d ~ N((x - m_d)/2, 1/2): the mixture
	 * has mean .20631 * .75 - .79369 * .25 = -.04369 and variance .66375.
	 */
	@Test
	public void posteriorOfAHybridNetworkWithEvidence() {
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		c.compile("defineNode(D, DescriptionD);{ defineState(Discrete, d1, d2);"
				+ "p( D ) = { d1:0.3; d2:0.7; } }"
				+ "defineNode(U, DescriptionU);{ defineState(Continuous);"
				+ "p( U ) = NormalDist( 0, 1 ); }"
				+ "defineNode(X, DescriptionX);{ defineState(Continuous);"
				+ "p( X | D, U ) = if( D == d1 ) { U + NormalDist( 0, 1 ); }"
				+ " else if( D == d2 ) { U + NormalDist( 2, 1 ); } }"
				+ "defineEvidence( X, 1.5 );"
				+ "run(LW, 10000);");

		EDBUnit nodes = EDB.This().get("ROOT.ENGINES.LW.NODES");
		assertEquals(0.20631, nodes.get("D.BEL").getNext("d1").getDataByDouble(), 0.03);
		assertEquals(0.79369, nodes.get("D.BEL").getNext("d2").getDataByDouble(), 0.03);
		assertEquals(-0.04369, nodes.get("U.BEL.MU").getMatrixData(), 0.06);
		assertEquals(0.66375, nodes.get("U.BEL.SIGMA").getMatrixData(), 0.08);
	}

	/**
	 * run(LW, N) draws N samples, each keeping the evidence; arg(N, 0) stops at the time budget
	 * after the one sample that is always drawn.
	 */
	@Test
	public void sampleCountAndTimeBudget() {
		new LW_Test().test();
		assertEquals(100, LikelihoodWeighting.This().sampleList.size());
		for (Map<String, String> sample : LikelihoodWeighting.This().sampleList) {
			assertEquals("c1", sample.get("C"));
		}

		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		c.compile("defineNode(D, DescriptionD);{ defineState(Discrete, d1, d2);"
				+ "p( D ) = { d1:0.3; d2:0.7; } }"
				+ "run(LW, arg(1000000, 0));");
		assertEquals(1, LikelihoodWeighting.This().sampleList.size());
	}

}
