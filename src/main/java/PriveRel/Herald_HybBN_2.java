/*
 * Holds a fixed network definition in the neteer field, filled when the object is created. getBN
 * returns it unchanged, without printing.
 */
package PriveRel;

public class Herald_HybBN_2 {

	/**
	 * Returns the field set at construction, not a rebuilt string.
	 */
	public String getBN() {
		return neteer;
	}

	/**
	 * Each TType value shifts the chain by 100. Under T2, Velocity0 has mean 100 and Velocity1 has
	 * mean 100 + 200 = 300, so X1 has mean 100 and X2 has mean 100 + 300 = 400. O2 under S3 adds
	 * 300, giving mean 700. TType and SType are uniform over four states.
	 */
	String neteer = new String(
			"defineNode(TType, DescriptionY);"
			+ "{ defineState(Discrete, T1, T2, T3, T4);"
			+ "p( TType ) = { T1 : 0.25; T2 : 0.25; T3 : 0.25; T4 : 0.25; } }"
			
			+ "defineNode(Velocity0, DescriptionY);{ defineState(Continuous);"
			+ "p( Velocity0 | TType ) = if (TType == T1){ NormalDist(0, 100); }"
			+ "else if (TType == T2){ NormalDist(100, 100); }"
			+ "else if (TType == T3){ NormalDist(200, 100); }"
			+ "else if (TType == T4){ NormalDist(300, 100); }}"

			+ "defineNode(Velocity1, DescriptionY);{ defineState(Continuous);"
			+ "p( Velocity1 | Velocity0, TType ) = "
			+ "if (TType == T1){  Velocity0 + NormalDist(100, 100); }"
			+ "else if (TType == T2){  Velocity0 + NormalDist(200, 100); }"
			+ "else if (TType == T3){  Velocity0 + NormalDist(300, 100); }"
			+ "else if (TType == T4){  Velocity0 + NormalDist(400, 100); }}"			

			+ "defineNode(X1, DescriptionY);{ defineState(Continuous);"
			+ "p( X1 |  Velocity0 ) = Velocity0 + NormalDist(0, 1);  }"

			+ "defineNode(X2, DescriptionY);{ defineState(Continuous);"
			+ "p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"
+ "defineNode(SType, DescriptionY);"
+ "{ defineState(Discrete, S1, S2, S3, S4);"
+ "p( SType ) = { S1 : 0.25; S2 : 0.25; S3 : 0.25; S4 : 0.25; } }"
+ "defineNode(O1, DescriptionY);{ defineState(Continuous);"
+ "p( O1 | X1, SType) = if (SType == S1 ){  X1 + NormalDist(100, 100); }"
+ "else if (SType == S2 ){  X1 + NormalDist(200, 100); }"
+ "else if (SType == S3 ){  X1 + NormalDist(300, 100); }"
+ "else if (SType == S4 ){  X1 + NormalDist(400, 100); }}"

+ "defineNode(O2, DescriptionY);{ defineState(Continuous);"
+ "p( O2 | X2, SType ) = if (SType == S1 ){  X2 + NormalDist(100, 100); }"
+ "else if (SType == S2 ){  X2 + NormalDist(200, 100); }"
+ "else if (SType == S3 ){  X2 + NormalDist(300, 100); }"
+ "else if (SType == S4 ){  X2 + NormalDist(400, 100); }}");

}
