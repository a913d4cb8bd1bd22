/*
 * Holds a fixed all-discrete model text with three independent two-state roots A, B and C, and a D
 * that is conditioned on all three. getBN returns the same string on every call.
 */
package PriveRel;

public class Simple_1d3d_DisBN {
	public String getBN(){
		return mk_hybridTest_1d2c_bnet;
	}
	/**
	 * The eight D branches cover every combination of A, B and C exactly once. In the order
	 * listed, d1 rises from 0.1 to 0.8 in steps of 0.1, and each row sums to 1.
	 */
	String mk_hybridTest_1d2c_bnet = new String
	("defineNode(A, DescriptionB);"+
			"{ defineState(Discrete, a1, a2);"+
			"p( A ) = { a1:0.6; a2:0.4; } "+
			"}"+
			"defineNode(B, DescriptionB);"+
			"{ defineState(Discrete, b1, b2);"+
			"p( B ) = { b1:0.81; b2:0.19; } "+
			"}"+
			"defineNode(C, DescriptionB);"+
			"{ defineState(Discrete, c1, c2);"+
			"p( C ) = { c1:0.79; c2:0.21; } "+
			"}"+
			"defineNode(D, DescriptionB);"+
			"{ defineState(Discrete, d1, d2);"+
			"p( D | A, B, C) = if (A == a1 && B == b1 && C == c1){ d1:0.1; d2:0.9; } else " +
			"if (A == a1 && B == b2 && C == c1){ d1:0.2; d2:0.8; } else " +
			"if (A == a1 && B == b1 && C == c2){ d1:0.3; d2:0.7; } else " +
			"if (A == a1 && B == b2 && C == c2){ d1:0.4; d2:0.6; } else " +
			"if (A == a2 && B == b1 && C == c1){ d1:0.5; d2:0.5; } else " +
			"if (A == a2 && B == b2 && C == c1){ d1:0.6; d2:0.4; } else " +
			"if (A == a2 && B == b1 && C == c2){ d1:0.7; d2:0.3; } else " +
			"if (A == a2 && B == b2 && C == c2){ d1:0.8; d2:0.2; } "+
			"}");
}
