/*
 * Runs inference on several Bayesian network models. Each test builds a script from a PriveRel
 * model, optional defineEvidence statements and a run command, then passes it to a newly created
 * CPSCompilerMain after InitCompiler. The tests are independent, and each creates its own
 * compiler. The constructor only sets printSet(true) on the shared EDB instance, and main runs
 * just test_Simple_1d3d_DisBN.
 */
package DMP;

import PriveRel.HybBN_Simple_1;
import PriveRel.HybBN_Simple_2;
import PriveRel.Simple_1d2c_HybBN;
import PriveRel.Simple_1d3d_DisBN;
import PriveRel.Simple_Type_17;
import PriveRel.Total_HybBN_1;
import PriveRel.Total_HybBN_2;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

/**
 * Each test joins a model script from PriveRel, optional evidence statements and a run command
 * into one script, then compiles it with a freshly initialised compiler.
 */
public class Simple_Test {

	public Simple_Test( )
	{
		 // Runs once per instance, before any test, so the flag is set on the object EDB.This()
		 // returns, which every test here shares.
		 EDB.This().printSet( true );
		
	}
	
	
	public void test_Simple_2d3c_HybBN()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String strModel1 = (new Simple_Type_17()).getBN() ;
		String strModel2 = "defineEvidence( Y, 1 );";

		// The parts are joined with no separator, so each part must end in its own semicolon, as
		// the evidence statement here does before run(DMP);.
		String script = strModel1 + strModel2+"run(DMP);";	
		cpsCompiler.compile( script );
	}
	
	public void test_Simple_1d3d_DisBN()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String strModel1 = (new Simple_1d3d_DisBN()).getBN() ;
		// With empty evidence the script is just the model followed by run(DMP);, so inference
		// runs with no observed node.
		String strModel2 = "";

		String script = strModel1 + strModel2+"run(DMP);";	
		cpsCompiler.compile( script );
	}
	
	
	public void test()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String strModel1 = (new Simple_1d2c_HybBN()).getBN() ;
		String strModel2 = "defineEvidence( X, 2 );";

		String script = strModel1 + strModel2+"run(DMP);";	
		cpsCompiler.compile( script );
	}
	
	
	public void test_total_HybBN()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String strModel1 = (new Total_HybBN_1()).getBN() ;
		
		String strModel2 = "defineEvidence( R, 2 );";
		
		String script = strModel1 + strModel2+"run(DMP);";	
		cpsCompiler.compile( script );
	}
	
	
	public void test_total_HybBN2()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String strModel1 = (new Total_HybBN_2()).getBN() ;
		
		String strModel2 = "defineEvidence( O, 2 );";
		
		// Unlike the other DMP runs, this one passes arg(10, 1) to run.
		String script = strModel1 + strModel2+"run(DMP, arg(10, 1));";	
		
		cpsCompiler.compile( script );
	}
	
	public void test_HybBN_Simple_1()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String strModel1 = (new HybBN_Simple_1()).getBN() ;
		
		String strModel2 = "defineEvidence( Y, 25 );";
		
		// The HybBN_Simple tests use run(JT) instead of run(DMP).
		String script = strModel1 + strModel2+"run(JT);";	
		cpsCompiler.compile( script );
	}
	
	
	public void test_HybBN_Simple_2()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String strModel1 = (new HybBN_Simple_2()).getBN() ;
		
		String strModel2 = "defineEvidence( Z, 5.5 );";
		
		String strModel3 = "defineEvidence( C, c1 );";
		
		// Two evidence statements are appended in order: one numeric (Z = 5.5) and one state name
		// (C = c1).
		String script = strModel1 + strModel2+ strModel3+"run(JT);";	
		cpsCompiler.compile( script );
	}
	
	
	public static void main( String args[] )
	{
		Simple_Test T = new Simple_Test( );
		
		T.test_Simple_1d3d_DisBN();
	}
	
}
