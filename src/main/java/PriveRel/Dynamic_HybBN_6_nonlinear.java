/*
 * Follows the A/X chain layout, but each continuous step is quadratic: X(k+1) is c*Power(Xk, 2)
 * plus NormalDist(0, 1), where c runs from 1 to 4 by the state of A(k+1). stressTest5 writes the
 * text into network and getBN returns it.
 */
package PriveRel;

public class Dynamic_HybBN_6_nonlinear {
	/**
	 * Rebuilds network on every call.
	 */
	public String getBN(int size_of_network) {

		stressTest5(size_of_network);

		return network;

	}

	String network = "";

	void stressTest5(int size_of_network) {

		// All four branches of X1 use the same NormalDist(0, 1), so the state of A1 does not
		// change X1's distribution.
		network = "defineNode(A1, DescriptionY);" + "{ defineState(Discrete, a1, a2, a3, a4);"
				+ "p( A1 ) = { a1 : 0.1; a2 : 0.2; a3 : 0.3; a4 : 0.4; } }"

				+ "defineNode(X1, DescriptionY);"

				+ "{ defineState(Continuous);"

				+ "p( X1 | A1) =  if ( A1 == a1 ) {NormalDist(0, 1); }  else if ( A1 == a2 ) {NormalDist(0, 1); }  else if ( A1 == a3 ) {NormalDist(0, 1); }  else if ( A1 == a4 ) {NormalDist(0, 1); }  }"

		;
		int count = 1;
		// Runs size_of_network - 1 times. A size of 1 or less yields only A1 and X1, and size 3
		// yields six nodes.
		while (count < size_of_network) {
			network = network

					+ "defineNode(A" + (count + 1) + ", DescriptionY);" + "{ defineState(Discrete, a1, a2, a3, a4);"
					+ "p( A" + (count + 1) + " ) = { a1 : 0.1; a2 : 0.2; a3 : 0.3; a4 : 0.4; } "
					+ "}"

					+ "defineNode(X" + (count + 1) + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( X" + (count + 1) + " |  X" + (count) + ", A" + (count + 1) + " ) = if (A" + (count + 1)
					+ " == a1) { 1*Power(X" + count + " , 2) + NormalDist(0, 1); } " + "else if (A" + (count + 1)
					+ " == a2) {  2*Power(X" + count + " , 2) + NormalDist(0, 1); } " + "else if (A" + (count + 1)
					+ " == a3) {  3*Power(X" + count + " , 2) + NormalDist(0, 1); } " + "else if (A" + (count + 1)
					+ " == a4) {  4*Power(X" + count + " , 2) + NormalDist(0, 1); } " + "}"

			;

			count++;
		}

	}
}
