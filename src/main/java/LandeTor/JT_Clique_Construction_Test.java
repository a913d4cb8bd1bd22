/*
 * Builds three small discrete and hybrid models as text programs for the CPS compiler and compiles
 * one of them with run(JT) and no evidence. The models give a node D the same parents A, B and C
 * either directly or through an intermediate node K, so the structures handed to JT differ while
 * the root nodes stay alike. test() picks mk_test_3, and main constructs the object and calls
 * test.
 */
package LandeTor;

import hmlp.rs.cps.CPSCompilerMain;

public class JT_Clique_Construction_Test {


	/**
	 * D has three binary parents, so its if/else chain lists all 2×2×2 = 8 combinations. Every
	 * branch gives d1:0.8, d2:0.2, so D's numbers do not vary with its parents, though the edges
	 * from A, B and C remain.
	 */
	String mk_test_2 = new String(
			"defineNode(A, DescriptionA);"
					+ "{ defineState(Discrete, a1, a2);"
					+ "p( A ) = { a1:0.5; a2:0.5; } }"

					+ "defineNode(B, DescriptionA);"
					+ "{ defineState(Discrete, b1, b2);"
					+ "p( B ) = { b1:0.5; b2:0.5; } }"

					+ "defineNode(C, DescriptionA);"
					+ "{ defineState(Discrete, c1, c2);"
					+ "p( C ) = { c1:0.5; c2:0.5; } }"

					+ "defineNode(D, DescriptionA);"
					+ "{ defineState(Discrete, d1, d2);"
					+ "p( D | A, B, C ) = if( A == a1 && B == b1 && C == c1 ) { d1:0.8; d2:0.2; }"
					+ " else if( A == a1 && B == b1 && C == c2 ) { d1:0.8; d2:0.2; }"
					+ " else if( A == a1 && B == b2 && C == c1 ) { d1:0.8; d2:0.2; }"
					+ " else if( A == a1 && B == b2 && C == c2 ) { d1:0.8; d2:0.2; }"
					+ " else if( A == a2 && B == b1 && C == c1 ) { d1:0.8; d2:0.2; }"
					+ " else if( A == a2 && B == b1 && C == c2 ) { d1:0.8; d2:0.2; }"
					+ " else if( A == a2 && B == b2 && C == c1 ) { d1:0.8; d2:0.2; }"
					+ " else if( A == a2 && B == b2 && C == c2 ) { d1:0.8; d2:0.2; } }"
	);


	/**
	 * K is a deterministic combination of A and B: each of the four branches puts 1.0 on the state
	 * named after that pair, e.g. A == a2 && B == b1 gives a2b1. D then has two parents, K with
	 * four states and C with two, hence 4×2 = 8 branches, again all d1:0.8.
	 */
	String mk_test_3 = new String(
			"defineNode(A, DescriptionA);"
					+ "{ defineState(Discrete, a1, a2);"
					+ "p( A ) = { a1:0.5; a2:0.5; } }"

					+ "defineNode(B, DescriptionA);"
					+ "{ defineState(Discrete, b1, b2);"
					+ "p( B ) = { b1:0.5; b2:0.5; } }"

					+ "defineNode(C, DescriptionA);"
					+ "{ defineState(Discrete, c1, c2);"
					+ "p( C ) = { c1:0.5; c2:0.5; } }"

					+ "defineNode(K, DescriptionA);"
					+ "{ defineState(Discrete, a1b1, a2b1, a1b2, a2b2);"
					+ "p( K | A, B ) = if( A == a1 && B == b1 ) { a1b1:1.0; a2b1:0.0; a1b2:0.0; a2b2:0.0; }"
					+ " else if( A == a1 && B == b2 ) { a1b1:0.0; a2b1:0.0; a1b2:1.0; a2b2:0.0; }"
					+ " else if( A == a2 && B == b1 ) { a1b1:0.0; a2b1:1.0; a1b2:0.0; a2b2:0.0; }"
					+ " else if( A == a2 && B == b2 ) { a1b1:0.0; a2b1:0.0; a1b2:0.0; a2b2:1.0; } }"

					+ "defineNode(D, DescriptionA);"
					+ "{ defineState(Discrete, d1, d2);"
					+ "p( D | K, C ) = if( K == a1b1 && C == c1 ) { d1:0.8; d2:0.2; }"
					+ " else if( K == a2b1 && C == c1 ) { d1:0.8; d2:0.2; }"
					+ " else if( K == a1b2 && C == c1 ) { d1:0.8; d2:0.2; }"
					+ " else if( K == a2b2 && C == c1 ) { d1:0.8; d2:0.2; }"
					+ " else if( K == a1b1 && C == c2 ) { d1:0.8; d2:0.2; }"
					+ " else if( K == a2b1 && C == c2 ) { d1:0.8; d2:0.2; }"
					+ " else if( K == a1b2 && C == c2 ) { d1:0.8; d2:0.2; }"
					+ " else if( K == a2b2 && C == c2 ) { d1:0.8; d2:0.2; } }"
	);


	/**
	 * Continuous variant: K is NormalDist with mean 0, 100, 200 or 300 chosen by A and B, all with
	 * second argument 100. D is K plus a noise term whose mean is 100 when C is c1 and 0 when C is
	 * c2.
	 */
	String mk_test_4 = new String(
			"defineNode(A, DescriptionA);"
					+ "{ defineState(Discrete, a1, a2);"
					+ "p( A ) = { a1:0.5; a2:0.5; } }"

					+ "defineNode(B, DescriptionA);"
					+ "{ defineState(Discrete, b1, b2);"
					+ "p( B ) = { b1:0.5; b2:0.5; } }"

					+ "defineNode(C, DescriptionA);"
					+ "{ defineState(Discrete, c1, c2);"
					+ "p( C ) = { c1:0.5; c2:0.5; } }"

					+ "defineNode(K, DescriptionA);"
					+ "{ defineState(Continuous);"
					+ "p( K | A, B ) = if( A == a1 && B == b1 ) { NormalDist(0, 100); }"
					+ " else if( A == a1 && B == b2 ) { NormalDist(100, 100); }"
					+ " else if( A == a2 && B == b1 ) { NormalDist(200, 100); }"
					+ " else if( A == a2 && B == b2 ) { NormalDist(300, 100); } }"

					+ "defineNode(D, DescriptionA);"
					+ "{ defineState(Continuous);"
					+ "p( D | K, C ) = if( C == c1 ) { K + NormalDist(100, 100); }"
					+ " else if( C == c2 ) { K + NormalDist(0, 100); } }"
	);

	/**
	 * Compiles mk_test_3 followed by run(JT) on a fresh, initialised compiler; mk_test_2 and
	 * mk_test_4 are not compiled by this class unless swapped in here.
	 */
	public void test()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(mk_test_3 + "run(JT);");
	}

	public static void main(String[] args) throws Exception{
		JT_Clique_Construction_Test JT = new  JT_Clique_Construction_Test();
		JT.test();
	}
}
