/*
 * Holds one fixed model text in which a two-state TType picks both the starting distribution of
 * Velocity0 and the noise on the step from Velocity0 to Velocity1. Each of the positions X0, X1
 * and X2 is the previous position plus a velocity plus NormalDist(0, 1). Each observation O0, O1
 * and O2 is its position plus noise, and that noise is chosen by SType together with one of
 * Range1, Range2 and Range3. The field is built once at construction and getBN returns it
 * unchanged, so every call yields the same text.
 */
package PriveRel;

public class KalmanFilter_HybBN_3 {
	public String getBN(){
		return net3;
	}
	/**
	 * The pieces are joined with no whitespace between definitions, and each node is appended
	 * after every node it conditions on; for example, X2 comes after X1 and Velocity1. In O0, O1
	 * and O2 only the combination of S1 with R1 uses NormalDist(..., 1), and the other three
	 * combinations all use 3.
	 */
	String net3 = new String
	("defineNode(TType, DescriptionY);"+
			"{ defineState(Discrete, T1, T2);"+
			"p( TType ) = { T1 : 0.5; T2 : 0.5; } "+
			"}"+

			"defineNode(Velocity0, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( Velocity0 | TType ) = if (TType == T1){ NormalDist(5, 2); }else if (TType == T2){ NormalDist(1, 2); }"+
			"}"+

			"defineNode(Velocity1, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( Velocity1 | Velocity0, TType ) = if (TType == T1){  Velocity0 + NormalDist(0, 2); }"+
			"else if (TType == T2){  Velocity0 + NormalDist(0, 5); }"+
			"}"+

			"defineNode(X0, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( X0 ) =  NormalDist(0, 1); }"+

			"defineNode(X1, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( X1 | X0, Velocity0 ) = X0 + Velocity0 + NormalDist(0, 1);  }"+

			"defineNode(X2, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( X2 | X1, Velocity1 ) =   X1 + Velocity1 + NormalDist(0, 1); }"+

			"defineNode(SType, DescriptionY);"+
			"{ defineState(Discrete, S1, S2);"+
			"p( SType ) = { S1 : 0.5; S2 : 0.5; } }"+

			"defineNode(Range1, DescriptionY);"+
			"{ defineState(Discrete, R1, R2);"+
			"p( Range1 ) = { R1 : 0.5; R2 : 0.5; } }"+

			"defineNode(Range2, DescriptionY);"+
			"{ defineState(Discrete, R1, R2);"+
			"p( Range2 ) = { R1 : 0.5; R2 : 0.5; } }"+

			"defineNode(Range3, DescriptionY);"+
			"{ defineState(Discrete, R1, R2);"+
			"p( Range3 ) = { R1 : 0.5; R2 : 0.5; } }"+

			"defineNode(O0, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( O0 | X0, SType, Range1 ) = if (SType == S1 && Range1 == R1){  X0 + NormalDist(0, 1); }"+
			"else if (SType == S2 && Range1 == R1){  X0 + NormalDist(0, 3); }"+
			"else if (SType == S1 && Range1 == R2){  X0 + NormalDist(0, 3); }"+
			"else if (SType == S2 && Range1 == R2){  X0 + NormalDist(0, 3); }"+
			"}"+

			"defineNode(O1, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( O1 | X1, SType, Range2 ) = if (SType == S1 && Range2 == R1){  X1 + NormalDist(0, 1); }"+
			"else if (SType == S2 && Range2 == R1){  X1 + NormalDist(0, 3); }"+
			"else if (SType == S1 && Range2 == R2){  X1 + NormalDist(0, 3); }"+
			"else if (SType == S2 && Range2 == R2){  X1 + NormalDist(0, 3); }"+
			"}"+

			"defineNode(O2, DescriptionY);"+
			"{ defineState(Continuous);"+
			"p( O2 | X2, SType, Range3 ) = if (SType == S1 && Range3==R1 ){  X2 + NormalDist(0, 1); }"+
			"else if (SType == S2 && Range3==R1){  X2 + NormalDist(0, 3); }"+
			"else if (SType == S1 && Range3==R2){  X2 + NormalDist(0, 3); }"+
			"else if (SType == S2 && Range3==R2){  X2 + NormalDist(0, 3); }"+
			"}");
}
