/*
 * Compiles a three-node network of discrete D and continuous U and X, adds evidence X = -1 and
 * runs DMP, with no checks on the result.
 */
package PeltaTix;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class ImitatingCircularBN_Test extends Test
{
	public ImitatingCircularBN_Test()
	{
		EDB.This().printSet( true );
	}

	/**
	 * X is U plus a NormalDist whose second argument depends on D, 1000 for d1 and 10 for d2; D's
	 * two states each get 0.5.
	 */
	String bn = new String("defineNode(D, DescriptionB);"
			+ "{ defineState(Discrete, d1, d2);"
			+ "p( D ) = { d1:0.5; d2:0.5; } }"
			+ "defineNode(U, DescriptionX);"
			+ "{ defineState(Continuous);"
			+ "p( U ) = NormalDist( 0, 1 ); }"
			+ "defineNode(X, DescriptionW);"
			+ "{ defineState(Continuous);"
			+ "p( X | D, U ) = if( D == d1  )"
			+ "{ U + NormalDist( 0, 1000 ); } "
			+ "else if( D == d2  ){ U + NormalDist( 0, 10 ); } }");

	public void test1()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		String run = new String();
		run = "defineEvidence( X, -1 );";
		run += "run(DMP);";
		
		cpsCompiler.compile(bn + run);
	}
	
	
	// -----------
	// Main & Test
	// -----------
	public static void main(String[] args)
	{
		ImitatingCircularBN_Test T = new ImitatingCircularBN_Test();
		T.test1();
	}
	
}
