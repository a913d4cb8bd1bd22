package LandeTor;

import static org.junit.Assert.assertEquals;

import PriveRel.Dynamic_HybBN_4_two_states;
import PriveRel.Dynamic_HybBN_7_Dense;
import PriveRel.Herald_HybBN_4;
import PriveRel.Herald_HybBN_5;
import PriveRel.KalmanFilter_HybBN_5;
import PriveRel.Simple_5d_DisBN;
import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import org.junit.Test;

public class JunctionTreeTest {

	/** The first commit's own checks on hybrid networks; check(...) throws when a value is off. */
	@Test
	public void hybridModelsPassTheirChecks() {
		new Hybrid_JT_Test_ComplexModel3().test_All();
		new Hybrid_JT_Test_ComplexModel2().test_All();
	}

	/**
	 * A -> B -> C with C = c1: P(c1 | a1) = .8*.9 + .2*.2 = .76, P(c1 | a2) = .1*.9 + .9*.2 = .27,
	 * so P(a1 | c1) = .3*.76 / (.3*.76 + .7*.27) = .228 / .417, and P(b1 | c1) = .31*.9 / .417.
	 */
	@Test
	public void discreteChainGivesTheExactPosterior() {
		compile("defineNode(A, D);{ defineState(Discrete, a1, a2); p( A ) = { a1 : 0.3; a2 : 0.7; } }"
				+ "defineNode(B, D);{ defineState(Discrete, b1, b2); p( B | A ) = "
				+ "if ( A == a1 ) { b1 : 0.8; b2 : 0.2; } else if ( A == a2 ) { b1 : 0.1; b2 : 0.9; } }"
				+ "defineNode(C, D);{ defineState(Discrete, c1, c2); p( C | B ) = "
				+ "if ( B == b1 ) { c1 : 0.9; c2 : 0.1; } else if ( B == b2 ) { c1 : 0.2; c2 : 0.8; } }"
				+ "defineEvidence( C, c1 );"
				+ "run(JT);");
		assertEquals(.228 / .417, belief("A", "a1"), 1e-6);
		assertEquals(.189 / .417, belief("A", "a2"), 1e-6);
		assertEquals(.279 / .417, belief("B", "b1"), 1e-6);
	}

	/**
	 * 17 binary types feeding one chain: continuous-first elimination would need a clique of 2^17
	 * configurations, so the network falls back to a plain order and still gives each X the mean
	 * and variance of its mixture, per step .1*0 + .9*100 and 100 + .1*.9*100^2.
	 */
	@Test
	public void tooLargeStrongCliqueFallsBackToPlainOrder() {
		compile(new Dynamic_HybBN_4_two_states().getBN(16) + "run(JT);");
		double mu = EDB.This().get("ROOT.ENGINES.JT.NODES.X16.BEL.MU").getMatrixData();
		double var = EDB.This().get("ROOT.ENGINES.JT.NODES.X16.BEL.SIGMA").getMatrixData();
		assertEquals(17 * 90, mu, 1e-3);
		assertEquals(17 * 1000, var, 1e-2);
		assertEquals(0.1, belief("TType16", "T1"), 1e-6);
	}

	/** W = X - 0.5*Y + N(1, 1): the weight belongs to Y, whatever its place, so W ~ N(2 - 2 + 1, 1 + .25 + 1). */
	@Test
	public void weightGoesToTheParentItMultiplies() {
		compile("defineNode(X, D);{ defineState(Continuous); p( X ) = NormalDist(2, 1); }"
				+ "defineNode(Y, D);{ defineState(Continuous); p( Y ) = NormalDist(4, 1); }"
				+ "defineNode(W, D);{ defineState(Continuous); p( W | X, Y ) = X - 0.5*Y + NormalDist(1, 1); }"
				+ "run(JT);");
		assertEquals(1, EDB.This().get("ROOT.ENGINES.JT.NODES.W.BEL.MU").getMatrixData(), 1e-9);
		assertEquals(2.25, EDB.This().get("ROOT.ENGINES.JT.NODES.W.BEL.SIGMA").getMatrixData(), 1e-9);
	}

