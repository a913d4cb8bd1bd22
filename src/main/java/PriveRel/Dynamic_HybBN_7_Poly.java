/*
 * Generates text for a continuous X chain driven by the discrete root A, with one Yk leaf per Xk.
 * Each Yk has Xk as its only parent and no link to Y(k-1). stressTest5 writes network and getBN
 * returns it.
 */
package PriveRel;

public class Dynamic_HybBN_7_Poly {
	/**
	 * Rebuilds network on every call.
	 */
	public String getBN(int size_of_network) {

		stressTest5(size_of_network);

		return network;

	}

	String network = "";

	void stressTest5(int size_of_network) {

		network = "defineNode(A, DescriptionY);" + "{ defineState(Discrete, a1, a2, a3, a4);"
				+ "p( A ) = { a1 : 0.1; a2 : 0.2; a3 : 0.3; a4 : 0.4; } }"

				+ "defineNode(X1, DescriptionY);"

				+ "{ defineState(Continuous);"

				+ "p( X1 | A ) =  if ( A == a1 ) {NormalDist(0, 100); }  else if ( A == a2 ) {NormalDist(200, 100); }  else if ( A == a3 ) {NormalDist(400, 100); }  else if ( A == a4 ) {NormalDist(600, 100); }  }"

				+ "defineNode(Y1, DescriptionY);"

				+ "{ defineState(Continuous);"

				+ "p( Y1 | X1 ) =  X1 + NormalDist(0, 100);   }"

		;
		int count = 1;
		// The bound is exclusive. A size n of at least 1 gives 1 + 2n nodes; for example, size 2
		// yields A, X1, Y1, X2 and Y2.
		while (count < size_of_network) {
			// Each X(count+1) is 2*X(count) plus a NormalDist with first argument 0, 200, 400 or
			// 600, selected by A.
			network = network

					+ "defineNode(X" + (count + 1) + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( X" + (count + 1) + " |  X" + (count) + ", A ) = if (A == a1) { 2* X" + (count)
					+ " + NormalDist(0, 100); } " + "else if (A == a2) {  2* X" + (count) + " + NormalDist(200, 100); } "
					+ "else if (A == a3) {  2* X" + (count) + " + NormalDist(400, 100); } " + "else if (A == a4) {  2* X"
					+ (count) + " + NormalDist(600, 100); } " + "}"

					+ "defineNode(Y" + (count + 1) + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( Y" + (count + 1) + " |  X" + (count + 1) + " ) = X" + (count + 1) + " + NormalDist(0, 100); "
					+ "}"

			;

			count++;
		}

	}
}
