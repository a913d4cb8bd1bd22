/*
 * Builds a model text of one four-state Parameter with 0.25 on each state and size binary children
 * D1 to Dsize. getBN rebuilds net3, prints it and returns it.
 */
package PriveRel;

public class Learning_Parameter {
	public String getBN( int size ){
		stressTest_0(size);
		return net3;
	}
	String net3 = "";
	void stressTest_0( int size ){
		net3= "defineNode(Parameter, DescriptionY);"+
			"{ defineState(Discrete, R10, R20, R30, R40);"+
			"p( Parameter ) = { R10 : 0.25; R20 : 0.25; R30 : 0.25; R40 : 0.25; } "+
			"}";

		for( int i = 0; i < size; i++ ){
		// R40, for instance, gives each D the values H 0.4 and T 0.6.
		net3+="defineNode(D"+(i+1)+", DescriptionY);"+
			"{ defineState(Discrete, H, T);"+
			"p( D"+(i+1)+" | Parameter ) = if (Parameter == R10){ H : 0.1; T : 0.9; }"+
			"else if (Parameter == R20){ H : 0.2; T : 0.8; }"+
			"else if (Parameter == R30){ H : 0.3; T : 0.7; }"+
			"else if (Parameter == R40){ H : 0.4; T : 0.6; }"+
			"}"
			;
		}
		System.out.println(net3);
	}
}
