/*
 * Builds a fixed motion-model text with no discrete sensor nodes. TType sets VelocityX1, and X1
 * and X2 add the previous position, a velocity and noise. OX0 to OX2 each add NormalDist(1, 1) to
 * one position. A Dist node depends on X1 and X2, and getBN returns it along with everything else.
 */
package PriveRel;

public class Herald_HybBN_Distance_Direction {
	public String getBN(){return net3;}
	
	/**
	 * Dist applies Root to the summed squares of 10 − X1 and 10 − X2 and adds zero-mean noise.
	 * With X1 = 7 and X2 = 6 the squares are 9 and 16, so the first term is Root(25, 2), which is
	 * 5 if Root(v, 2) takes the square root.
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
					
								+ "defineNode(OX0, DescriptionY);{ defineState(Continuous);"
								+ "p( OX0 | X0 ) = X0 + NormalDist(1, 1); }"
														
								+ "defineNode(OX1, DescriptionY);{ defineState(Continuous);"
								+ "p( OX1 | X1) = X1 + NormalDist(1, 1); }"
								
								+ "defineNode(OX2, DescriptionY);{ defineState(Continuous);"
								+ "p( OX2 | X2 ) = X2 + NormalDist(1, 1); }"
								
								+ "defineNode(Dist, DescriptionY);{ defineState(Continuous);"
								+ "p( Dist | X1,  X2 ) = Root(Power((10-X1), 2) + Power((10-X2), 2),2) + NormalDist(0, 1); }"

					);
	
}
