/*
 * Holds a fixed model text in which discrete D chooses how continuous X depends on continuous U:
 * d1 gives 0.3*U plus NormalDist(2, 1), and d2 gives 2.3*U plus NormalDist(-1, 0.5).
 */
package PriveRel;

public class Simple_1d2c_HybBN {
	public String getBN(){
		return mk_hybridTest_1d2c_bnet;
	}
	String mk_hybridTest_1d2c_bnet = new String
	("defineNode(D, DescriptionB);"+
			"{ defineState(Discrete, d1, d2);"+
			"p( D ) = { d1:0.8; d2:0.2; } "+
			"}"+
			"defineNode(U, DescriptionX);"+
			"{ defineState(Continuous);"+
			"p( U ) = NormalDist( 3, 1 ); }"+
			"defineNode(X, DescriptionW);"+
			"{ defineState(Continuous);"+
			"p( X | D, U ) = if( D == d1  ){ 0.3*U + NormalDist( 2, 1 ); } "+
			"else if( D == d2  ){ 2.3*U + NormalDist( -1, 0.5 ); } }");
}
