/*
 * Builds the text of a purely continuous chain network with parentless roots X0 and V0. Each of
 * the size steps adds V_k (previous V plus noise), X_k (previous X plus V_k plus noise) and O_k
 * (X_k plus noise). getBN(n) returns 2 + 3n nodes, for example 8 for n = 2, and the text is also
 * printed to standard output.
 */
package PriveRel;

public class Dynamic_HybBN_2 {

	/**
	 * Rebuilds the net3 field, so calling this twice on one instance returns the network text
	 * once.
	 */
	public String getBN(int size) {
		stressTest3(size);
		return net3;
	}

	String net3 = "";

	void stressTest3(int num) {

		net3 = "defineNode(X0, DescriptionY);" + "{ defineState(Continuous);" + "p( X0  ) =  NormalDist(5, 10); "
				+ " }" + "defineNode(V0, DescriptionY);" + "{ defineState(Continuous);"
				+ "p( V0 ) =  NormalDist(5, 10); " + " }";

		for (int i = 0; i < num; i++) {
			int ii = i + 1;

			net3 += "defineNode(V" + ii + ", DescriptionY);" + "{ defineState(Continuous);" + "p( V" + ii + " | "
					+ " V" + i + " ) =  "
					+ " V" + i + " + NormalDist(0, 20); "
					+ " }"

					+ "defineNode(X" + ii + ", DescriptionY);" + "{ defineState(Continuous);" + "p( X" + ii + " | "
					+ " X" + i + ", V" + ii + " ) =  " + " X" + i + "+ V" + ii + " + NormalDist(0, 10); "
					+ " }" + "defineNode(O" + ii + ", DescriptionY);" + "{ defineState(Continuous);" + "p( O" + ii
					+ " | "
					+ " X" + ii + " ) =  " +
					" X" + ii + "+ NormalDist(0, 30); " + " }";
		}
		System.out.println(net3);
	}

}
