/*
 * Generates the A/B coupled X/Y chain text, with every NormalDist second argument set to 200.
 * stressTest5 builds the string into network and getBN returns it.
 */
package PriveRel;

public class Dynamic_HybBN_7_Dense {
	/**
	 * Rebuilds network on every call.
	 */
	public String getBN(int size_of_network) {

		stressTest5(size_of_network);

		return network;

	}

	String network = "";

	void stressTest5(int size_of_network) {

		// Roots A and B get priors of 0.1, 0.2, 0.3 and 0.4. X1 depends on A alone, and Y1 on X1
		// and B.
		network = "defineNode(A, DescriptionY);" + "{ defineState(Discrete, a1, a2, a3, a4);"
				+ "p( A ) = { a1 : 0.1; a2 : 0.2; a3 : 0.3; a4 : 0.4; } }"

				+ "defineNode(B, DescriptionY);" + "{ defineState(Discrete, b1, b2, b3, b4);"
				+ "p( B ) = { b1 : 0.1; b2 : 0.2; b3 : 0.3; b4 : 0.4; } }"

				+ "defineNode(X1, DescriptionY);"

				+ "{ defineState(Continuous);"

				+ "p( X1 | A ) =  if ( A == a1 ) {NormalDist(0, 200); }  else if ( A == a2 ) {NormalDist(200, 200); }  else if ( A == a3 ) {NormalDist(400, 200); }  else if ( A == a4 ) {NormalDist(600, 200); }  }"

				+ "defineNode(Y1, DescriptionY);"

				+ "{ defineState(Continuous);"

				+ "p( Y1 | X1, B ) =  if ( B == b1 ) {X1 + NormalDist(0, 200); }  else if ( B == b2 ) {X1 + NormalDist(200, 200); }  else if ( B == b3 ) {X1 + NormalDist(400, 200); }  else if ( B == b4 ) {X1 + NormalDist(600, 200); }  }"

		;
		int count = 1;
		// The bound is exclusive. Size 1 leaves the four base nodes, while size 4 adds X2..X4 and
		// Y2..Y4, giving ten nodes.
		while (count < size_of_network) {
			// Each pass appends two nodes. X(count+1) is 2*X(count) plus an offset chosen by A,
			// and Y(count+1) is 2*Y(count) + X(count+1) plus an offset chosen by B.
			network = network

					+ "defineNode(X" + (count + 1) + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( X" + (count + 1) + " |  X" + (count) + ", A ) = if (A == a1) {  2*X"
					+ (count) + " + NormalDist(0, 200); } " + "else if (A == a2) {  2*X" + (count)
					+ " + NormalDist(200, 200); } " + "else if (A == a3) {  2*X" + (count) + " + NormalDist(400, 200); } "
					+ "else if (A == a4) {  2*X" + (count) + " + NormalDist(600, 200); } " + "}"

					+ "defineNode(Y" + (count + 1) + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( Y" + (count + 1) + " |  Y" + (count) + ", X" + (count + 1) + ", B ) = if (B == b1) { 2*Y"
					+ (count) + "+ X" + (count + 1) + " + NormalDist(0, 200); } " + "else if (B == b2) {  2*Y" + (count)
					+ "+ X" + (count + 1) + " + NormalDist(200, 200); } " + "else if (B == b3) {  2*Y" + (count) + "+ X"
					+ (count + 1) + " + NormalDist(400, 200); } " + "else if (B == b4) {  2*Y" + (count) + "+ X"
					+ (count + 1) + " + NormalDist(600, 200); } " + "}"

			;

			count++;
		}

	}
}
