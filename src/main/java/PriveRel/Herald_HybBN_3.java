/*
 * Stores a fixed network definition in net4 when the object is built; getBN returns it without
 * printing or rebuilding.
 */
package PriveRel;

public class Herald_HybBN_3 {

	/**
	 * Returns net4 as it stands at call time.
	 */
	public String getBN() {
		return net4;
	}

	/**
	 * Every continuous branch has a mean offset of 0, so the type nodes change only the second
	 * NormalDist argument. Velocity1 uses 2 under T1 and 5 otherwise, and O1 and O2 use 1 under S1
	 * and 3 otherwise. X2 = X1 + Velocity1 + noise therefore still has mean 0.
	 */
	String net4 = new String(
			"defineNode(TType, DescriptionY);"
			+ "{ defineState(Discrete, T1, T2, T3, T4);"
			+ "p( TType ) = { T1 : 0.25; T2 : 0.25; T3 : 0.25; T4 : 0.25; } }"
			

			+ "defineNode(Velocity1, DescriptionY);{ defineState(Continuous);"
			+ "p( Velocity1 | TType ) = if (TType == T1){  NormalDist(0, 2); }"
			+ "else if (TType == T2){   NormalDist(0, 5); }"
			+ "else if (TType == T3){  NormalDist(0, 5); }"
			+ "else if (TType == T4){  NormalDist(0, 5); }}"			

			
			+ "defineNode(X1, DescriptionY);{ defineState(Continuous);"
			+ "p( X1 |  Velocity1 ) = Velocity1 + NormalDist(0, 1);  }"

			+ "defineNode(X2, DescriptionY);{ defineState(Continuous);"
			+ "p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"
+ "defineNode(SType, DescriptionY);"
+ "{ defineState(Discrete, S1, S2, S3, S4);"
+ "p( SType ) = { S1 : 0.25; S2 : 0.25; S3 : 0.25; S4 : 0.25; } }"
+ "defineNode(O1, DescriptionY);{ defineState(Continuous);"
+ "p( O1 | X1, SType) = if (SType == S1 ){  X1 + NormalDist(0, 1); }"
+ "else if (SType == S2 ){  X1 + NormalDist(0, 3); }"
+ "else if (SType == S3 ){  X1 + NormalDist(0, 3); }"
+ "else if (SType == S4 ){  X1 + NormalDist(0, 3); }}"

+ "defineNode(O2, DescriptionY);{ defineState(Continuous);"
+ "p( O2 | X2, SType ) = if (SType == S1 ){  X2 + NormalDist(0, 1); }"
+ "else if (SType == S2 ){  X2 + NormalDist(0, 3); }"
+ "else if (SType == S3 ){  X2 + NormalDist(0, 3); }"
+ "else if (SType == S4 ){  X2 + NormalDist(0, 3); }}");

}
