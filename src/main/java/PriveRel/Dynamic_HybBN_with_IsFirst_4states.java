/*
 * Builds a network definition string of slices, each a four-state discrete IsFirst node, a
 * continuous X chained from the previous X, and a continuous O read from that X. getBN calls
 * stressTest5, which overwrites network with slice 0 and appends the others, then returns the
 * field.
 */
package PriveRel;

public class Dynamic_HybBN_with_IsFirst_4states {

	/**
	 * Rebuilds network on every call, so a reused instance returns only the new build.
	 */
	public String getBN(int nodes){
		stressTest5(nodes);
		return network;
	}
	
	String network = "";
	
	void stressTest5(int nodes) {
		// The slice 0 states Y, N, Y2 and N2 have weights 0.1 to 0.4, summing to 1, and pick X0
		// means of 0, 100, 200 and 300.
		network=
				"defineNode(IsFirst0, DescriptionY);"+
				"{ defineState(Discrete, Y, N , Y2, N2);"+
				"p( IsFirst0 ) = { Y : 0.1; N : 0.2; Y2 : 0.3; N2 : 0.4; } "+
				"}"+
				"defineNode(X0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X0 | IsFirst0) =  if ( IsFirst0 == Y ) {NormalDist(0, 100); } "+
				" else if ( IsFirst0 == N ) { NormalDist(100, 100); } "+
				" else if ( IsFirst0 == Y2 ) { NormalDist(200, 100); } "+
				" else if ( IsFirst0 == N2 ) { NormalDist(300, 100); } "+
				" }"+
				
				"defineNode(O0, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( O0 | X0) = X0 +  NormalDist(15, 50);   "
				+ "}"
				;

		// Runs nodes times from 0, giving nodes+1 slices; for example, 2 gives 9 definitions, each
		// step adds the same state offsets to X(i), and every O keeps NormalDist(15, 50).
		for (int i = 0; i < nodes; i++) {
			network = network
					+ "defineNode(IsFirst" + (i + 1) + ", DescriptionY);"
					+ "{ defineState(Discrete,  Y, N, Y2, N2);" + "p( IsFirst"
					+ (i + 1) + " ) = {  Y : 0.1; N : 0.2; Y2 : 0.3; N2 : 0.4;  } "
					+ "}"
					+ "defineNode(X" + (i + 1) + ", DescriptionY);"
					+ "{ defineState(Continuous);" + "p( X" + (i + 1) + " | "
					+ " X" + i + ", IsFirst" + (i + 1) + " ) = if (IsFirst" + (i + 1)
					+ " == Y) {  X" + i + " + NormalDist(0, 100); } "
					+ "else if (IsFirst" + (i + 1) + " == N) {  X" + i + " + NormalDist(100, 100); } "
					+ "else if (IsFirst" + (i + 1) + " == Y2) {  X" + i + " + NormalDist(200, 100); } "
					+ "else if (IsFirst" + (i + 1) + " == N2) {  X" + i + " + NormalDist(300, 100); } "
					+ "}"

					+ "defineNode(O" + (i + 1) + ", DescriptionY);"
					+ "{ defineState(Continuous);" + "p( O" + (i + 1) + " | "
					+ " X" + (i + 1) + " ) =   X" + (i + 1) + " + NormalDist(15, 50);  "
					+ "}"

			;
		}
	}
	
	
}
