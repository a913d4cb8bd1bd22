/*
 * Generates a chain model text whose length is set by a count. It starts with a TType0, X0 and O0
 * head and then appends one TType, X and O triple per step, where each X depends on the previous X
 * and on its own TType. getBN fixes the count at 3 and rebuilds net on every call.
 */
package PriveRel;

import testUtil.Test;

public class KalmanFilter_HybBN_5 extends Test{
	String net = "";
	public String getBN(){
		// stressTest5 rebuilds net. With size 3, one call yields
		// TType0..3, X0..3 and O0..3.
		stressTest5(3);
		return net;
	}
	void stressTest5( int size ){
		// Plain assignment resets net, so a second getBN call does not append to the first result.
		net= "defineNode(TType0, DescriptionY);"+
			"{ defineState(Discrete, T1, T2);"+
			"p( TType0 ) = { T1 : 0.8; T2 : 0.2;} "+
			"}"+

			"defineNode(X0, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( X0 | TType0) =  if ( TType0 == T1 ) {NormalDist(0, 100); } "+
				" else if ( TType0 == T2 ) {NormalDist(500, 100); }  "+
			"}"+

			"defineNode(O0, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( O0 | X0) = X0 +  NormalDist(15, 50);   " +
			"}"
			;

		// For i = 0 the loop appends X1 | X0, TType1, where T1 gives X0 plus NormalDist(0, 100)
		// and T2 gives X0 plus NormalDist(500, 100).
		for( int i = 0; i < size; i++ ){
		net+="defineNode(TType"+(i+1)+", DescriptionY);"+
			"{ defineState(Discrete, T1, T2);"+
			"p( TType"+(i+1)+" ) = { T1 : 0.8; T2 : 0.2; } "+
			"}"+

			"defineNode(X"+(i+1)+", DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( X"+(i+1)+" |  X"+i+", TType"+(i+1)+" ) = if (TType"+(i+1)+" == T1) {  X"+i+" + NormalDist(0, 100); } "+
				"else if (TType"+(i+1)+" == T2) {  X"+i+" + NormalDist(500, 100); } "+
			"}"+
			
			"defineNode(O"+(i+1)+", DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( O"+(i+1)+" |  X"+(i+1)+" ) =   X"+(i+1)+" + NormalDist(15, 50);  " +
			"}"
			;

		}
	}
}
