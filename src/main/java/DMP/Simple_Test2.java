/*
 * Compiles the HybBN_Two_DiscreteParent_to_One_ContinuousChild model with evidence V = 90 and runs
 * DMP with arg(4, 2). The constructor sets printSet(true) on the shared EDB instance, and main
 * runs test once.
 */
package DMP;

import PriveRel.HybBN_Two_DiscreteParent_to_One_ContinuousChild;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

public class Simple_Test2 {
	public Simple_Test2( )
	{
		 EDB.This().printSet( true );
	}
	
	
	
	public void test()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String strModel1 = (new HybBN_Two_DiscreteParent_to_One_ContinuousChild()).getBN() ;
		
		String strModel2 = "defineEvidence( V, 90 );";
		
		String script = strModel1 + strModel2+"run(DMP, arg(4, 2));";	
		cpsCompiler.compile( script );
	}
	
	public static void main( String args[] )
	{
		Simple_Test2 T = new Simple_Test2( );
		
		T.test();
	}
}
