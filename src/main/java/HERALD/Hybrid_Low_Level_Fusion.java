/*
 * Describes a small hybrid network as script text. A discrete node A has three states and a
 * near-uniform prior. Three continuous nodes W, Y and Z each follow a Gaussian whose mean depends
 * on A, and all three use the one spread passed to the constructor. test_1 adds three readings and
 * run(DMP), then compiles the script.
 */
package HERALD;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_Low_Level_Fusion extends Test
{
	public Hybrid_Low_Level_Fusion(  String n ) 
	{

		// The text is spliced verbatim into each NormalDist call, so it must read as a number in
		// the script. For example, "0.5" yields NormalDist( 2, 0.5 ) for W when A is human.
		String noise = n;
		EDB.This( ).printSet( true );
		// Means per state (human, wheeled, tracked) are W 2, 5, 8, Y 0, 10, 20 and Z 5, 15, 20. Z
		// cannot tell wheeled and tracked apart as well as Y can.
		low_data_fusion_net =
			"defineNode(A, DescriptionA);" +
			"{ defineState(Discrete, tracked, wheeled, human);" +
			"p( A ) = { tracked:0.34; wheeled:0.33; ; human:0.33; } " +
			"}" +
			"defineNode(W, DescriptionW);" +
			"{ defineState(Continuous);" +
			"p( W | A ) = if( A == human ) { NormalDist( 2, " + noise + "  ); } " +
			" else if( A == wheeled ){ NormalDist( 5,  " + noise + "  ); } " +
			" else if( A == tracked ){ NormalDist( 8,  " + noise + "  ); } " +
			"}" +
			"defineNode(Y, DescriptionZ);" +
			"{ defineState(Continuous);" +
			"p( Y | A ) = if( A == human ) { NormalDist( 0,  " + noise + "  ); } " +
			" else if( A == wheeled ){ NormalDist( 10,  " + noise + "  ); } " +
			" else if( A == tracked ){ NormalDist( 20,  " + noise + "  ); } " +
			"}" +						
			"defineNode(Z, DescriptionZ);" +
			"{ defineState(Continuous);" +
			"p( Z | A ) = if( A == human ) { NormalDist( 5,  " + noise + "  ); } " +
			" else if( A == wheeled ){ NormalDist( 15,  " + noise + "  ); } " +
			" else if( A == tracked ){ NormalDist( 20,  " + noise + "  ); } " +
			"}"
			;

	}

	/**
	 * The field initialiser runs before the constructor body, so the assignment above replaces
	 * this empty value.
	 */
	String low_data_fusion_net = "";

	public void test_1()
	{

		CPSCompilerMain cpsCompiler = new CPSCompilerMain( );
		cpsCompiler.InitCompiler( );


		String bn = 
			low_data_fusion_net +

			"defineEvidence( W, 3.1 );" +
			"defineEvidence( Y, 5.4 );" +
			"defineEvidence( Z, 8.0 );" +

		"run(DMP);" ;


		cpsCompiler.compile( bn );

	}



}
