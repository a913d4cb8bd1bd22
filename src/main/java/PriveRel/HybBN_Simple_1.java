/*
 * Returns a fixed three-node chain: A picks one of two normals for X, and Y adds NormalDist(50,
 * 100) to X.
 */
package PriveRel;

public class HybBN_Simple_1 {
	public String getBN(){
		return mk_hybridTest_1d2c_bnet;
		}
		/**
		 * With A = a2, X is centred at 30 and Y at 30 + 50 = 80.
		 */
		String mk_hybridTest_1d2c_bnet = new String(
					   "defineNode(A, DescriptionB);"    
							 + "{ defineState(Discrete, a1, a2);"
							 + "p( A ) = { a1:0.5; a2:0.5; } }"
							
							 + "defineNode(X, DescriptionW);" 
							 + "{ defineState(Continuous);" 
							 + "p( X | A ) = if( A == a1  ){ NormalDist( -10, 100 ); } else if( A == a2  ){ NormalDist( 30, 100 ); } }"

							 + "defineNode(Y, DescriptionW);" 
							 + "{ defineState(Continuous);" 
							 + "p( Y | X ) =  X + NormalDist( 50, 100 ); }"
							 );
	
	
}
