/*
 * Runs larger hybrid networks from two model classes, each with evidence on its O nodes. net_test3
 * sets O11, O12 and O13 and runs DMP with maxTime, maxIter and maxGMR options. net_test4 sets O1
 * and O2 and runs LW with a second argument of 200000. main goes through test_All and test_final,
 * which reach only net_test3.
 */
package HERALD;

import PriveRel.Herald_HybBN_1;
import PriveRel.Herald_HybBN_3;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_Test_ComplexModel extends Test
{
	public Hybrid_Test_ComplexModel( ) 
	{

		EDB.This( ).printSet( true );
	}


	public void net_test3()
	{

		CPSCompilerMain cpsCompiler = new CPSCompilerMain( );
		cpsCompiler.InitCompiler( );

		String bn = 
			new Herald_HybBN_1( ).getBN( )

			+ "defineEvidence( O11, 10 );" 
			+ "defineEvidence( O12,15 );" 
			+ "defineEvidence( O13, 70 );" 
			+ "run(DMP, maxTime(10000), maxIter(20), maxGMR(1) );" 
			;

		cpsCompiler.compile( bn );
	}


	public void net_test4()
	{

		CPSCompilerMain cpsCompiler = new CPSCompilerMain( );
		cpsCompiler.InitCompiler( );

		String bn = 
			new Herald_HybBN_3( ).getBN( )

			+ "defineEvidence( O1,15 );" 
			+ "defineEvidence( O2, 70 );" 
			+ "run(LW,200000);" 
			;

		cpsCompiler.compile( bn );
	}

	public void test_final()
	{
		net_test3();	
	}

	public void test_All()
	{
		test_final();
	}



	public static void main( String args[])
	{
		Hybrid_Test_ComplexModel t = new Hybrid_Test_ComplexModel( );
		t.test_All( );

	}
}
