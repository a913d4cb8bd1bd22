/*
 * Builds a model text of a two-state CLD, one eight-state Parameter that depends on CLD, and size
 * binary children D1 to Dsize that depend on Parameter. getBN resets net3, appends the nodes,
 * prints the text and returns it.
 */
package PriveRel;

public class Learning_CLD2 {
	public String getBN( int size ){
		stressTest_0(size);
		return net3;
	}
	String net3 = "";
	void stressTest_0( int size ){
		net3= "defineNode(CLD, DescriptionY);"+
			"{ defineState(Discrete, L1, L2);"+
			"p( CLD ) = {L1 : 0.5; L2 : 0.5;} "+
			"}";

		// L1 puts 0.25 on each of R10, R20, R30 and R40 and 0 on R60 to R90, and L2 does the
		// reverse, so each CLD state allows exactly four Parameter states.
		net3+= "defineNode(Parameter, DescriptionY);"+
			"{ defineState(Discrete, R10, R20, R30, R40, R60, R70, R80, R90);"+
			"p( Parameter | CLD ) = if ( CLD == L1) { R10 : 0.25; R20 : 0.25; R30 : 0.25; R40 : 0.25; R60 : 0.0; R70 : 0.0; R80 : 0.0; R90 : 0.0; } else if (CLD == L2){ R10 : 0.0; R20 : 0.0; R30 : 0.0; R40 : 0.0; R60 : 0.25; R70 : 0.25; R80 : 0.25; R90 : 0.25; } "+
			"}";

		for( int i = 0; i < size; i++ ){
		net3+="defineNode(D"+(i+1)+", DescriptionY);"+
			"{ defineState(Discrete, H, T);"+
			"p( D"+(i+1)+" | Parameter ) = if (Parameter == R10){ H : 0.1; T : 0.9; }"+
			"else if (Parameter == R20){ H : 0.2; T : 0.8; }"+
			"else if (Parameter == R30){ H : 0.3; T : 0.7; }"+
			"else if (Parameter == R40){ H : 0.4; T : 0.6; }"+
			"else if (Parameter == R60){ H : 0.6; T : 0.4; }"+
			"else if (Parameter == R70){ H : 0.7; T : 0.3; }"+
			"else if (Parameter == R80){ H : 0.8; T : 0.2; }"+
			"else if (Parameter == R90){ H : 0.9; T : 0.1; }"+
			"}"
			;
		}
		System.out.println(net3);
	}
}
