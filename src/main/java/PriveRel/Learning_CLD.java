/*
 * Builds a model text for a given size from a two-state CLD, two four-state parameters that both
 * depend on CLD, and size binary children under each parameter. DF1 to DFsize hang under
 * Parameter1 and D1 to Dsize under Parameter2. getBN rebuilds net3 on each call, prints it to
 * standard output and returns it.
 */
package PriveRel;

public class Learning_CLD {
	public String getBN( int size ){
		stressTest_0(size);
		return net3;
	}
	String net3 = "";
	void stressTest_0( int size ){
		// Assignment resets net3 so that calls do not accumulate. With size 0 both loops are
		// skipped, and only CLD, Parameter1 and Parameter2 remain.
		net3= "defineNode(CLD, DescriptionY);"+
			"{ defineState(Discrete, L1, L2);"+
			"p( CLD ) = { L1 : 0.5; L2 : 0.5;} "+
			"}";

		net3+= "defineNode(Parameter1, DescriptionY);"+
			"{ defineState(Discrete, R10, R20, R30, R40);"+
			"p( Parameter1 | CLD ) = if ( CLD == L1) { R10 : 0.25; R20 : 0.25; R30 : 0.25; R40 : 0.25; } else if (CLD == L2){ R10 : 0.25; R20 : 0.25; R30 : 0.25; R40 : 0.25; } "+
			"}";

		for( int i = 0; i < size; i++ ){
		// The probability of H equals the parameter state's number over 100; for example, R30
		// gives H 0.3 and T 0.7.
		net3+="defineNode(DF"+(i+1)+", DescriptionY);"+
			"{ defineState(Discrete, H, T);"+
			"p( DF"+(i+1)+" | Parameter1 ) = if (Parameter1 == R10){ H : 0.1; T : 0.9; }"+
			"else if (Parameter1 == R20){ H : 0.2; T : 0.8; }"+
			"else if (Parameter1 == R30){ H : 0.3; T : 0.7; }"+
			"else if (Parameter1 == R40){ H : 0.4; T : 0.6; }"+
			"}"
			;
		}

		net3+="defineNode(Parameter2, DescriptionY);"+
			"{ defineState(Discrete, R60, R70, R80, R90);"+
			"p( Parameter2 | CLD ) = if ( CLD == L1) { R60 : 0.25; R70 : 0.25; R80 : 0.25; R90 : 0.25; } else if (CLD == L2){ R60 : 0.25; R70 : 0.25; R80 : 0.25; R90 : 0.25; } "+
			"}";

		for( int i = 0; i < size; i++ ){
		net3+="defineNode(D"+(i+1)+", DescriptionY);"+
			"{ defineState(Discrete, H, T);"+
			"p( D"+(i+1)+" | Parameter2 ) = if (Parameter2 == R60){ H : 0.6; T : 0.4; }"+
			"else if (Parameter2 == R70){ H : 0.7; T : 0.3; }"+
			"else if (Parameter2 == R80){ H : 0.8; T : 0.2; }"+
			"else if (Parameter2 == R90){ H : 0.9; T : 0.1; }"+
			"}"
			;
		}
		System.out.println(net3);
	}
}