	/**
	 * X | A = N(0|100|1000, 1), Y = X + N(0|100|1000, 1) by B, Y = 100: only (a1,b2) and (a2,b1)
	 * fit, the rest underflow to a zero mass, so P(a1) = .2*.1 / (.02 + .3*.6) = .1, P(b1) = .9.
	 */
	@Test
	public void underflowedConfigurationsGetZeroBelief() {
		compile("defineNode(A, D);{ defineState(Discrete, a1, a2, a3); p( A ) = { a1 : 0.2; a2 : 0.3; a3 : 0.5; } }"
				+ "defineNode(B, D);{ defineState(Discrete, b1, b2, b3); p( B ) = { b1 : 0.6; b2 : 0.1; b3 : 0.3; } }"
				+ "defineNode(X, D);{ defineState(Continuous); p( X | A ) = if ( A == a1 ) { NormalDist(0, 1); } "
				+ "else if ( A == a2 ) { NormalDist(100, 1); } else if ( A == a3 ) { NormalDist(1000, 1); } }"
				+ "defineNode(Y, D);{ defineState(Continuous); p( Y | X, B ) = if ( B == b1 ) { X + NormalDist(0, 1); } "
				+ "else if ( B == b2 ) { X + NormalDist(100, 1); } else if ( B == b3 ) { X + NormalDist(1000, 1); } }"
				+ "defineEvidence( Y, 100 );"
				+ "run(JT);");
		assertEquals(.1, belief("A", "a1"), 1e-6);
		assertEquals(0, belief("A", "a3"), 1e-6);
		assertEquals(.9, belief("B", "b1"), 1e-6);
		assertEquals(0, belief("B", "b3"), 1e-6);
	}

	/**
	 * Dense X1 spreads 200 under every A state: means 0, 200, 400, 600 weighted .1 to .4 give
	 * 400 and a variance of 200 + 40000. Kalman O3 observes X3, which gains .2*500 a step from
	 * X0's 100: 400 + 15.
	 */
	@Test
	public void buildersGiveEachNodeItsOwnSlice() {
		compile(new Dynamic_HybBN_7_Dense().getBN(1) + "run(JT);");
		assertEquals(40200, EDB.This().get("ROOT.ENGINES.JT.NODES.X1.BEL.SIGMA").getMatrixData(), 1e-2);
		compile(new KalmanFilter_HybBN_5().getBN() + "run(JT);");
		assertEquals(415, EDB.This().get("ROOT.ENGINES.JT.NODES.O3.BEL.MU").getMatrixData(), 1e-6);
	}

	/** A second getBN on one builder returns the network once, not twice. */
	@Test
	public void secondGetBNReturnsTheSameNetwork() {
		Herald_HybBN_4 h4 = new Herald_HybBN_4();
		assertEquals(h4.getBN(), h4.getBN());
		Herald_HybBN_5 h5 = new Herald_HybBN_5();
		assertEquals(h5.getBN(), h5.getBN());
		Simple_5d_DisBN s5 = new Simple_5d_DisBN();
		assertEquals(s5.getBN(), s5.getBN());
	}

	/**
	 * P(b1 | a2) = 0 and B = b1: the zero must get the finite log of the CPT, or the separator
	 * {A, B} of C's and X's cliques is divided -inf by -inf. Only a1 fits: P(c1) = .9, X ~ N(1, 1).
	 */
	@Test
	public void zeroProbabilityOfTheObservedStateStaysFinite() {
		compile("defineNode(A, D);{ defineState(Discrete, a1, a2); p( A ) = { a1 : 0.3; a2 : 0.7; } }"
				+ "defineNode(B, D);{ defineState(Discrete, b1, b2); p( B | A ) = "
				+ "if ( A == a1 ) { b1 : 0.8; b2 : 0.2; } else if ( A == a2 ) { b1 : 0.0; b2 : 1.0; } }"
				+ "defineNode(C, D);{ defineState(Discrete, c1, c2); p( C | A, B ) = "
				+ "if ( A == a1 && B == b1 ) { c1 : 0.9; c2 : 0.1; } else if ( A == a2 && B == b1 ) { c1 : 0.2; c2 : 0.8; } "
				+ "else if ( A == a1 && B == b2 ) { c1 : 0.5; c2 : 0.5; } else if ( A == a2 && B == b2 ) { c1 : 0.4; c2 : 0.6; } }"
				+ "defineNode(X, D);{ defineState(Continuous); p( X | A, B ) = "
				+ "if ( A == a1 && B == b1 ) { NormalDist(1, 1); } else if ( A == a2 && B == b1 ) { NormalDist(2, 1); } "
				+ "else if ( A == a1 && B == b2 ) { NormalDist(3, 1); } else if ( A == a2 && B == b2 ) { NormalDist(4, 1); } }"
				+ "defineEvidence( B, b1 );"
				+ "run(JT);");
		assertEquals(1, belief("A", "a1"), 1e-6);
		assertEquals(.9, belief("C", "c1"), 1e-6);
		assertEquals(1, EDB.This().get("ROOT.ENGINES.JT.NODES.X.BEL.MU").getMatrixData(), 1e-6);
		assertEquals(1, EDB.This().get("ROOT.ENGINES.JT.NODES.X.BEL.SIGMA").getMatrixData(), 1e-6);
	}

	/** Compiles and runs a script on a fresh EDB, quietly. */
	private static void compile(String script) {
		EDB.This().printSet(false);
		CPSCompilerMain compiler = new CPSCompilerMain();
		compiler.InitCompiler();
		compiler.compile(script);
	}

	private double belief(String node, String state) {
		return Double.parseDouble(EDB.This().get("ROOT.ENGINES.JT.NODES." + node + ".BEL").getNext(state).getData());
	}
}
