/*
 * Builds the text of a hybrid network in which a four-state discrete TType sets the distribution
 * of V0 and the noise of every later V step. X0 is a root with a fixed NormalDist. Each of the
 * size steps adds V_k depending on V_(k-1) and TType, X_k depending on X_(k-1) and V_k, and O_k
 * depending on X_k. getBN(n) returns 3 + 3n nodes and prints the text.
 */
package PriveRel;

public class Dynamic_HybBN_3 {

	/**
	 * Rebuilds the network field, so repeated calls on one instance return one copy.
	 */
	public String getBN(int size) {
		stressTest4(size);
		return network;
	}

	String network = "";

	void stressTest4(int num) {

		network = "defineNode(TType, DescriptionY);" + "{ defineState(Discrete, T1, T2, T3, T4);"
				+ "p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } }";

		network += "defineNode(X0, DescriptionY);" + "{ defineState(Continuous);" + "p( X0  ) =  NormalDist(5, 10); "
				+ " }" + "defineNode(V0, DescriptionY);" + "{ defineState(Continuous);"
				+ "p( V0 | TType) =  " + "if ( TType == T1 ) {"
				+ "NormalDist(15, 10); }" + "  else if ( TType == T2 ) {"
				+ "NormalDist(25, 10); }" + "  else if ( TType == T3 ) {"
				+ "NormalDist(35, 10); }" + "  else if ( TType == T4 ) {"
				+ "NormalDist(45, 10); }" + "  }";

		// Index i names the parent and ii = i + 1 names the new node, so step 0 defines V1, X1 and
		// O1 from V0 and X0.
		for (int i = 0; i < num; i++) {
			int ii = i + 1;

			network += "defineNode(V" + ii + ", DescriptionY);" + "{ defineState(Continuous);" + "p( V" + ii + " | "
					+ " V" + i + ", TType" + " ) = if (TType == T1) {" + "  V" + i + " + NormalDist(0, 5); } "
					+ "else if (TType == T2) {" + "  V" + i + " + NormalDist(0, 15); } "
					+ "else if (TType == T3) {" + "  V" + i + " + NormalDist(0, 20); } "
					+ "else if (TType == T4) {" + "  V" + i + " + NormalDist(0, 25); } }"

					+ "defineNode(X" + ii + ", DescriptionY);" + "{ defineState(Continuous);" + "p( X" + ii + " | "
					+ " X" + i + ", V" + ii + " ) =  " + " X" + i + "+ V" + ii + " + NormalDist(0, 10); "
					+ " }" + "defineNode(O" + ii + ", DescriptionY);" + "{ defineState(Continuous);" + "p( O" + ii
					+ " | "
					+ " X" + ii + " ) =  " +
					" X" + ii + "+ NormalDist(0, 30); " + " }";
		}
		System.out.println(network);
	}
}
