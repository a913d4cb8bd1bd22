/*
 * Compiles one hybrid network twice, once with the JT engine and once with DMP, and then expects
 * KL_test_for_two_networks to report a divergence within 1e-4 of zero between the two results.
 */
package AlviVik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import hmlp.rs.cps.CPSCompilerMain;

public class KL_test_for_two_networksTest {

	/** On a tree D -> X -> Y, D -> E both engines are exact, so JT and DMP agree. */
	@Test
	public void junctionTreeAndDmpAgreeOnATree() {
		// The shared script has no run command, so both engines see the same nodes and the same
		// evidence Y = 4; each compile call appends its own run.
		String bn = "defineNode(D, DescriptionD);{ defineState(Discrete, d1, d2);"
				+ "p( D ) = { d1:0.3; d2:0.7; } }"
				+ "defineNode(E, DescriptionE);{ defineState(Discrete, e1, e2);"
				+ "p( E | D ) = if( D == d1 ) { e1:0.9; e2:0.1; } else if( D == d2 ) { e1:0.2; e2:0.8; } }"
				+ "defineNode(X, DescriptionX);{ defineState(Continuous);"
				+ "p( X | D ) = if( D == d1 ) { NormalDist( 0, 1 ); } else if( D == d2 ) { NormalDist( 3, 2 ); } }"
				+ "defineNode(Y, DescriptionY);{ defineState(Continuous);"
				+ "p( Y | X ) = 2*X + NormalDist( 1, 1 ); }"
				+ "defineEvidence( Y, 4 );";
		// One compiler instance, initialised once, runs both scripts, and the comparison comes
		// only after both runs.
		CPSCompilerMain c = new CPSCompilerMain();
		c.InitCompiler();
		c.compile(bn + "run(JT);");
		c.compile(bn + "run(DMP);");

		// run("JT", "DMP") returns a number; exact engines on a tree should give 0 within 1e-4.
		assertEquals(0, new KL_test_for_two_networks().run("JT", "DMP"), 1e-4);
	}

}
