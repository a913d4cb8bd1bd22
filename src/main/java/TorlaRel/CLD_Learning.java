/*
 * Builds a text program of discrete probabilistic nodes, appends fixed evidence and a run command,
 * and hands the whole string to CPSCompilerMain.compile. The constructor first calls
 * EDB.This().printSet(true). test() then fills the net field with root node G, two parallel groups
 * of nodes suffixed _A and _B, and ten indexed IP/D pairs per group. The evidence names only _B
 * nodes, so the _A group is compiled with no observed values. main creates one instance and calls
 * test() once.
 */
package TorlaRel;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

public class CLD_Learning {
	
	/**
	 * Calls printSet(true) on the object returned by EDB.This() at construction, so it runs before
	 * test() builds or compiles anything.
	 */
	public CLD_Learning() {
		EDB.This().printSet(true);
	}

	/**
	 * Accumulates the node definitions; it starts empty and is never reset, so each call to test()
	 * appends the full set of definitions again after any earlier ones.
	 */
	String net = new String("")
            ;
	
	/**
	 * Builds the net text in order (root G, the _A group, the _B group), copies it into program
	 * with evidence and run(JT); appended, and passes that single string to a newly initialised
	 * compiler; nothing is returned.
	 */
	public void test()
  {
  	// 1. Define graph  
	
  	net += "defineNode(G, DescriptionC0);"
  			+ "{ defineState(Discrete, g1, g2);p( G ) = { g1: 0.5; g2: 0.5;}}";
  	
  	// Both rows of this table put 1.0 on l3, so L_A has the same distribution whichever state G is
  	// in.
  	net += "defineNode(L_A, DescriptionC0);"
  			+ "{ defineState(Discrete, l1, l2, l3);"
  			+ "p( L_A | G ) = if ( G == g1 ) { l1: 0.0; l2: 0.0; l3: 1.0;}"
  			+ "else if ( G == g2 ) { l1: 0.0; l2: 0.0; l3: 1.0;}}";

  	// Every row gives each of the five states 0.2 (5 × 0.2 = 1.0), so R_A's distribution does not
  	// change with L_A.
  	net += "defineNode(R_A, DescriptionC0);"
  	        + "{ defineState(Discrete, r0001, r025, r05, r075, r0999);"
  	        + "p( R_A | L_A ) = if( L_A == l1) { r0001 : 0.2; r025 : 0.2; r05 : 0.2; r075 : 0.2; r0999 : 0.2;}"
  	        + "else if( L_A == l2) { r0001 : 0.2; r025 : 0.2; r05 : 0.2; r075 : 0.2; r0999 : 0.2;}"
  	        + "else if( L_A == l3) { r0001 : 0.2; r025 : 0.2; r05 : 0.2; r075 : 0.2; r0999 : 0.2;}}";

  	// Runs for i = 1..10, emitting IP_A1..IP_A10 and D_A1..D_A10; each D_Ai has parents R_A, L_A
  	// and its own IP_Ai. Its table has 30 rows, one per R_A (5) × L_A (3) × IP_Ai (2) case, each
  	// with T and F summing to 1. With ip1, the l1 and l3 rows give T as 0.0001, 0.25, 0.5, 0.75,
  	// 0.9999 in R_A's declared state order, and l2 reverses that list. With ip2, l3 keeps the same
  	// list, l1 runs 0.0001, 0.125, 0.25, 0.375, 0.5, and l2 reverses that one.
  	for (int i = 1; i < 11; i++)
  	{
  	    // IP_A node
  	    net += "defineNode(IP_A" + i + " , DescriptionC0);"
            + "{ defineState(Discrete, ip1, ip2);" + "p( IP_A" + i
            + " ) = { ip1: 0.5; ip2: 0.5; }"+ "}";

  	    // D_A node
  	    net += "defineNode(D_A" + i + " , DescriptionC0);"
            + "{ defineState(Discrete, T, F);" + "p( D_A" + i + " | R_A, L_A, IP_A" + i + ") = "
            
            + "if( R_A == r0001 && L_A == l1 && IP_A" + i + " == ip1) { T : 0.0001 ; F : 0.9999;}"
            + "else if( R_A == r025     && L_A == l1 && IP_A" + i + " == ip1)      \t\t { T : 0.25 ; F : 0.75;}"
            + "else if( R_A == r05      && L_A == l1 && IP_A" + i + " == ip1)             { T : 0.5 ; F : 0.5;}"
            + "else if( R_A == r075     && L_A == l1 && IP_A" + i + " == ip1)             { T : 0.75 ; F : 0.25;}"
            + "else if( R_A == r0999    && L_A == l1 && IP_A" + i + " == ip1)      \t\t { T : 0.9999 ; F : 0.0001;}"
            
            + "else if( R_A == r0001    && L_A == l2 && IP_A" + i + " == ip1)      \t\t { T : 0.9999 ; F : 0.0001;}"
            + "else if( R_A == r025     && L_A == l2 && IP_A" + i + " == ip1)      \t\t { T : 0.75 ; F : 0.25;}"
            + "else if( R_A == r05      && L_A == l2 && IP_A" + i + " == ip1)             { T : 0.5 ; F : 0.5;}"
            + "else if( R_A == r075     && L_A == l2 && IP_A" + i + " == ip1)             { T : 0.25 ; F : 0.75;}"
            + "else if( R_A == r0999    && L_A == l2 && IP_A" + i + " == ip1)      \t\t { T : 0.0001 ; F : 0.9999;}"
            
            + "else if( R_A == r0001    && L_A == l3 && IP_A" + i + " == ip1)      \t\t { T : 0.0001 ; F : 0.9999;}"
            + "else if( R_A == r025     && L_A == l3 && IP_A" + i + " == ip1)      \t\t { T : 0.25 ; F : 0.75;}"
            + "else if( R_A == r05      && L_A == l3 && IP_A" + i + " == ip1)             { T : 0.5 ; F : 0.5;}"
            + "else if( R_A == r075     && L_A == l3 && IP_A" + i + " == ip1)             { T : 0.75 ; F : 0.25;}"
            + "else if( R_A == r0999    && L_A == l3 && IP_A" + i + " == ip1)      \t\t { T : 0.9999 ; F : 0.0001;}"
            
            + "else if( R_A == r0001    && L_A == l1 && IP_A" + i + " == ip2)      \t\t { T : 0.0001 ; F : 0.9999;}"
            + "else if( R_A == r025     && L_A == l1 && IP_A" + i + " == ip2)      \t\t { T : 0.125 ; F : 0.875;}"
            + "else if( R_A == r05      && L_A == l1 && IP_A" + i + " == ip2)             { T : 0.25 ; F : 0.75;}"
            + "else if( R_A == r075     && L_A == l1 && IP_A" + i + " == ip2)             { T : 0.375 ; F : 0.625;}"
            + "else if( R_A == r0999    && L_A == l1 && IP_A" + i + " == ip2)      \t\t { T : 0.5 ; F : 0.5;}"
            
            + "else if( R_A == r0001    && L_A == l2 && IP_A" + i + " == ip2)      \t\t { T : 0.5 ; F : 0.5;}"
            + "else if( R_A == r025     && L_A == l2 && IP_A" + i + " == ip2)      \t\t { T : 0.375 ; F : 0.625;}"
            + "else if( R_A == r05      && L_A == l2 && IP_A" + i + " == ip2)             { T : 0.25 ; F : 0.75;}"
            + "else if( R_A == r075     && L_A == l2 && IP_A" + i + " == ip2)             { T : 0.125 ; F : 0.875;}"
            + "else if( R_A == r0999    && L_A == l2 && IP_A" + i + " == ip2)      \t\t { T : 0.0001 ; F : 0.9999;}"
            
            + "else if( R_A == r0001    && L_A == l3 && IP_A" + i + " == ip2)      \t\t { T : 0.0001 ; F : 0.9999;}"
            + "else if( R_A == r025     && L_A == l3 && IP_A" + i + " == ip2)      \t\t { T : 0.25 ; F : 0.75;}"
            + "else if( R_A == r05      && L_A == l3 && IP_A" + i + " == ip2)             { T : 0.5 ; F : 0.5;}"
            + "else if( R_A == r075     && L_A == l3 && IP_A" + i + " == ip2)             { T : 0.75 ; F : 0.25;}"
            + "else if( R_A == r0999    && L_A == l3 && IP_A" + i + " == ip2)      \t\t { T : 0.9999 ; F : 0.0001;}"
            + "}";
    }
  	
  	// Unlike L_A, this table depends on G: g1 splits 0.5/0.5 between l1 and l2 with l3 at 0.0,
  	// while g2 puts 1.0 on l3.
  	net+= "defineNode(L_B, DescriptionC0);"
          + "{ defineState(Discrete, l1, l2, l3);"
          + "p( L_B | G ) = if ( G == g1 ) { l1: 0.5; l2: 0.5; l3: 0.0;}"
          + "else if ( G == g2 ) { l1: 0.0; l2: 0.0; l3: 1.0;}}";

    // Same uniform 0.2 table as R_A, keyed on L_B instead of L_A.
    net += "defineNode(R_B, DescriptionC0);"
            + "{ defineState(Discrete, r0001, r025, r05, r075, r0999);"
            + "p( R_B | L_B ) = if( L_B == l1) { r0001 : 0.2; r025 : 0.2; r05 : 0.2; r075 : 0.2; r0999 : 0.2;}"
            + "else if( L_B == l2) { r0001 : 0.2; r025 : 0.2; r05 : 0.2; r075 : 0.2; r0999 : 0.2;}"
            + "else if( L_B == l3) { r0001 : 0.2; r025 : 0.2; r05 : 0.2; r075 : 0.2; r0999 : 0.2;}}";

    // Repeats the _A loop for i = 1..10 with the same 30-row T/F numbers, renamed to R_B, L_B and
    // IP_Bi; the two loops hold separate copies of the numbers, so editing one table leaves the
    // other unchanged.
    for (int i = 1; i < 11; i++)
    {
        // IP_B node
        net += "defineNode(IP_B" + i + " , DescriptionC0);"
                + "{ defineState(Discrete, ip1, ip2);" + "p( IP_B" + i + " ) = { ip1: 0.5; ip2: 0.5; }"+ "}";

        // D_B node
        net += "defineNode(D_B" + i + " , DescriptionC0);"
                + "{ defineState(Discrete, T, F);" + "p( D_B" + i + " | R_B, L_B, IP_B" + i + ") = "
                
                
                + "if( R_B == r0001 && L_B == l1 && IP_B" + i + " == ip1) { T : 0.0001 ; F : 0.9999;}"
                + "else if( R_B == r025     && L_B == l1 && IP_B" + i + " == ip1)      \t\t { T : 0.25 ; F : 0.75;}"
                + "else if( R_B == r05      && L_B == l1 && IP_B" + i + " == ip1)             { T : 0.5 ; F : 0.5;}"
                + "else if( R_B == r075     && L_B == l1 && IP_B" + i + " == ip1)             { T : 0.75 ; F : 0.25;}"
                + "else if( R_B == r0999    && L_B == l1 && IP_B" + i + " == ip1)      \t\t { T : 0.9999 ; F : 0.0001;}"
                
                + "else if( R_B == r0001    && L_B == l2 && IP_B" + i + " == ip1)      \t\t { T : 0.9999 ; F : 0.0001;}"
                + "else if( R_B == r025     && L_B == l2 && IP_B" + i + " == ip1)      \t\t { T : 0.75 ; F : 0.25;}"
                + "else if( R_B == r05      && L_B == l2 && IP_B" + i + " == ip1)             { T : 0.5 ; F : 0.5;}"
                + "else if( R_B == r075     && L_B == l2 && IP_B" + i + " == ip1)             { T : 0.25 ; F : 0.75;}"
                + "else if( R_B == r0999    && L_B == l2 && IP_B" + i + " == ip1)      \t\t { T : 0.0001 ; F : 0.9999;}"
                
                + "else if( R_B == r0001    && L_B == l3 && IP_B" + i + " == ip1)      \t\t { T : 0.0001 ; F : 0.9999;}"
                + "else if( R_B == r025     && L_B == l3 && IP_B" + i + " == ip1)      \t\t { T : 0.25 ; F : 0.75;}"
                + "else if( R_B == r05      && L_B == l3 && IP_B" + i + " == ip1)             { T : 0.5 ; F : 0.5;}"
                + "else if( R_B == r075     && L_B == l3 && IP_B" + i + " == ip1)             { T : 0.75 ; F : 0.25;}"
                + "else if( R_B == r0999    && L_B == l3 && IP_B" + i + " == ip1)      \t\t { T : 0.9999 ; F : 0.0001;}"
                
                + "else if( R_B == r0001    && L_B == l1 && IP_B" + i + " == ip2)      \t\t { T : 0.0001 ; F : 0.9999;}"
                + "else if( R_B == r025     && L_B == l1 && IP_B" + i + " == ip2)      \t\t { T : 0.125 ; F : 0.875;}"
                + "else if( R_B == r05      && L_B == l1 && IP_B" + i + " == ip2)             { T : 0.25 ; F : 0.75;}"
                + "else if( R_B == r075     && L_B == l1 && IP_B" + i + " == ip2)             { T : 0.375 ; F : 0.625;}"
                + "else if( R_B == r0999    && L_B == l1 && IP_B" + i + " == ip2)      \t\t { T : 0.5 ; F : 0.5;}"
                
                + "else if( R_B == r0001    && L_B == l2 && IP_B" + i + " == ip2)      \t\t { T : 0.5 ; F : 0.5;}"
                + "else if( R_B == r025     && L_B == l2 && IP_B" + i + " == ip2)      \t\t { T : 0.375 ; F : 0.625;}"
                + "else if( R_B == r05      && L_B == l2 && IP_B" + i + " == ip2)             { T : 0.25 ; F : 0.75;}"
                + "else if( R_B == r075     && L_B == l2 && IP_B" + i + " == ip2)             { T : 0.125 ; F : 0.875;}"
                + "else if( R_B == r0999    && L_B == l2 && IP_B" + i + " == ip2)      \t\t { T : 0.0001 ; F : 0.9999;}"
                
                + "else if( R_B == r0001    && L_B == l3 && IP_B" + i + " == ip2)      \t\t { T : 0.0001 ; F : 0.9999;}"
                + "else if( R_B == r025     && L_B == l3 && IP_B" + i + " == ip2)      \t\t { T : 0.25 ; F : 0.75;}"
                + "else if( R_B == r05      && L_B == l3 && IP_B" + i + " == ip2)             { T : 0.5 ; F : 0.5;}"
                + "else if( R_B == r075     && L_B == l3 && IP_B" + i + " == ip2)             { T : 0.75 ; F : 0.25;}"
                + "else if( R_B == r0999    && L_B == l3 && IP_B" + i + " == ip2)      \t\t { T : 0.9999 ; F : 0.0001;}"
                + "}";
    }
  	// 2. compile net using CPS
            
    CPSCompilerMain cpsCompiler = new CPSCompilerMain();
    // A new CPSCompilerMain is created on every call to test(), and InitCompiler is called on it
    // before compile.
    cpsCompiler.InitCompiler();
    
    // evidence and run command are appended to a copy; the net field itself stays unchanged
    String program = net;
    // Evidence for the first five B pairs: IP_B1..IP_B5 are fixed to ip1, and D_B1..D_B5 read T,
    // T, T, T, F. Each node named here is one of those created by the _B loop.
    program += "defineEvidence( D_B1, T );"
            + "defineEvidence( IP_B1, ip1 );"
            + "defineEvidence( D_B2, T );"
            + "defineEvidence( IP_B2, ip1 );"
            + "defineEvidence( D_B3, T );"
            + "defineEvidence( IP_B3, ip1 );"
            + "defineEvidence( D_B4, T );"
            + "defineEvidence( IP_B4, ip1 );"
            + "defineEvidence( D_B5, F );"
            + "defineEvidence( IP_B5, ip1 );";

    // Pairs 6..10 fix IP_B to ip2, with D_B values T, T, T, F, F. Across all ten pairs D_B is T
    // seven times and F three times. No D_A, IP_A, L_A or R_A node receives evidence.
    program += "defineEvidence( D_B6, T );"
            + "defineEvidence( IP_B6, ip2 );"
            + "defineEvidence( D_B7, T );"
            + "defineEvidence( IP_B7, ip2 );"
            + "defineEvidence( D_B8, T );"
            + "defineEvidence( IP_B8, ip2 );"
            + "defineEvidence( D_B9, F );"
            + "defineEvidence( IP_B9, ip2 );"
            + "defineEvidence( D_B10, F );"
            + "defineEvidence( IP_B10, ip2 );";

    // The run command is appended after all node and evidence definitions, so it is the last
    // statement in the compiled text.
    program += "run(JT);";

            // Nodes, evidence and the run command go to the compiler in one compile call; test()
            // keeps no value from it.
            cpsCompiler.compile(program);
                   
  }
  
  /**
   * Constructs the instance, which triggers the printSet call, then runs test() once; command-line
   * arguments are ignored.
   */
  public static void main(String[] args)
  {	
		CLD_Learning T = new CLD_Learning();
		T.test();
  }
}
