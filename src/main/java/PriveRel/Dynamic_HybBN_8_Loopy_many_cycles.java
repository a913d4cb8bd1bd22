/*
 * Builds a network definition string of repeated four-node slices: a four-state discrete A, a
 * continuous X conditioned on it, Z below X and Y below Z. getBN calls stressTest5, which
 * overwrites network with the first slice, appends the rest and leaves the result in that field
 * for getBN to return.
 */
package PriveRel;

public class Dynamic_HybBN_8_Loopy_many_cycles {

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
				
				"defineNode(Z1, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( Z1 | X1) =  X1 + NormalDist(0, 100);  "+
				" }"+
				
				"defineNode(Y1, DescriptionY);"+
				"{ defineState(Continuous);"+
				"p( Y1 | Z1) =  Z1 + NormalDist(0, 100);  "+
				" }"
				
				;

		// Runs nodes-1 times, giving nodes slices of four definitions; for example, 3 gives 12,
		// while a count of 1 or less leaves only A, X1, Z1 and Y1.
		for (int i = 1; i < nodes; i++) {
			// Z(i+1) takes Z(i) and X(i+1), and Y(i+1) takes Y(i) and Z(i+1), so each added slice
			// closes two undirected loops: X(i), Z(i), Z(i+1), X(i+1) and Z(i), Y(i), Y(i+1),
			// Z(i+1).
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
					
					+ "defineNode(Z"
					+ (i + 1)
					+ ", DescriptionY);"
					+ "{ defineState(Continuous);"
					+ "p( Z" + (i + 1) + " | "
					+ " Z" + i + ", X" + (i + 1) + " ) =  2*Z" + i + "+ X" + (i + 1) + " + NormalDist(0, 100);  "
					+ "}"
					
					+ "defineNode(Y"
					+ (i + 1)
					+ ", DescriptionY);"
					+ "{ defineState(Continuous);"
					+ "p( Y" + (i + 1) + " | "
					+ " Y" + i + ", Z" + (i + 1) + " ) =  2*Y" + i + "+ Z" + (i + 1) + " + NormalDist(0, 100);  "
					+ "}"

			;
		}
	}
}
