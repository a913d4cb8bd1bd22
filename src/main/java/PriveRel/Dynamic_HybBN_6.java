/*
 * Generates the text model of a chain of continuous nodes X1..Xn, each driven by its own
 * four-state discrete node Ak. stressTest5 stores the text in network and getBN returns it.
 */
package PriveRel;

public class Dynamic_HybBN_6 {
	/**
	 * Rebuilds network on every call.
	 */
	public String getBN(int size_of_network) {

		stressTest5(size_of_network);

		return network;

	}

	String network = "";

	void stressTest5(int size_of_network) {

		network = "defineNode(A1, DescriptionY);" + "{ defineState(Discrete, a1, a2, a3, a4);"
				+ "p( A1 ) = { a1 : 0.1; a2 : 0.2; a3 : 0.3; a4 : 0.4; } }"

				+ "defineNode(X1, DescriptionY);"

				+ "{ defineState(Continuous);"

				+ "p( X1 | A1) =  if ( A1 == a1 ) {NormalDist(0, 1); }  else if ( A1 == a2 ) {NormalDist(200, 1); }  else if ( A1 == a3 ) {NormalDist(400, 1); }  else if ( A1 == a4 ) {NormalDist(600, 1); }  }"

		;
		int count = 1;
		// The bound is strict. Size 3 runs count 1 and 2, adding A2, X2, A3 and X3, so the result
		// holds 2*size nodes; a size of 1 or less gives only A1 and X1.
		while (count < size_of_network) {
			// Each X(count+1) doubles X(count) and adds a normal term whose first argument rises
			// by 200 for each successive state of A(count+1).
			network = network

					+ "defineNode(A" + (count + 1) + ", DescriptionY);" + "{ defineState(Discrete, a1, a2, a3, a4);"
					+ "p( A" + (count + 1) + " ) = { a1 : 0.1; a2 : 0.2; a3 : 0.3; a4 : 0.4; } "
					+ "}"

					+ "defineNode(X" + (count + 1) + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( X" + (count + 1) + " |  X" + (count) + ", A" + (count + 1) + " ) = if (A" + (count + 1)
					+ " == a1) {  2*X" + (count) + " + NormalDist(0, 1); } " + "else if (A" + (count + 1)
					+ " == a2) {  2*X" + (count) + " + NormalDist(200, 1); } " + "else if (A" + (count + 1)
					+ " == a3) {  2*X" + (count) + " + NormalDist(400, 1); } " + "else if (A" + (count + 1)
					+ " == a4) {  2*X" + (count) + " + NormalDist(600, 1); } " + "}"

			;

			count++;
		}

	}
}
