/*
 * Loads the model text from the DirectionToCI model class, adds evidence DistanceToCI_g1_t1 = 1400
 * and run(DMP), and compiles the script with a new CPS compiler. main builds the test and runs
 * only test_2.
 */
package HERALD;

import PriveRel.Herald_HybBN_DirectionToCI;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import java.io.IOException;

import testUtil.Test;

public class Hybrid_Test_DistanceToCI extends Test
{
	public Hybrid_Test_DistanceToCI( ) 
	{

		EDB.This( ).printSet( true );
	}



	public void test_2()
	{
	        int iter = 100;
	        int gmmReducedNumber = 1;

                CPSCompilerMain cpsCompiler = new CPSCompilerMain( );
                // InitCompiler has to come before compile on this new compiler.
                cpsCompiler.InitCompiler( );


                String bn = new Herald_HybBN_DirectionToCI( ).getBN( )
                + "defineEvidence( DistanceToCI_g1_t1, 1400 );"
                + "run(DMP);" ;

                cpsCompiler.compile( bn );

	}


	public static void main( String args[]) throws IOException 
	{
		Hybrid_Test_DistanceToCI t = new Hybrid_Test_DistanceToCI( );
		t.test_2( );

	}
}
