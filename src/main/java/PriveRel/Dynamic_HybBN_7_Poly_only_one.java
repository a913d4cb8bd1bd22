/*
 * Generates text for an X chain in which only X1 depends on the discrete root A. Each later Xk is
 * 2*X(k-1) plus NormalDist(0, 100), and each Yk is Xk plus the same noise. stressTest5 writes
 * network and getBN returns it.
 */
package PriveRel;

public class Dynamic_HybBN_7_Poly_only_one {
	/**
	 * Calls stressTest5 to overwrite network and then returns it, so each call yields only the
	 * model for this size.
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
		// A size n of at least 1 gives 1 + 2n nodes; a size of 1 or less keeps only A, X1 and Y1.
		while (count < size_of_network) {
			network = network

					+ "defineNode(X" + (count + 1) + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( X" + (count + 1) + " |  X" + (count) + " ) = 2* X" + (count) + " + NormalDist(0, 100); "
					+ "}"

					+ "defineNode(Y" + (count + 1) + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( Y" + (count + 1) + " |  X" + (count + 1) + " ) = X" + (count + 1) + " + NormalDist(0, 100); "
					+ "}"

			;

			count++;
		}

	}
}
