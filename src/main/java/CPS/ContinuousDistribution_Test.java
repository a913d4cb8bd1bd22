/*
 * Compiles small scripts that define nodes with discrete or continuous state lists, attach Poisson
 * or normal distributions, and build conditional tables with createCPT, then prints what
 * EDB.This() holds afterwards. Each test makes its own CPSCompilerMain and calls InitCompiler
 * before compile. main runs only test3, while test_All runs all four in order through test_final.
 */
package CPS;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class ContinuousDistribution_Test extends Test
{
	public ContinuousDistribution_Test()
	{
		// printSet(true) is set once per instance, before any test compiles a script.
		EDB.This().printSet( true );
	}

	public void test1()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		// Fragments are joined with no separators, so each one carries its own trailing semicolon
		// or brace.
		String str = "";
		str += "defineNode(C1, DescriptionC0);";
		// The braces wrap the state list and distribution of the node defined just before them.
		str += "{defineState(Continuous, 1, 2, 3, 4, 5, 6, 7 ,8, 9);";
		str += "p( C1 ) = NormalDist( 5,1 );";
		str += "}";
		str += "createCPT( C1 );";

		cpsCompiler.compile( str );
		EDB.This().print("ROOT");
	}

	public void test2()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		String str = "";
		str += "defineNode(C0, DescriptionC0);";
		str += "{defineState(Discrete, 7, 8 );";
		str += "p( C0 ) = PoissonDist( 2 );";
		str += "}";
		str += "defineNode(C1, DescriptionC0);";
		str += "{defineState(Continuous, 1, 2, 3, 4, 5, 6);";
		str += "p( C1 ) = NormalDist( 5,1 );";
		str += "}";
		str += "defineNode(C2, DescriptionC0);";
		str += "{defineState(Discrete, 1, 2, 3, 4, 5, 6);";
		
		// C2's table branches on both parents: C0 values 7 and 8 crossed with C1 values 1 through
		// 5, each branch giving either an explicit state-to-probability list or a Poisson
		// expression.
		str += "p( C2 | C0, C1 ) = if ( C0 == 7 && C1 == 1 ){";
		str += " 1: 0.3; 2: 0.1; 3: 0.1; 4: 0.3; 5: 0.1; 6: 0.1; ";
		// PoissonDist( 3 ) + 1 is the only branch that adds a constant to a distribution.
		str += " } else if ( C0 == 7 && C1 == 2 ) { PoissonDist( 3 ) + 1; }";
		str += " else if ( C0 == 7 && C1 == 3 ) { PoissonDist( 4 ); }";
		str += " else if ( C0 == 7 && C1 == 4 ) { PoissonDist( 5 ); }";
		str += " else if ( C0 == 7 && C1 == 5 ) { PoissonDist( 6 ); }";
		
		str += " else if ( C0 == 8 && C1 == 1 ){";
		str += " 1: 0.3; 2: 0.1; 3: 0.1; 4: 0.3; 5: 0.1; 6: 0.1; ";
		str += " } else if ( C0 == 8 && C1 == 2 ) { PoissonDist( 13 ); }";
		str += " else if ( C0 == 8 && C1 == 3 ) { PoissonDist( 12 ); }";
		str += " else if ( C0 == 8 && C1 == 4 ) { PoissonDist( 15 ); }";
		str += " else if ( C0 == 8 && C1 == 5 ) { PoissonDist( 16 ); }";
		
		str += " }";
		// createCPT names all three nodes, the parents C0 and C1 before the child C2.
		str += "createCPT( C0, C1, C2 );";

		cpsCompiler.compile( str );
		EDB.This().print("ROOT");
	}

	
	public void test3()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String str = "";
		str += "defineNode(C0, DescriptionC0);";
		str += "{defineState(Discrete, 1, 2, 3, 4, 5, 6, 7, 8 );";
		str += "p( C0 ) = PoissonDist( 2 );";
		str += "}";
		str += "defineNode(C1, DescriptionC0);";
		// C1 and C2 share the same eleven-value continuous state list, and every C2 branch below
		// is a NormalDist with second argument 1.
		str += "{defineState(Continuous, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);";
		str += "p( C1 ) = NormalDist( 5,1 );";
		str += "}";
		str += "defineNode(C2, DescriptionC0);";
		str += "{defineState(Continuous, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);";
		str += "p( C2 | C0, C1 ) = if ( C0 == 7 && C1 == 1 ){";
		str += " NormalDist( 3, 1 );";
		str += "} else if ( C0 == 7 && C1 == 2 ) { NormalDist( 3, 1 ); }";
		str += " else if ( C0 == 7 && C1 == 3 ) { NormalDist( 4, 1 ); }";
		str += " else if ( C0 == 7 && C1 == 4 ) { NormalDist( 5, 1 ); }";
		str += " else if ( C0 == 7 && C1 == 5 ) { NormalDist( 6, 1 ); }";
		
		str += " else if ( C0 == 8 && C1 == 1 ){";
		str += " NormalDist( 3, 1 ); ";
		str += "} else if ( C0 == 8 && C1 == 2 ) { NormalDist( 3, 1 ); }";
		str += " else if ( C0 == 8 && C1 == 3 ) { NormalDist( 2, 1 ); }";
		str += " else if ( C0 == 8 && C1 == 4 ) { NormalDist( 3, 1 ); }";
		str += " else if ( C0 == 8 && C1 == 5 ) { NormalDist( 2, 1 ); }";
		str += " }";
		str += "createCPT( C0, C1, C2  );";
		
		cpsCompiler.compile( str );
		// Prints only the C2 subtree rather than all of ROOT.
		EDB.This().print("ROOT.NODES.C2");
	}
	
	public void test4()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String str = "";
		str += "defineNode(C0, DescriptionC0);";
		// C0's continuous states are 1, 3, 4 and 6, and C1's branches test C0 against 1, 3 and 4.
		str += "{defineState(Continuous, 1, 3,4,6 );";
		str += "p( C0 ) = NormalDist( 4,1 );";
		str += "}";
		str += "defineNode(C1, DescriptionC1);";
		str += "{defineState(Discrete, 1, 2 );";
		
		str += "p( C1 | C0 ) = if( C0 == 1 ) { PoissonDist( 4 );}";
		str += "else if( C0 == 3 ) { PoissonDist( 4 );}";
		str += "else if( C0 == 4 ) { PoissonDist( 2 );}";
		
		str += "}";
		// setSampleSize(100000) comes before createCPT in the script; no other test here sets it.
		str += "setSampleSize(100000);";
		
		str += "createCPT( C0, C1  );";
		
		cpsCompiler.compile( str );
		EDB.This().print("ROOT");
	}
	
	
	
	
	
	public void test_final()
	{
		test1();
		test2();
		test3();
		test4();
	}
	
	public void test_All()
	{
		test_final();
	}
	
	public static void main(String[] args) 
	{
		ContinuousDistribution_Test t = new ContinuousDistribution_Test();
		t.test3();
	}
}
