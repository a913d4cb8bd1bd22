/*
 * Builds a network definition string of slices, each a two-state discrete IsFirst node, a
 * continuous X chained from the previous X, and a continuous O read from that X. getBN calls
 * stressTest5, which overwrites network and appends slices, then returns the field.
 */
package PriveRel;

public class Dynamic_HybBN_with_IsFirst {

	/**
	 * Rebuilds network on every call.
	 */
	public String getBN(int nodes){
		stressTest5(nodes);
		return network;
	}
	
	String network = "";
	
	void stressTest5(int nodes) {
		network=
				"defineNode(IsFirst0, DescriptionY);"+
				"{ defineState(Discrete, Y, N);"+
				"p( IsFirst0 ) = { Y : 0.3; N : 0.7; } "+
				"}"+
				"defineNode(X0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X0 | IsFirst0) =  if ( IsFirst0 == Y ) {NormalDist(3, 8); } "+
				" else if ( IsFirst0 == N ) { NormalDist(1, 5); } "+
				" }"+
				
				"defineNode(O0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( O0 | X0) = X0 +  NormalDist(0, 50);   "
				+ "}"
				;

		// Starts at 0, so nodes slices are added after slice 0; for example, 2 gives 9
		// definitions, and X(i+1) is X(i) plus NormalDist(100, 100) under Y or NormalDist(10, 100)
		// under N.
		for (int i = 0; i < nodes; i++) {
			network = network
					+ "defineNode(IsFirst" + (i + 1) + ", DescriptionY);"
					+ "{ defineState(Discrete,  Y, N);" + "p( IsFirst"
					+ (i + 1) + " ) = { Y : 0.3; N : 0.7;  } "
					+ "}"
					+ "defineNode(X" + (i + 1) + ", DescriptionY);"
					+ "{ defineState(Continuous);" + "p( X" + (i + 1) + " | "
					+ " X" + i + ", IsFirst" + (i + 1) + " ) = if (IsFirst" + (i + 1)
					+ " == Y) {  X" + i + " + NormalDist(100, 100); } "
					+ "else if (IsFirst" + (i + 1) + " == N) {  X" + i + " + NormalDist(10, 100); } "
					+ "}"

					+ "defineNode(O" + (i + 1) + ", DescriptionY);"
					+ "{ defineState(Continuous);" + "p( O" + (i + 1) + " | "
					+ " X" + (i + 1) + " ) =   X" + (i + 1) + " + NormalDist(0, 100);  "
					+ "}"

			;
		}
	}
}
