/*
 * Builds a mixed network text of nine nodes, four discrete and five continuous, in which the root
 * TType1 has eight states, and returns it through getBN. getBN calls stressTest_CParents, which
 * reassigns net3 starting from the first node, appends the remaining nodes after their parents,
 * prints the result and leaves it in net3 for getBN to return. SType3 is the only node whose table
 * grows with TType1's eight states.
 */
package PriveRel;

public class Herald_HybBN_5 {
	public String getBN(){
		stressTest_CParents();
		return net3;
	}
		/**
		 * Empty until stressTest_CParents assigns it; getBN always runs that method before reading
		 * the field.
		 */
		String net3 = "";
		
		/**
		 * Rebuilds net3 and prints it, so a second call on one instance yields the network
		 * once.
		 */
		void stressTest_CParents(){
			
			// The eight weights sum to 1: 0.08 + 0.02 + 0.04 + 0.06 + 0.05 = 0.25, and adding 0.35
			// + 0.15 + 0.25 gives 1.00.
			net3 = "defineNode(TType1, DescriptionY);" + "{ defineState(Discrete, T1_1, T1_2, T1_3, T1_4, T1_5, T1_6, T1_7, T1_8);" + "p( TType1 ) = { T1_1 : 0.08; T1_2 : 0.02; T1_3 : 0.04; T1_4 : 0.06; T1_5 : 0.05; T1_6 : 0.35; T1_7 : 0.15; T1_8 : 0.25; } }";

			net3 = net3 + "defineNode(TType2, DescriptionY);" + "{ defineState(Discrete, T2_1, T2_2);" + "p( TType2 ) = { T2_1 : 0.3; T2_2 : 0.7; } }";

			// The table lists 8 × 2 = 16 branches, one per pair of TType1 and TType2 states, with
			// all T2_1 branches first. Every branch's two weights sum to 1. Adding a TType1 state
			// means adding two branches here, one for each TType2 state. The final "}" on its own
			// line closes the node block.
			net3 = net3 + "defineNode(SType3, DescriptionY);" + "{ defineState(Discrete, S3_1, S3_2);" + "p( SType3 | TType1, TType2 ) = if (TType1 == T1_1 && TType2 == T2_1){ S3_1 : 0.1; S3_2 : 0.9;}"
																												+ "else if (TType1 == T1_2 && TType2 == T2_1){ S3_1 : 0.2; S3_2 : 0.8;}"
																												+ "else if (TType1 == T1_3 && TType2 == T2_1){ S3_1 : 0.3; S3_2 : 0.7;}"
																												+ "else if (TType1 == T1_4 && TType2 == T2_1){ S3_1 : 0.4; S3_2 : 0.6;}"
																												+ "else if (TType1 == T1_5 && TType2 == T2_1){ S3_1 : 0.3; S3_2 : 0.7;}"
																												+ "else if (TType1 == T1_6 && TType2 == T2_1){ S3_1 : 0.4; S3_2 : 0.6;}"
																												+ "else if (TType1 == T1_7 && TType2 == T2_1){ S3_1 : 0.3; S3_2 : 0.7;}"
																												+ "else if (TType1 == T1_8 && TType2 == T2_1){ S3_1 : 0.4; S3_2 : 0.6;}"
																												
																												+ "else if (TType1 == T1_1 && TType2 == T2_2){ S3_1 : 0.3; S3_2 : 0.7;}"
																												+ "else if (TType1 == T1_2 && TType2 == T2_2){ S3_1 : 0.4; S3_2 : 0.6;}"
																												+ "else if (TType1 == T1_3 && TType2 == T2_2){ S3_1 : 0.3; S3_2 : 0.7;}"
																												+ "else if (TType1 == T1_4 && TType2 == T2_2){ S3_1 : 0.4; S3_2 : 0.6;}"
																												+ "else if (TType1 == T1_5 && TType2 == T2_2){ S3_1 : 0.3; S3_2 : 0.7;}"
																												+ "else if (TType1 == T1_6 && TType2 == T2_2){ S3_1 : 0.4; S3_2 : 0.6;}"
																												+ "else if (TType1 == T1_7 && TType2 == T2_2){ S3_1 : 0.3; S3_2 : 0.7;}"
																												+ "else if (TType1 == T1_8 && TType2 == T2_2){ S3_1 : 0.4; S3_2 : 0.6;}"
																												+ "}";
			
			net3 = net3 + "defineNode(SType4, DescriptionY);" + "{ defineState(Discrete, S4_1, S4_2);" + "p( SType4 ) = { S4_1 : 0.4; S4_2 : 0.6; } }";
			
			net3 = net3 + "defineNode(X5, DescriptionY);" + "{ defineState(Continuous);" + "p( X5 ) =  NormalDist(6, 4); }";
			net3 = net3 + "defineNode(X6, DescriptionY);" + "{ defineState(Continuous);" + "p( X6 ) =  NormalDist(7, 5); }";
			// Each branch adds X5 and X6 to an offset chosen by SType3 and SType4; for example,
			// S3_1 with S4_2 gives X5 + X6 + NormalDist(2.5, 3.7).
			net3 = net3 + "defineNode(Y7, DescriptionY);" + "{ defineState(Continuous);" + "p( Y7 | SType3, SType4, X5, X6 ) = if (SType3 == S3_1 && SType4 == S4_1 ){ X5 + X6 + NormalDist(1.5, 1.7); }"
																							 + "else if (SType3 == S3_1 && SType4 == S4_2 ){ X5 + X6 + NormalDist(2.5, 3.7); }"
																							 + "else if (SType3 == S3_2 && SType4 == S4_1 ){ X5 + X6 + NormalDist(3.5, 4.7); }"
																							 + "else if (SType3 == S3_2 && SType4 == S4_2 ){ X5 + X6 + NormalDist(4.5, 5.7); }}";
			net3 = net3 + "defineNode(Y8, DescriptionY);" + "{ defineState(Continuous);" + "p( Y8 ) =  NormalDist(3, 2); }";
			net3 = net3 + "defineNode(Z9, DescriptionY);" + "{ defineState(Continuous);" + "p( Z9 | Y7, Y8 ) =  Y7 + Y8 + NormalDist(5, 1);}";
			
			// Printed on each getBN call, so the console gets a copy every time.
			System.out.println(net3);
		}
		
}
