/*
 * Builds a fixed mixed network text with a hidden type, two velocities and three positions, where
 * each position is watched by a noisy child. TType picks the distribution of VelocityX1, and
 * VelocityX2 is VelocityX1 plus noise chosen by TType. X1 and X2 each add the previous position, a
 * velocity and noise. OX0 to OX2 add noise to X0 to X2, and the noise is chosen by SType2 together
 * with one of Range3, Range4 or Range5. getBN returns the text built at construction.
 */
package PriveRel;

public class Herald_HybBN_Distance {
	public String getBN(){return net3;}
	
	/**
	 * Range3, Range4 and Range5 reuse the state names R1 and R2, and Range4 also has R3; each
	 * condition names the node it tests. SType2 gives S2 a weight of 0, so the S2 branches have no
	 * prior weight. OX1 has 2 × 3 = 6 branches, against 4 for OX0 and OX2, because Range4 has
	 * three states weighted 0.45 + 0.35 + 0.2 = 1. Example: X0 = 0 with SType2 = S1 and Range3 =
	 * R2 gives OX0 = 0 + NormalDist(3, 3).
	 */
	String net3 = new String(
								  "defineNode(TType, DescriptionY);{ defineState(Discrete, T1, T2);"
								+ "p( TType ) = { T1 : 0.5; T2 : 0.5; } }"

								+ "defineNode(VelocityX1, DescriptionY);{ defineState(Continuous);"
								+ "p( VelocityX1 | TType ) = if (TType == T1){ NormalDist(5, 1); }"
																							+ "else if (TType == T2){ NormalDist(1, 3); }}"
								+ "defineNode(VelocityX2, DescriptionY);{ defineState(Continuous);"
								+ "p( VelocityX2 | VelocityX1, TType ) = if (TType == T1){  VelocityX1 + NormalDist(1, 2); }"
																							+ "else if (TType == T2){  VelocityX1 + NormalDist(0, 5); }}"
																							
								+ "defineNode(X0, DescriptionY);{ defineState(Continuous);"
								+ "p( X0 ) =  NormalDist(0, 1); }"
																	
								+ "defineNode(X1, DescriptionY);{ defineState(Continuous);"
								+ "p( X1 | X0, VelocityX1 ) = X0 + VelocityX1 + NormalDist(9, 1);  }"

								+ "defineNode(X2, DescriptionY);{ defineState(Continuous);"
								+ "p( X2 | X1, VelocityX2 ) =   X1 + VelocityX2 + NormalDist(10, 1); }"
		
								+ "defineNode(SType2, DescriptionY);{ defineState(Discrete, S1, S2);"
								+ "p( SType2 ) = { S1 : 1; S2 : 0; } }"
								+ "defineNode(Range3, DescriptionY);{ defineState(Discrete, R1, R2);"
								+ "p( Range3 ) = { R1 : 0.7; R2 : 0.3; } }"
								+ "defineNode(Range4, DescriptionY);{ defineState(Discrete, R1, R2, R3);"
								+ "p( Range4 ) = { R1 : 0.45; R2 : 0.35; R3 : 0.2; } }"
								+ "defineNode(Range5, DescriptionY);{ defineState(Discrete, R1, R2);"
								+ "p( Range5 ) = { R1 : 0.35; R2 : 0.65; } }"
								

								+ "defineNode(OX0, DescriptionY);{ defineState(Continuous);"
								+ "p( OX0 | X0, SType2, Range3 ) = if (SType2 == S1 && Range3 == R1){  X0 + NormalDist(1, 1); }"
																							+ "else if (SType2 == S2 && Range3 == R1){  X0 + NormalDist(2, 3); }"
																							+ "else if (SType2 == S1 && Range3 == R2){  X0 + NormalDist(3, 3); }"
																							+ "else if (SType2 == S2 && Range3 == R2){  X0 + NormalDist(4, 3); }}"
														
								+ "defineNode(OX1, DescriptionY);{ defineState(Continuous);"
								+ "p( OX1 | X1, SType2, Range4 ) = if (SType2 == S1 && Range4 == R1){  X1 + NormalDist(1, 1); }"
																							+ "else if (SType2 == S2 && Range4 == R1){  X1 + NormalDist(2, 3); }"
																							+ "else if (SType2 == S1 && Range4 == R2){  X1 + NormalDist(3, 3); }"
																							+ "else if (SType2 == S2 && Range4 == R2){  X1 + NormalDist(4, 3); }"
																							+ "else if (SType2 == S1 && Range4 == R3){  X1 + NormalDist(6, 3); }"
																							+ "else if (SType2 == S2 && Range4 == R3){  X1 + NormalDist(7, 3); }}"
								+ "defineNode(OX2, DescriptionY);{ defineState(Continuous);"
								+ "p( OX2 | X2, SType2, Range5 ) = if (SType2 == S1 && Range5==R1 ){  X2 + NormalDist(1, 1); }"
																							+ "else if (SType2 == S2 && Range5==R1){  X2 + NormalDist(2, 3); }"
																							+ "else if (SType2 == S1 && Range5==R2){  X2 + NormalDist(3, 3); }"
																							+ "else if (SType2 == S2 && Range5==R2){  X2 + NormalDist(4, 3); }}"

					);
	
}
