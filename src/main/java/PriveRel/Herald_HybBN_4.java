/*
 * Builds one text in a node-definition language that describes a mixed network of four two-state
 * discrete nodes and five continuous nodes, and hands it back through getBN. getBN calls
 * stressTest_CParents, which assigns net3 node by node and prints it, and then returns the field.
 * net3 is the only state the two methods share. In the built text, each node comes after all of
 * its parents.
 */
package PriveRel;

public class Herald_HybBN_4 {
	public String getBN(){
		stressTest_CParents();
		return net3;
	}
		/**
		 * Holds the empty string until stressTest_CParents runs; getBN always runs that method
		 * first, so it never returns the empty value.
		 */
		String net3 = "";
		
		/**
		 * Rebuilds net3 from every node and prints the text, so each call returns one full
		 * copy.
		 */
		void stressTest_CParents(){
			
			net3 = "defineNode(TType1, DescriptionY);" + "{ defineState(Discrete, T1_1, T1_2);" + "p( TType1 ) = { T1_1 : 0.8; T1_2 : 0.2; } }";
			net3 = net3 + "defineNode(TType2, DescriptionY);" + "{ defineState(Discrete, T2_1, T2_2);" + "p( TType2 ) = { T2_1 : 0.3; T2_2 : 0.7; } }";

			// The four branches cover every pair of the parents' two states, and each branch's two
			// weights sum to 1, e.g. T1_2 with T2_1 gives 0.2 + 0.8.
			net3 = net3 + "defineNode(SType3, DescriptionY);" + "{ defineState(Discrete, S3_1, S3_2);" + "p( SType3 | TType1, TType2 ) = if (TType1 == T1_1 && TType2 == T2_1){ S3_1 : 0.1; S3_2 : 0.9;}"
																							+ "else if (TType1 == T1_2 && TType2 == T2_1){ S3_1 : 0.2; S3_2 : 0.8;}"
																							+ "else if (TType1 == T1_1 && TType2 == T2_2){ S3_1 : 0.3; S3_2 : 0.7;}"
																							+ "else if (TType1 == T1_2 && TType2 == T2_2){ S3_1 : 0.4; S3_2 : 0.6;}}";
			net3 = net3 + "defineNode(SType4, DescriptionY);" + "{ defineState(Discrete, S4_1, S4_2);" + "p( SType4 ) = { S4_1 : 0.4; S4_2 : 0.6; } }";

			
			net3 = net3 + "defineNode(X5, DescriptionY);" + "{ defineState(Continuous);" + "p( X5 ) =  NormalDist(6, 4); }";
			net3 = net3 + "defineNode(X6, DescriptionY);" + "{ defineState(Continuous);" + "p( X6 ) =  NormalDist(7, 5); }";
			// The offset distribution is picked by the two discrete parents, and both continuous
			// parents are added to it; for SType3 = S3_2 and SType4 = S4_1 the text reads X5 + X6
			// + NormalDist(3.5, 4.7).
			net3 = net3 + "defineNode(Y7, DescriptionY);" + "{ defineState(Continuous);" + "p( Y7 | SType3, SType4, X5, X6 ) = if (SType3 == S3_1 && SType4 == S4_1 ){ X5 + X6 + NormalDist(1.5, 1.7); }"
																							 + "else if (SType3 == S3_1 && SType4 == S4_2 ){ X5 + X6 + NormalDist(2.5, 3.7); }"
																							 + "else if (SType3 == S3_2 && SType4 == S4_1 ){ X5 + X6 + NormalDist(3.5, 4.7); }"
																							 + "else if (SType3 == S3_2 && SType4 == S4_2 ){ X5 + X6 + NormalDist(4.5, 5.7); }}";
			net3 = net3 + "defineNode(Y8, DescriptionY);" + "{ defineState(Continuous);" + "p( Y8 ) =  NormalDist(3, 2); }";
			net3 = net3 + "defineNode(Z9, DescriptionY);" + "{ defineState(Continuous);" + "p( Z9 | Y7, Y8 ) =  Y7 + Y8 + NormalDist(5, 1);}";
			
			
			// Runs on every getBN call, so each call writes the whole text to standard output
			// again.
			System.out.println(net3);
		}
		
}
