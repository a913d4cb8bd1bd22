/*
 * Keeps a fixed network definition in the net3 field, set once when the object is built. Discrete
 * type, sensor and range nodes feed a chain of continuous nodes. getBN returns the field as it is,
 * with no rebuild and no printing.
 */
package PriveRel;

public class Herald_HybBN_1 {

	/**
	 * Returns whatever net3 holds at call time. The field is package-private, so a write from
	 * another class in PriveRel shows up here.
	 */
	public String getBN() {
		return net3;
	}

	/**
	 * TType1 and SType2 put all probability on T1 and S1, so only those branches carry weight.
	 * Range4 sums to 0.45 + 0.35 + 0.2 = 1. X9 adds X8 and Velocity6 to NormalDist(9, 1); with X8
	 * = 0 and Velocity6 at its T1 mean of 5, X9 has mean 14. X10 then adds Velocity7 and an offset
	 * of 10. O12 lists all six SType2 and Range4 pairs.
	 */
	String net3 = new String(
			"defineNode(TType1, DescriptionY);"
			+ "{"
			+ " defineState(Discrete, T1, T2);"
			+ "p( TType1 ) = { T1 : 1; T2 : 0; } }"
			

+ "defineNode(Velocity6, DescriptionY);{ defineState(Continuous);"
+ "p( Velocity6 | TType1 ) = if (TType1 == T1){ NormalDist(5, 1); }"
+ "else if (TType1 == T2){ NormalDist(1, 3); }}"

+ "defineNode(Velocity7, DescriptionY);{ defineState(Continuous);"
+ "p( Velocity7 | Velocity6, TType1 ) = "
+ "if (TType1 == T1){  Velocity6 + NormalDist(1, 2); }"
+ "else if (TType1 == T2){  Velocity6 + NormalDist(0, 5); }}"

+ "defineNode(X8, DescriptionY);{ defineState(Continuous);"
+ "p( X8 ) =  NormalDist(0, 1); }"

+ "defineNode(X9, DescriptionY);{ defineState(Continuous);"
+ "p( X9 | X8, Velocity6 ) = X8 + Velocity6 + NormalDist(9, 1);  }"

+ "defineNode(X10, DescriptionY);{ defineState(Continuous);"
+ "p( X10 | X9, Velocity7 ) =   X9 + Velocity7 + NormalDist(10, 1); }"

+ "defineNode(SType2, DescriptionY);"
+ "{ defineState(Discrete, S1, S2);"
+ "p( SType2 ) = { S1 : 1; S2 : 0; } }"

+ "defineNode(Range3, DescriptionY);"
+ "{ defineState(Discrete, R1, R2);"
+ "p( Range3 ) = { R1 : 0.7; R2 : 0.3; } }"

+ "defineNode(Range4, DescriptionY);"
+ "{ defineState(Discrete, R1, R2, R3);"
+ "p( Range4 ) = { R1 : 0.45; R2 : 0.35; R3 : 0.2; } }"

+ "defineNode(Range5, DescriptionY);"
+ "{ defineState(Discrete, R1, R2);"
+ "p( Range5 ) = { R1 : 0.35; R2 : 0.65; } }"

+ "defineNode(O11, DescriptionY);{ defineState(Continuous);"
+ "p( O11 | X8, SType2, Range3 ) = if (SType2 == S1 && Range3 == R1){  X8 + NormalDist(1, 1); }"
+ "else if (SType2 == S2 && Range3 == R1){  X8 + NormalDist(2, 3); }"
+ "else if (SType2 == S1 && Range3 == R2){  X8 + NormalDist(3, 3); }"
+ "else if (SType2 == S2 && Range3 == R2){  X8 + NormalDist(4, 3); }}"

+ "defineNode(O12, DescriptionY);{ defineState(Continuous);"
+ "p( O12 | X9, SType2, Range4 ) = if (SType2 == S1 && Range4 == R1){  X9 + NormalDist(1, 1); }"
+ "else if (SType2 == S2 && Range4 == R1){  X9 + NormalDist(2, 3); }"
+ "else if (SType2 == S1 && Range4 == R2){  X9 + NormalDist(3, 3); }"
+ "else if (SType2 == S2 && Range4 == R2){  X9 + NormalDist(4, 3); }"
+ "else if (SType2 == S1 && Range4 == R3){  X9 + NormalDist(6, 3); }"
+ "else if (SType2 == S2 && Range4 == R3){  X9 + NormalDist(7, 3); }}"

+ "defineNode(O13, DescriptionY);{ defineState(Continuous);"
+ "p( O13 | X10, SType2, Range5 ) = if (SType2 == S1 && Range5==R1 ){  X10 + NormalDist(1, 1); }"
+ "else if (SType2 == S2 && Range5==R1){  X10 + NormalDist(2, 3); }"
+ "else if (SType2 == S1 && Range5==R2){  X10 + NormalDist(3, 3); }"
+ "else if (SType2 == S2 && Range5==R2){  X10 + NormalDist(4, 3); }}");

}
