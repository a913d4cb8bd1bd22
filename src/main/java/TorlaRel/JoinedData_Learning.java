/*
 * Defines an eight-state root Q and twelve four-state children D1..D12 as text, adds evidence on
 * D3..D11, and passes the program to CPSCompilerMain.compile ending with run(dmp);. test() builds
 * everything into the net field, which starts empty and is not reset, so a second call appends
 * every node again.
 */
package TorlaRel;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

public class JoinedData_Learning {
	
	public JoinedData_Learning() {
		EDB.This().printSet(true);
	}

	String net = new String("")
            ;
	
	/**
	 * Q is uniform, with eight states at 0.125 each summing to 1.0.
	 */
	public void test()
  {
  	// 1. Define graph  
	
  	net += "defineNode(Q, DescriptionC0);"
  			+ "{ defineState(Discrete, q1, q2, q3, q4, q5, q6, q7, q8);"
  			+ "p( Q ) = { q1: 0.125; q2: 0.125; q3: 0.125; q4: 0.125; "
			+ "q5: 0.125; q6: 0.125; q7: 0.125; q8: 0.125;}}";


	// Each D row depends only on Q: q1..q4 put 1.0 on a single state, q5..q7 split 0.5 over two
	// neighbouring states, and q8 gives 0.25 to all four.
	for (int i = 1; i <= 12; i++)
	{
		// D node
		net += "defineNode(D" + i + ", DescriptionC0);"
				+ "{ defineState(Discrete, a1c1, a1c2, a2c1, a2c2);"
				+ "p( D" + i
				+ " | Q ) = if ( Q == q1 ) { a1c1: 1.0; a1c2: 0.0; a2c1: 0.0; a2c2: 0.0;}"
				+ "else if ( Q == q2 ) { a1c1: 0.0; a1c2: 1.0; a2c1: 0.0; a2c2: 0.0;}"
				+ "else if ( Q == q3 ) { a1c1: 0.0; a1c2: 0.0; a2c1: 1.0; a2c2: 0.0;}"
				+ "else if ( Q == q4 ) { a1c1: 0.0; a1c2: 0.0; a2c1: 0.0; a2c2: 1.0;}"
				+ "else if ( Q == q5 ) { a1c1: 0.5; a1c2: 0.5; a2c1: 0.0; a2c2: 0.0;}"
				+ "else if ( Q == q6 ) { a1c1: 0.0; a1c2: 0.5; a2c1: 0.5; a2c2: 0.0;}"
				+ "else if ( Q == q7 ) { a1c1: 0.0; a1c2: 0.0; a2c1: 0.5; a2c2: 0.5;}"
				+ "else if ( Q == q8 ) { a1c1: 0.25; a1c2: 0.25; a2c1: 0.25; a2c2: 0.25;}"
				+ "}";
	}
	

    // 2. compile net using CPS
            
    CPSCompilerMain cpsCompiler = new CPSCompilerMain();
    cpsCompiler.InitCompiler();

    /*
    D3 ----> (a2c1)
D4, D5, D6, D7, D8, D9, D10, D11 -----> (a2c2)
    * */

    // evidence and run command are appended to a copy; the net field itself stays unchanged
    String program = net;
    // D1, D2 and D12 receive no evidence; D3 is a2c1 and D4..D11 are all a2c2.
    program += "defineEvidence( D3, a2c1 );"
            +  "defineEvidence( D4, a2c2 );"
            +  "defineEvidence( D5, a2c2 );"
            +  "defineEvidence( D6, a2c2 );"
            +  "defineEvidence( D7, a2c2 );"
            +  "defineEvidence( D8, a2c2 );"
            +  "defineEvidence( D9, a2c2 );"
            +  "defineEvidence( D10, a2c2 );"
            +  "defineEvidence( D11, a2c2 );";

    program += "run(dmp);";
            
            cpsCompiler.compile(program);
  	}

  public static void main(String[] args)
  {	
		JoinedData_Learning T = new JoinedData_Learning();
		T.test();
  }
}
