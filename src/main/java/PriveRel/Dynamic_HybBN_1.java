/*
 * Builds the text of a hybrid network: a four-state discrete TType, a continuous X0 whose
 * NormalDist is picked by TType, and a chain X1..Xn where each node adds a TType-dependent
 * NormalDist term to its predecessor. getBN(n) yields n + 2 nodes and prints the text.
 */
package PriveRel;

public class Dynamic_HybBN_1 {

	/**
	 * Rebuilds the net3 field, so a second call on the same instance returns only the new
	 * network.
	 */
	public String getBN(int size) {
		stressTest_0(size);
		return net3;
	}

	String net3 = "";

	void stressTest_0(int num) {

		net3 = "defineNode(TType, DescriptionY);" + "{ defineState(Discrete, T1, T2, T3, T4);"
				+ "p( TType ) = { T1 : 0.4; T2 : 0.2; T3 : 0.1; T4 : 0.3; } }";

		net3 += "defineNode(X0, DescriptionY);" + "{ defineState(Continuous);"
				+ "p( X0 | TType ) = if (TType == T1){ NormalDist(5, 1); }" + "else if (TType == T2){ NormalDist(3, 3); }"
				+ "else if (TType == T3){ NormalDist(7, 4); }" + "else if (TType == T4){ NormalDist(8, 5); }" + "}";

		// For a size of 0 or less the loop is skipped, and only TType and X0 remain.
		for (int i = 0; i < num; i++)

		{
			int ii = i + 1;

			net3 += "defineNode(X" + ii + ", DescriptionY);" + "{ defineState(Continuous);" + "p( X" + ii
					+ " | TType, X" + i + " ) = if (TType == T1){ X" + i + "+ NormalDist(1, 3); }"
					+ "else if (TType == T2){ X" + i + "+ NormalDist(2, 4); }"
					+ "else if (TType == T3){ X" + i + "+ NormalDist(3, 5); }"
					+ "else if (TType == T4){ X" + i + "+ NormalDist(4, 6); }" + "}";

		}
		System.out.println(net3);
	}

}
