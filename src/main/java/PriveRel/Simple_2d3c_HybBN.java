/*
 * Holds a fixed model text in which B conditions A, X and Y are independent continuous roots, and
 * A selects the formula for W. Under a1, W is X - 0.5*Y plus NormalDist(2, 1), and under a2 it is
 * X+Y plus NormalDist(-1, 0.5).
 */
package PriveRel;

public class Simple_2d3c_HybBN {
	public String getBN(){
		return mk_hybridTest_1d2c_bnet;
	}
	String mk_hybridTest_1d2c_bnet = new String
	("defineNode(B, DescriptionB);"+
			"{ defineState(Discrete, b1, b2);"+
			"p( B ) = { b1:0.8; b2:0.2; } "+
			"}"+
			"defineNode(A, DescriptionA);"+
			"{ defineState(Discrete, a1, a2);"+
			"p( A | B ) = if( B == b1 ) { a1:0.1; a2:0.9; } " +
				"else if( B == b2 ) { a1:0.5; a2:0.5; } "+
			"}"+
			"defineNode(X, DescriptionX);"+
			"{ defineState(Continuous);"+
			"p( X ) = NormalDist( 3, 1 ); }"+
			"defineNode(Y, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( Y ) = NormalDist( 3, 0.5 ); }"+
			"defineNode(W, DescriptionW);"+
			"{ defineState(Continuous);"+
			"p( W | A, X, Y ) = if( A == a1  ){ X - 0.5*Y + NormalDist( 2, 1 ); } "+
				"else if( A == a2  ){ X+Y + NormalDist( -1, 0.5 ); } "+"}");
}
