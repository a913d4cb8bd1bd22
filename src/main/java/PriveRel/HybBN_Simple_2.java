/*
 * Returns a fixed five-node mixed network text. T sets the weights of C and the offset of W. Y is
 * a normal root that W shifts down or up by 1, and Z halves W and adds noise. No node lists C as a
 * parent.
 */
package PriveRel;

public class HybBN_Simple_2 {
	public String getBN(){
		return mk_hybridTest_1d2c_bnet;
		}
		/**
		 * With T = t2 and Y = 10, W is centred at 10 + 1 = 11 and Z at 0.5 × 11 = 5.5.
		 */
		String mk_hybridTest_1d2c_bnet = new String(
					   "defineNode(T, DescriptionB);"    
							 + "{ defineState(Discrete, t1, t2);"
							 + "p( T ) = { t1:0.5; t2:0.5; } }"
							
							 + "defineNode(C, DescriptionW);" 
							 + "{ defineState(Discrete, c1, c2);"
							 + "p( C | T ) = if( T == t1  ){ c1 : 0.8; c2 : 0.2; } else if( T == t2  ){ c1 : 0.3; c2 : 0.7; } }"

							 + "defineNode(Y, DescriptionW);" 
							 + "{ defineState(Continuous);" 
							 + "p( Y ) =  NormalDist( 10, 1 ); }"

							 + "defineNode(W, DescriptionW);" 
							 + "{ defineState(Continuous);" 
							 + "p( W | T, Y ) = if( T == t1  ){ Y + NormalDist( -1, 1 ); } else if( T == t2  ){ Y + NormalDist( 1, 1 ); } }"

							 + "defineNode(Z, DescriptionW);" 
							 + "{ defineState(Continuous);" 
							 + "p( Z | W ) = 0.5*W + NormalDist( 0, 1 ); }"
							 );
	
	
}
