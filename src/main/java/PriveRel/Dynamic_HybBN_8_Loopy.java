/*
 * Builds a network definition as one text string of repeated slices, each a four-state discrete
 * node A, a continuous node X conditioned on it, and a continuous node Y below X. getBN calls
 * stressTest5, which overwrites network and appends slices, then returns that field.
 */
package PriveRel;

public class Dynamic_HybBN_8_Loopy {
	
	/**
	 * network is rebuilt, so a second call on one instance returns only the new build.
	 */
	public String getBN(int nodes){
		stressTest5(nodes);
		return network;
	}
	
	String network = "";
	
	void stressTest5(int nodes) {
		network=
				"defineNode(A, DescriptionY);"+
				"{ defineState(Discrete, a1, a2, a3, a4);"+
				"p( A ) = { a1 : 0.1; a2 : 0.2; a3 : 0.3; a4 : 0.4; } "+
				"}"+
				
				"defineNode(X1, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( X1 | A ) =  if ( A == a1 ) {NormalDist(0, 100); } "+
				" else if ( A == a2 ) {NormalDist(200, 100); } "+
				" else if ( A == a3 ) {NormalDist(400, 100); } "+
				" else if ( A == a4 ) {NormalDist(600, 100); } "+
				" }"+
				
				"defineNode(Y1, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( Y1 | X1) =  X1 + NormalDist(0, 100);  "+
				" }";

		// Runs nodes-1 times, so the result has nodes slices of three definitions each; for
		// example, 3 gives 9, while 1, 0 or a negative count leave only A, X1 and Y1.
		for (int i = 1; i < nodes; i++) {
			// X(i+1) is 2*X(i) plus a normal term chosen by A(i+1), and Y(i+1) takes both Y(i) and
			// X(i+1), so the paths X(i) to Y(i) to Y(i+1) and X(i) to X(i+1) to Y(i+1) close an
			// undirected loop.
			network = network
					+ "defineNode(A" + (i + 1) + ", DescriptionY);"
					+ "{ defineState(Discrete, a1, a2, a3, a4);" + "p( A"
					+ (i + 1) + " ) = { a1 : 0.1; a2 : 0.2; a3 : 0.3; a4 : 0.4; } "
					+ "}"

					+ "defineNode(X" + (i + 1) + ", DescriptionY);"
					+ "{ defineState(Continuous);" + "p( X" + (i + 1) + " | "
					+ " X" + i + ", A" + (i + 1) + " ) = if (A" + (i + 1)
					+ " == a1) {  2*X" + i + " + NormalDist(0, 100); } "
					+ "else if (A" + (i + 1) + " == a2) {  2*X" + i + " + NormalDist(200, 100); } "
					+ "else if (A" + (i + 1) + " == a3) {  2*X" + i + " + NormalDist(400, 100); } "
					+ "else if (A" + (i + 1) + " == a4) {  2*X" + i + " + NormalDist(600, 100); } "
					+ "}"

					+ "defineNode(Y"
					+ (i + 1)
					+ ", DescriptionY);"
					+ "{ defineState(Continuous);"
					+ "p( Y" + (i + 1) + " | "
					+ " Y" + i + ", X" + (i + 1) + " ) =  2*Y" + i + "+ X" + (i + 1) + " + NormalDist(0, 100);  "
					+ "}"

			;
		}
	}


	
}
