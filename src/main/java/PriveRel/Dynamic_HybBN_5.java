/*
 * Builds, as one string, a hybrid network model in a text definition language. It has two discrete
 * four-state roots, TType and SType, continuous nodes X0 and V0, and then one repeated slice per
 * step. stressTest5 writes the text into the network field and getBN returns that field, so the
 * field is the only state the two methods share.
 */
package PriveRel;

public class Dynamic_HybBN_5 {
	/**
	 * Each call rebuilds network, so a second call on one instance returns only the new
	 * model.
	 */
	public String getBN(int size_of_network) {

		stressTest5(size_of_network);

		return network;

	}

	String network = "";

	void stressTest5(int size_of_network) {

		// Base nodes. Each prior gives its four states weights of 0.1 to 0.4, which sum to 1. V0
		// takes one of four NormalDist first arguments (0, 200, 400 or 600), chosen by TType.
		network = "defineNode(TType, DescriptionY);" + "{ defineState(Discrete, T1, T2, T3, T4);"
				+ "p( TType ) = { T1 : 0.1; T2 : 0.2; T3 : 0.3; T4 : 0.4; } }"

				+ "defineNode(SType, DescriptionY);" + "{ defineState(Discrete, S1, S2, S3, S4);"
				+ "p( SType ) = { S1 : 0.1; S2 : 0.2; S3 : 0.3; S4 : 0.4; } }"

				+ "defineNode(X0, DescriptionY);" + "{ defineState(Continuous);"
				+ "p( X0  ) =  NormalDist(5, 300);  }"

				+ "defineNode(V0, DescriptionY);"

				+ "{ defineState(Continuous);"

				+ "p( V0 | TType) =  if ( TType == T1 ) {NormalDist(0, 300); }  else if ( TType == T2 ) {NormalDist(200, 300); }  else if ( TType == T3 ) {NormalDist(400, 300); }  else if ( TType == T4 ) {NormalDist(600, 300); }  }"

		;
		int count = 1;
		// Runs for count 1 through size_of_network inclusive. Size 2 adds V1, X1, O1, V2, X2 and
		// O2 to the four base nodes; a size of zero or less leaves only the base.
		while (count < size_of_network + 1) {
			// V(count) follows V(count-1) plus a TType-chosen offset. X(count) sums X(count-1),
			// V(count) and NormalDist(5, 300). O(count) reads X(count) plus an SType-chosen
			// offset.
			network = network

					+ "defineNode(V" + count + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( V" + count + " |  V" + (count - 1) + ", TType ) = if (TType == T1) {  V" + (count - 1)
					+ " + NormalDist(0, 300); } " + "else if (TType == T2) {  V" + (count - 1)
					+ " + NormalDist(200, 300); } " + "else if (TType == T3) {  V" + (count - 1)
					+ " + NormalDist(400, 300); } " + "else if (TType == T4) {  V" + (count - 1)
					+ " + NormalDist(600, 300); } " + "}"

					+ "defineNode(X" + count + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( X" + count + " |  X" + (count - 1) + ", V" + count + " ) =   X" + (count - 1) + "+ V" + count
					+ " + NormalDist(5, 300);  " + "}"

					+ "defineNode(O" + count + ", DescriptionY);"

					+ "{ defineState(Continuous);"

					+ "p( O" + count + " |  X" + count + ", SType ) = if (SType == S1) { X" + count
					+ " + NormalDist(0, 300); } " + "else if (SType == S2) {  X" + count
					+ " + NormalDist(200, 300); } " + "else if (SType == S3) {  X" + count
					+ " + NormalDist(400, 300); } " + "else if (SType == S4) {  X" + count
					+ " + NormalDist(600, 300); } " + "}"

			;

			count++;
		}

	}
}
