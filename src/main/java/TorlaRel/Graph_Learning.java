/*
 * Builds a discrete probabilistic net with a root G, N and L chained below it, node R under L, and
 * nine D nodes that depend on R and L, then compiles it through CPSCompilerMain with fixed D
 * evidence. The four fixed nodes are set in the net field's initializer. test() appends the D
 * nodes, copies net into program with evidence and run(DMP); added, and compiles it. main makes
 * one instance and calls test() once.
 */
package TorlaRel;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

public class Graph_Learning {
	
	public Graph_Learning() {
		EDB.This().printSet(true);
	}

	/**
	 * G is 0.5/0.5. N follows G with 0.9 (g1 to n1, g2 to n2). L splits 0.5/0.5 over l1 and l2
	 * given n1, and is l3 with 1.0 given n2. R is uniform at 0.2 over five states for every L
	 * value.
	 */
	String net = new String("defineNode(G, DescriptionC0);"
            + "{defineState(Discrete, g1, g2);p( G ) = { g1: 0.5; g2: 0.5;  } }"
			
			+ "defineNode(N, DescriptionC0);"
            + "{ defineState(Discrete, n1, n2);p( N | G ) = if( G == g1 ) { n1: 0.9; n2: 0.1; }else if ( G == g2 ) { n1: 0.1; n2: 0.9; }}"
			
			+ "defineNode(L, DescriptionC0);"
            + "{ defineState(Discrete, l1, l2, l3);p( L | N ) = if( N == n1) { l1: 0.5; l2: 0.5; l3: 0.0;}"
			+ "else if( N == n2) { l1: 0.0; l2: 0.0; l3: 1.0;}}"
			
			+ "defineNode(R, DescriptionC0);"
			+ "{ defineState(Discrete, r0001, r025, r05, r075, r0999);p( R | L ) = if( L == l1) { r0001 : 0.2; r025 : 0.2; r05 : 0.2; r075 : 0.2; r0999 : 0.2;}"
			+ "else if( L == l2) { r0001 : 0.2; r025 : 0.2; r05 : 0.2; r075 : 0.2; r0999 : 0.2;}"
			+ "else if( L == l3) { r0001 : 0.2; r025 : 0.2; r05 : 0.2; r075 : 0.2; r0999 : 0.2;}}"
			);

	public void test()
  {
	// i runs 1..9, giving D1..D9; net is not reset, so a second call to test() appends these nodes
	// again.
	for (int i = 1; i < 10; i++)
	{
	    // The 15 rows give T as 0.0001, 0.25, 0.5, 0.75, 0.9999 in R's declared order, identically
	    // for l1, l2 and l3, so L changes no D value.
	    net += "defineNode(D" + i + " , DescriptionC0);"
                + "{ defineState(Discrete, T, F);" + "p( D" + i + " | R, L) = "
                + "if( R == r0001 && L == l1) { T : 0.0001 ; F : 0.9999;}"
                + "else if( R == r025     && L == l1)      { T : 0.25 ; F : 0.75;}"
                + "else if( R == r05         && L == l1)            { T : 0.5 ; F : 0.5;}"
                + "else if( R == r075        && L == l1)              { T : 0.75 ; F : 0.25;}"
                + "else if( R == r0999    && L == l1)      { T : 0.9999 ; F : 0.0001;}"

                + "else if( R == r0001     && L == l2)      { T : 0.0001 ; F : 0.9999;}"
                + "else if( R == r025     && L == l2)      { T : 0.25 ; F : 0.75;}"
                + "else if( R == r05         && L == l2)            { T : 0.5 ; F : 0.5;}"
                + "else if( R == r075        && L == l2)              { T : 0.75 ; F : 0.25;}"
                + "else if( R == r0999    && L == l2)      { T : 0.9999 ; F : 0.0001;}"

                + "else if( R == r0001     && L == l3)      { T : 0.0001 ; F : 0.9999;}"
                + "else if( R == r025     && L == l3)      { T : 0.25 ; F : 0.75;}"
                + "else if( R == r05         && L == l3)            { T : 0.5 ; F : 0.5;}"
                + "else if( R == r075        && L == l3)              { T : 0.75 ; F : 0.25;}"
                + "else if( R == r0999    && L == l3)      { T : 0.9999 ; F : 0.0001;}"
                + "}";
	}
  	
  	// 2. compile net using CPS
  	CPSCompilerMain cpsCompiler = new CPSCompilerMain();
  	cpsCompiler.InitCompiler();
  	
	  // evidence and run command are appended to a copy; the net field itself stays unchanged
	  String program = net;
	  // Two of the nine D nodes are observed as T (D1, D2) and seven as F (D3..D9).
	  program += "defineEvidence( D1, T );"
        + "defineEvidence( D2, T );"
	    + "defineEvidence( D3, F );"
	    + "defineEvidence( D4, F );"
	    + "defineEvidence( D5, F );"
	    + "defineEvidence( D6, F );"
	    + "defineEvidence( D7, F );"
	    + "defineEvidence( D8, F );"
	    + "defineEvidence( D9, F );";

	  program += "run(DMP);";
  	cpsCompiler.compile(program);
                   
  }
  
  public static void main(String[] args)
  {	
		Graph_Learning T = new Graph_Learning();
		T.test();
  }
}
