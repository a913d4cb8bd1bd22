/*
 * Builds the text of a sliced hybrid network whose discrete nodes have two states, T1 at 0.1 and
 * T2 at 0.9. X0 depends on TType0. Each later X_k adds to X_(k-1) a NormalDist term whose first
 * argument, 0 or 100, is picked by TType_k, and O_k is X_k plus NormalDist(15, 50). getBN(n)
 * returns 3(n + 1) nodes.
 */
package PriveRel;

public class Dynamic_HybBN_4_two_states {

	/**
	 * Rebuilds the network field, so repeated calls on one instance return one copy.
	 */
	public String getBN(int size) {
		stressTest5(size);
		return network;
	}

	String network = "";

	void stressTest5(int num) {

		network = "defineNode(TType0, DescriptionY);" +
					"{ defineState(Discrete, T1, T2);" +
					"p( TType0 ) = { T1 : 0.1; T2 : 0.9; } }" +
					"defineNode(X0, DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( X0 | TType0) =  " +
					"if ( TType0 == T1 ) " +
					"{NormalDist(0, 100); }" + 
					"  else if ( TType0 == T2 )" +  
					" {NormalDist(100, 100); }  }" +
					"defineNode(O0, DescriptionY);" +
					"{ defineState(Continuous);" + "p( O0 | X0) = " +
					"X0 +  NormalDist(15, 50); " + "  }";



		// With a size of 0 or less, only TType0, X0 and O0 are produced.
		for (int i = 0; i < num; i++) {
			int ii = i + 1;

			network += "defineNode(TType" + ii + ", " +
					"DescriptionY);" + "{ defineState(Discrete, T1, T2);" +
					"p( TType" + ii + " ) =" + " { T1 : 0.1; T2 : 0.9; } " + "}" +

					"defineNode(X" + ii + ", DescriptionY);" + "{ defineState(Continuous);" +
					"p( X" + ii + " | "
					+ " X" + i + ", TType" + ii + " ) = " +
					"if (TType" + ii + " == T1) {" +
					"  X" + i + " + NormalDist(0, 100); } " +
					"else if (TType" + ii + " == T2) {" +
					"  X" + i + " + NormalDist(100, 100); } }" +

					"defineNode(O" + ii + ", DescriptionY);" +
					"{ defineState(Continuous);" +
					"p( O" + ii + " | "
					+ " X" + ii + " ) =   X" + ii + " + NormalDist(15, 50); " + " }" + "";
		}

	}
}
