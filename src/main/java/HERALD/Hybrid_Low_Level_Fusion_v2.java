/*
 * Defines a three-class hybrid network as script text. A discrete node A has a near-uniform prior,
 * and two continuous nodes W and Y are Gaussian with class-dependent means and one spread given to
 * the constructor. test_1 adds readings for W and Y, appends run(DMP) and compiles the script. The
 * sweep drivers call it repeatedly with rising spreads.
 */
package HERALD;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_Low_Level_Fusion_v2 extends Test
{
	public Hybrid_Low_Level_Fusion_v2(  String n ) 
	{

		// The argument is inserted as text into each NormalDist, so a value like "2.5" becomes the
		// second NormalDist argument for every state.
		String noise = n;
		EDB.This( ).printSet( true );
		// Means per state (LandLiving, LandNonLiving, AirNonLiving) are W 2, 5, 8 and Y 300, 280,
		// 230.
		low_data_fusion_net =
			"defineNode(A, DescriptionA);" +
			"{ defineState(Discrete, LandLiving, LandNonLiving, AirNonLiving);" +
			"p( A ) = { LandLiving:0.34; LandNonLiving:0.33; ; AirNonLiving:0.33; } " +
			"}" +
			"defineNode(W, DescriptionW);" +
			"{ defineState(Continuous);" +
			"p( W | A ) = if( A == LandLiving ) { NormalDist( 2, " + noise + "  ); } " +
			" else if( A == LandNonLiving ){ NormalDist( 5,  " + noise + "  ); } " +
			" else if( A == AirNonLiving ){ NormalDist( 8,  " + noise + "  ); } " +
			"}" +
			"defineNode(Y, DescriptionZ);" +
			"{ defineState(Continuous);" +
			"p( Y | A ) = if( A == LandLiving ) { NormalDist( 300,  " + noise + "  ); } " +
			" else if( A == LandNonLiving ){ NormalDist( 280,  " + noise + "  ); } " +
			" else if( A == AirNonLiving ){ NormalDist( 230,  " + noise + "  ); } " +
			"}"
			;

	}

	String low_data_fusion_net = "";

	public void test_1()
	{

		CPSCompilerMain cpsCompiler = new CPSCompilerMain( );
		cpsCompiler.InitCompiler( );


		String bn = 
			low_data_fusion_net +

			"defineEvidence( W, 5.1 );" +
			"defineEvidence( Y, 270.4 );" +

		"run(DMP);" ;


		cpsCompiler.compile( bn );

	}



}
