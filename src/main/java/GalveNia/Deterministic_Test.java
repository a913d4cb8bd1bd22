/*
 * Compiles scripts whose child node is given by a function f of its parents rather than by a
 * probability p, then prints the shared EDB with the argument ROOT. The constructor sets
 * printSet(true) on EDB.This(), and main runs only test1.
 */
package GalveNia;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Deterministic_Test	 extends		Test	
{
	public Deterministic_Test()
	{
		 EDB.This().printSet( true );
	}
	public void test1()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String script = "";	
		script += "defineNode(C0, DescriptionC0);{defineState(Discrete, 1, 2, 3, 4, 5, 6);p( C0 ) = PoissonDist( 2 );}";
		script += "defineNode(C1, DescriptionC0);{defineState(Discrete, 1, 2, 3, 4, 5, 6);p( C1 ) = PoissonDist( 2 );}";
		// C2 is defined as the sum of C0 and C1, each drawn from PoissonDist(2) over states 1 to
		// 6.
		script += "defineNode(C2, DescriptionC0);{defineState(Discrete, 1, 2, 3, 4, 5, 6);f( C2 | C0, C1 ) = C0 + C1;}";
		script += "createCPT( C0, C1, C2 );";
		
		cpsCompiler.compile( script );
	
		
		EDB.This().print( "ROOT" );
	}
	
	public void test2()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String script = "";	
		script += "defineNode(C1, DescriptionC0);{defineState(Discrete, 1, 2, 3, 4, 5, 6);p( C1 ) = PoissonDist( 2 );}";
		
		script += "defineNode(C2, DescriptionC0);";
		// Unlike in test1, no states are listed for C2 here.
		script += "{defineState(Discrete);";
		String leftSide = "f( C2 | C1 ) = ";
		// Each branch multiplies C1 by a different factor, so C2 takes 2, 6, 12, 20, 30 or 42 for
		// C1 = 1 to 6.
		String condition = "if ( C1 == 1 )"+"{ C1*2; ";
		condition += " } else if ( C1 == 2 )"+" { C1*3; }";
		condition += " else if ( C1 == 3 ) { C1*4; }";
		condition += " else if ( C1 == 4 ) { C1*5; }";
		condition += " else if ( C1 == 5 ) { C1*6; }";
		condition += " else if ( C1 == 6 ) { C1*7; }";
		condition += " }";
		
		script += leftSide + condition;
		script += "createCPT( C1, C2 );";
		
		cpsCompiler.compile( script );
	
		
		EDB.This().print( "ROOT" );
	}
	
	public static void main( String args[]	 )
	{
		Deterministic_Test t = new Deterministic_Test();
		t.test1();
		
	}
}
