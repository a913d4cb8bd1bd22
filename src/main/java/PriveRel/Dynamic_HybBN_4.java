/*
 * Builds the text of a network made of repeated slices, each with its own four-state discrete
 * TType_k, a continuous X_k and an observation O_k that is X_k plus NormalDist(15, 50). X0 depends
 * only on TType0, while each later X_k depends on X_(k-1) and TType_k, with the first NormalDist
 * argument (0, 100, 200 or 300) chosen by the state. getBN(n) gives 3(n + 1) nodes, for example 9
 * for n = 2.
 */
package PriveRel;

public class Dynamic_HybBN_4 {

	/**
	 * Rebuilds the network field, so repeated calls on one instance return one copy. Nothing
	 * is printed here.
	 */
	public String getBN(int size) {
		stressTest5(size);
		return network;
	}

	String network = "";

	void stressTest5(int num) {

		network = "defineNode(TType0, DescriptionY);" + "{ defineState(Discrete, T1, T2, T3, T4);"
				+ "p( TType0 ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } }"

				+ "defineNode(X0, DescriptionY);" + "{ defineState(Continuous);"
				+ "p( X0 | TType0) =  " + "if ( TType0 == T1 ) {" + "NormalDist(0, 100); }"
				+ "  else if ( TType0 == T2 ) {" + "NormalDist(100, 100); }" + "  else if ( TType0 == T3 ) {"
				+ "NormalDist(200, 100); }" + "  else if ( TType0 == T4 ) {" + "NormalDist(300, 100); }" + "  }"

				+ "defineNode(O0, DescriptionY);" + "{ defineState(Continuous);" + "p( O0 | X0) = X0 +  "
				+ "NormalDist(15, 50); " + "  }";

		// TType_k for k of 1 or more has no parents and reuses TType0's probabilities, so slices
		// are linked only through the X chain.
		for (int i = 0; i < num; i++) {
			int ii = i + 1;

			network += "defineNode(TType" + ii + ", DescriptionY);" + "{ defineState(Discrete, T1, T2, T3, T4);"
					+ "p( TType" + ii + " ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } " + "}"

					+ "defineNode(X" + ii + ", DescriptionY);" + "{ defineState(Continuous);" + "p( X" + ii + " | "
					+ " X" + i + ", TType" + ii + " ) = if (TType" + ii + " == T1) {" + "  X" + i
					+ " + NormalDist(0, 100); } " + "else if (TType" + ii + " == T2) {" + "  X" + i
					+ " + NormalDist(100, 100); } " + "else if (TType" + ii + " == T3) {" + "  X" + i
					+ " + NormalDist(200, 100); } " + "else if (TType" + ii + " == T4) {" + "  X" + i
					+ " + NormalDist(300, 100); } " + "}"

					+ "defineNode(O" + ii + ", DescriptionY);" + "{ defineState(Continuous);" + "p( O" + ii
					+ " | "

					+ " X" + ii + " ) =   X" + ii + " + NormalDist(15, 50); " + " }" + "";
		}

	}
}
