/*
 * Builds an inference script by appending evidence statements and a run command to model text from
 * a learning class, then compiles it with a new CPS compiler. test_1 sets evidence on twelve
 * nodes, such as image, size, position and mission, and runs JT. test_2 sets a single longitude
 * reading. main runs only test_2.
 */
package HERALD;

import PriveRel.HERALD_SSBN_from_Learning_1;
import PriveRel.HERALD_SSBN_from_Learning_2;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import java.io.IOException;

import testUtil.Test;

public class Hybrid_Full_Test_1 extends Test
{
	public Hybrid_Full_Test_1( ) 
	{

		// This runs once per instance, before either test compiles. EDB is reached through This(),
		// so every test shares the same setting.
		EDB.This( ).printSet( true );
	}

	public void test_1()
	{
		int iter = 100;
		int gmmReducedNumber = 1;

		CPSCompilerMain cpsCompiler = new CPSCompilerMain( );
		// Each test creates and initialises its own compiler, and InitCompiler is called before
		// compile.
		cpsCompiler.InitCompiler( );


		// Each statement ends in a semicolon, so the pieces can be joined with no separator.
		// run(JT) comes last so that every defineEvidence is already in place when inference
		// starts.
		String bn = new HERALD_SSBN_from_Learning_1( ).getBN( )
		+
		"defineEvidence( ImageReport, HumanWithWeapon );" +
		"defineEvidence( SizeReport, 2.0101352057941755 );" +
		"defineEvidence( TemperatureReport, 96.87080555134948  );" +
		"defineEvidence( RegionTypeReport, OffRoad );" +
		"defineEvidence( DistanceToCIReport, 1286.061726358562  );" +
		"defineEvidence( DirectionToCIReport, 19.69058529138467 );" +		
		"defineEvidence( LatitudeReport, 23.64540190158689 );" +
		"defineEvidence( LongitudeReport, 69.9250133507918  );" +
		"defineEvidence( AltitudeReport, 913.0970014033563  );" +
		"defineEvidence( DistanceToSensor, Long  );" +
		"defineEvidence( TargetType, Terrorist  );" +
		"defineEvidence( Mission, Attack  );" +
		"run(JT);" ;


		cpsCompiler.compile( bn );

	}

	public void test_2()
	{
		int iter = 100;
		int gmmReducedNumber = 1;

		CPSCompilerMain cpsCompiler = new CPSCompilerMain( );
		cpsCompiler.InitCompiler( );

		String bn = new HERALD_SSBN_from_Learning_2( ).getBN( )
		+
			"defineEvidence( LongitudeReport, 29  );" +
		"run(JT);" ;

		cpsCompiler.compile( bn );

	}


	public static void main( String args[]) throws IOException 
	{
		Hybrid_Full_Test_1 t = new Hybrid_Full_Test_1( );
		// test_1 never runs from here; it runs only if it is called directly.
		t.test_2( );

	}
}
