/*
 * Generates text for two coupled continuous chains under the discrete roots A and B. The Xk form a
 * random walk whose NormalDist second argument (1, 1.1, 1.2 or 1.3) is chosen by A. Each Yk adds
 * c*Power(Xk, 2) to Y(k-1), with c from 1 to 4 chosen by B. stressTest5 stores the text in network
 * and getBN returns it.
 */
package PriveRel;

public class Dynamic_HybBN_7_nonlinear {
	/**
	 * Rebuilds network on every call.
	 */
	public String getBN(int size_of_network) {

		stressTest5(size_of_network);

		return network;

	}

	String network = "";

	void stressTest5(int size_of_network) {

		// Y1 has no Y predecessor, so it is just the B-scaled square of X1 plus NormalDist(0, 1).
		network = "defineNode(A, DescriptionY);" + "{ defineState(Discrete, a1, a2, a3, a4);"
				+ "p( A ) = { a1 : 0.1; a2 : 0.2; a3 : 0.3; a4 : 0.4; } }"

				+ "defineNode(B, DescriptionY);" + "{ defineState(Discrete, b1, b2, b3, b4);"
				+ "p( B ) = { b1 : 0.1; b2 : 0.2; b3 : 0.3; b4 : 0.4; } }"

				+ "defineNode(X1, DescriptionY);"

				+ "{ defineState(Continuous);"

				+ "p( X1 | A ) =  if ( A == a1 ) {NormalDist(0, 1); }  else if ( A == a2 ) {NormalDist(0, 1.1); }  else if ( A == a3 ) {NormalDist(0, 1.2); }  else if ( A == a4 ) {NormalDist(0, 1.3); }  }"

				+ "defineNode(Y1, DescriptionY);"

				+ "{ defineState(Continuous);"

				+ "p( Y1 | X1, B ) =  if ( B == b1 ) {1*Power(X1, 2)  + NormalDist(0, 1); }  else if ( B == b2 ) {2*Power(X1, 2) + NormalDist(0, 1); }  else if ( B == b3 ) {3*Power(X1, 2) + NormalDist(0, 1); }  else if ( B == b4 ) {4*Power(X1, 2) + NormalDist(0, 1); }  }"

		;
		int count = 1;
		// Runs size_of_network - 1 times. Size 2 adds X2 and Y2 for six nodes, and a size of 1 or
		// less gives the four base nodes.
		while (count < size_of_network) {
			network = network

					+ "defineNode(X" + (count + 1) + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( X" + (count + 1) + " |  X" + (count) + ", A ) = if (A == a1) { X" + (count)
					+ " + NormalDist(0, 1); } " + "else if (A == a2) {  X" + (count) + " + NormalDist(0, 1.1); } "
					+ "else if (A == a3) {  X" + (count) + " + NormalDist(0, 1.2); } " + "else if (A == a4) {  X"
					+ (count) + " + NormalDist(0, 1.3); } " + "}"

					+ "defineNode(Y" + (count + 1) + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( Y" + (count + 1) + " |  Y" + (count) + ", X" + (count + 1) + ", B ) = if (B == b1) { Y"
					+ (count) + "+ 1*Power(X" + (count + 1) + ", 2) + NormalDist(0, 1); } "
					+ "else if (B == b2) {  Y" + (count) + "+ 2*Power(X" + (count + 1)
					+ ", 2) + NormalDist(0, 1); } " + "else if (B == b3) {  Y" + (count) + "+ 3*Power(X" + (count + 1)
					+ ", 2) + NormalDist(0, 1); } " + "else if (B == b4) {  Y" + (count) + "+ 4*Power(X" + (count + 1)
					+ ", 2) + NormalDist(0, 1); } " + "}"

			;

			count++;
		}

	}
}
