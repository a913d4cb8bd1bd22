/*
 * Builds the text of a sliced hybrid network with Mission over TType0 and, in each slice, a TType,
 * a V chain, an X chain driven by V, and an O node computed as Root(Exp(X, e), 2) plus NormalDist
 * noise. Slice 0 has Mission, TType0, V0 from TType0, X0 from V0 and O0 from X0. Each of the size
 * later slices adds a parentless TType_k, V_k from V_(k-1) and TType_k, X_k from X_(k-1) and V_k,
 * and O_k from X_(k-1).
 */
package PriveRel;

public class Dynamic_HybBN_4_2_Non_Linear {

	/**
	 * Rebuilds the network field, so repeated calls on one instance return one copy.
	 */
	public String getBN(int size) {
		stressTest5(size);
		return network;
	}

	String network = "";

	void stressTest5(int num) {

		// O0's expression uses X0 inside Root and Exp; the base text defines five nodes, so
		// getBN(n) returns 5 + 4n.
		network = "defineNode(Mission, DescriptionY);" +
				"{ defineState(Discrete, M1, M2);" +
				"p( Mission ) = { M1 : 0.7; M2 : 0.3; } }" +
				
			"defineNode(TType0, DescriptionY);" +
			"{ defineState(Discrete, T1, T2, T3, T4);" +
			"p( TType0 | Mission ) = if ( Mission == M1 )" +
			"{ T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " +
			"else if ( Mission == M2 ) " +
			"{ T1 : 0.4; T2 : 0.3; T3 : 0.2; T4 : 0.1; }  }" +

			"defineNode(V0, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( V0 | TType0) =  if ( TType0 == T1 ) " +
			"{NormalDist(15, 1000); }  else if ( TType0 == T2 ) " +
			"{NormalDist(25, 1000); }  else if ( TType0 == T3 ) " +
			"{NormalDist(35, 1000); }  else if ( TType0 == T4 ) " +
			"{NormalDist(45, 1000); }  }" +
			"defineNode(X0, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( X0 | V0) =  " +
			"V0 + NormalDist(15, 1000);   }" +

			"defineNode(O0, DescriptionY);" +
			"{ defineState(Continuous);" +
			"p( O0 | X0) = Root(Exp(X0, e),2)  +  NormalDist(15, 1000); " +
			"  }";



		for (int i = 0; i < num; i++) {
			int ii = i + 1;

			// Later slices use 1 as the first NormalDist argument in V, X and O, where the base
			// slice uses 15.
			network ="" + network + "defineNode(TType" + ii + ", DescriptionY);" + "{ defineState(Discrete, T1, T2, T3, T4);"
					+ "p( TType" + ii + " ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " + "}"

					+ "defineNode(V" + ii + ", DescriptionY);" + "{ defineState(Continuous);" +
					"p( V" + ii + " |  V" + i + ", TType" + ii + " ) = " +
					"if (TType" + ii + " == T1) {" + "  V" + i +
					" + NormalDist(1, 500); } else if (TType" + ii + " == T2) {" + "  V" + i +
					" + NormalDist(1, 1500); } else if (TType" + ii + " == T3) {" + "  V" + i +
					" + NormalDist(1, 2000); } else if (TType" + ii + " == T4) {" + "  V" + i + 
					" + NormalDist(1, 2500); } }"

					+ "defineNode(X" + ii + ", DescriptionY);" + "{ defineState(Continuous);"
					+ "p( X" + ii + " | "
					+ " X" + i + ", V" + ii + " ) =  V" + ii 
					+ " + X" + i + " + NormalDist(1, 500); }" +
					"defineNode(O" + ii + ", DescriptionY);" + "{ defineState(Continuous);" +
					"p( O" + ii + " | "
					+ " X" + i + " ) =   Root(Exp(X" + i + ", e),2) + NormalDist(1, 1000);  " + "}" + "";
		}

	}
}
