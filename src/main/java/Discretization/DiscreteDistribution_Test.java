/*
 * Builds Bayesian network scripts with Poisson-distributed discrete nodes and a child whose
 * distribution depends on its parents' states through an if/else-if chain. Each script is compiled
 * with a fresh CPSCompilerMain, and the shared EDB is then printed with the argument ROOT.
 * poisson_test uses two parents: C0 with states 7 and 8, and C1 with states 1 to 6. poisson_test2
 * keeps only C1, and main runs poisson_test.
 */
package Discretization;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class DiscreteDistribution_Test	 extends		Test	
{
	public void poisson_test()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		
		String script = "";	
		
		script += "defineNode(C1, DescriptionC0);{defineState(Discrete, 1, 2, 3, 4, 5, 6);p( C1 ) = PoissonDist( 2 );}";
		script += "defineNode(C0, DescriptionC0);{defineState(Discrete, 7, 8 );p( C0 ) = PoissonDist( 2 );}";
		
		script += "defineNode(C2, DescriptionC0);";
		// This '{' opens C2's block, which stays open until the final ' }' appended to condition.
		script += "{defineState(Discrete, 1, 2, 3, 4, 5, 6);";
		
		String leftSide = "p( C2 | C0, C1 ) = ";
		// The explicit table gives each of C2's six states a probability: 0.3 + 0.1 + 0.1 + 0.3 +
		// 0.1 + 0.1 = 1.0. Its closing brace comes at the start of the next fragment, so the
		// fragments must stay in this order.
		String condition = "if ( C0 == 7 && C1 == 1 )"+"{ 1: 0.3; 2: 0.1; 3: 0.1; 4: 0.3; 5: 0.1; 6: 0.1; ";
		// This branch shifts the Poisson expression by adding 1, the only such shift in the chain.
		condition += " } else if ( C0 == 7 && C1 == 2 )"+" { PoissonDist( 3 ) + 1; }";
		condition += " else if ( C0 == 7 && C1 == 3 ) { PoissonDist( 4 ); }";
		condition += " else if ( C0 == 7 && C1 == 4 ) { PoissonDist( 5 ); }";
		condition += " else if ( C0 == 7 && C1 == 5 ) { PoissonDist( 6 ); }";
		condition += " else if ( C0 == 7 && C1 == 6 ) { PoissonDist( 7 ); }";
		
		// The chain covers all 12 combinations of C0 (2 states) and C1 (6 states), with no final
		// else.
		condition += " else if ( C0 == 8 && C1 == 1 )" + "{ 1: 0.3; 2: 0.1; 3: 0.1; 4: 0.3; 5: 0.1; 6: 0.1; ";
		condition += " } else if ( C0 == 8 && C1 == 2 )"+" { PoissonDist( 13 ); }";
		condition += " else if ( C0 == 8 && C1 == 3 ) { PoissonDist( 12 ); }";
		condition += " else if ( C0 == 8 && C1 == 4 ) { PoissonDist( 15 ); }";
		condition += " else if ( C0 == 8 && C1 == 5 ) { PoissonDist( 16 ); }";
		condition += " else if ( C0 == 8 && C1 == 6 ) { PoissonDist( 17 ); }";
		
		
		condition += " }";
		
		script += leftSide + condition;
		
		script += "setSampleSize(1000);";
		script += "createCPT( C0, C1, C2 );";
		
		cpsCompiler.compile( script );
		
		EDB.This().print( "ROOT" );
		
	}
	
     public void poisson_test2()
{
	     CPSCompilerMain cpsCompiler = new CPSCompilerMain();
	     cpsCompiler.InitCompiler();
	
	     String script = "";	
	
	     script += "defineNode(C1, DescriptionC0);{defineState(Discrete, 1, 2, 3, 4, 5, 6);p( C1 ) = PoissonDist( 2 );}";
	
	     script += "defineNode(C2, DescriptionC0);";
	     script += "{defineState(Discrete, 1, 2, 3, 4, 5, 6);";
	
	     String leftSide = "p( C2 | C1 ) = ";
	     String condition = "if ( C1 == 1 )"+"{ 1: 0.3; 2: 0.1; 3: 0.1; 4: 0.3; 5: 0.1; 6: 0.1; ";
	     condition += " } else if ( C1 == 2 )"+" { PoissonDist( 3 ); }";
			condition += " else if ( C1 == 3 ) { PoissonDist( 4 ); }";
			condition += " else if ( C1 == 4 ) { PoissonDist( 5 ); }";
			condition += " else if ( C1 == 5 ) { PoissonDist( 6 ); }";
			condition += " else if ( C1 == 6 ) { PoissonDist( 7 ); }";
			
			condition += " }";
			
			script += leftSide + condition;
			
			script += "setSampleSize(1000);";
			script += "createCPT( C1, C2 );";
			
			cpsCompiler.compile( script );
			
			EDB.This().print( "ROOT" );
			
		}
	
	
	public static void main( String args[]	 )
	{
		DiscreteDistribution_Test t = new DiscreteDistribution_Test();
		t.poisson_test();
	}
}
