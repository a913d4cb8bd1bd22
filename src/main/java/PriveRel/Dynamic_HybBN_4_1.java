/*
 * Builds the text of a sliced hybrid network topped by a two-state Mission node that sets the
 * probabilities of TType0 only. Slice 0 has TType0, X0 depending on TType0, and O0 depending on
 * X0. Each later slice adds a parentless TType_k, X_k depending on X_(k-1) and TType_k, and O_k.
 * getBN(n) returns 4 + 3n nodes.
 */
package PriveRel;

public class Dynamic_HybBN_4_1 {

	/**
	 * Rebuilds the network field, so repeated calls on one instance return one copy.
	 */
	public String getBN(int size) {
		stressTest5(size);
		return network;
	}

	String network = "";

	void stressTest5(int num) {

		network = "defineNode(Mission, DescriptionY);" + "{ defineState(Discrete, M1, M2);"
				+ "p( Mission ) = { M1 : 0.7; M2 : 0.3; } }"

				+ "defineNode(TType0, DescriptionY);" + "{ defineState(Discrete, T1, T2, T3, T4);"
				+ "p( TType0 | Mission ) = " + "if ( Mission == M1 )" + "{ T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4;"
				+ " }" + " else if ( Mission == M2 ) " + "{ T1 : 0.4; T2 : 0.3; T3 : 0.2; T4 : 0.1;"
				+ " } " + " }"

				+ "defineNode(X0, DescriptionY);" + "{ defineState(Continuous);"
				+ "p( X0 | TType0) =  " + "if ( TType0 == T1 ) {" + "NormalDist(15, 1000); }"
				+ "  else if ( TType0 == T2 ) {" + "NormalDist(25, 1000); }" + "  else if ( TType0 == T3 ) {"
				+ "NormalDist(35, 1000); }" + "  else if ( TType0 == T4 ) {" + "NormalDist(45, 1000); }" + "  }"

				+ "defineNode(O0, DescriptionY);" + "{ defineState(Continuous);" + "p( O0 | X0) = X0 +  "
				+ "NormalDist(15, 1000); " + "  }";

		// Here O_k is conditioned on X_(k-1) rather than on X_k, so the newest X in the chain has
		// no observation child.
		for (int i = 0; i < num; i++) {
			int ii = i + 1;

			// Every later TType uses the fixed probabilities 0.1, 0.2, 0.3 and 0.4 and is not
			// linked to Mission.
			network += "defineNode(TType" + ii + ", DescriptionY);" + "{ defineState(Discrete, T1, T2, T3, T4);"
					+ "p( TType" + ii + " ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " + "}"

					+ "defineNode(X" + ii + ", DescriptionY);" + "{ defineState(Continuous);" + "p( X" + ii + " | "
					+ " X" + i + ", TType" + ii + " ) = if (TType" + ii + " == T1) {" + "  X" + i
					+ " + NormalDist(0, 500); } " + "else if (TType" + ii + " == T2) {" + "  X" + i
					+ " + NormalDist(0, 1500); } " + "else if (TType" + ii + " == T3) {" + "  X" + i
					+ " + NormalDist(0, 2000); } " + "else if (TType" + ii + " == T4) {" + "  X" + i
					+ " + NormalDist(0, 2500); } " + "}"

					+ "defineNode(O" + ii + ", DescriptionY);" + "{ defineState(Continuous);" + "p( O" + ii
					+ " | "

					+ " X" + i + " ) =   X" + i + " + NormalDist(0, 1000); " + " }" + "";
		}

	}
}
