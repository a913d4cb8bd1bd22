/*
 * Compiles one continuous node P1 with six states and a NormalDist( 3, 2 ) distribution, then
 * prints all of ROOT from EDB.This(); main runs test1.
 */
package CPS;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Continuous_Test extends Test
{
	public Continuous_Test()
	{
		
	}
	
	public void test1()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		String params = "";
		params += "defineNode(P1, Number);";
		params += "{ defineState(Continuous, 1, 2, 3, 4, 5, 6); ";
		params += " p(P1) = NormalDist( 3, 2 );";
		params += " }";
		
		// This script has no createCPT or run step.
		cpsCompiler.compile(params);
		EDB.This().print("ROOT");
	}
	
	// -----------
	// Main & Test
	// -----------
	public static void main(String[] args)
	{
		Continuous_Test T = new Continuous_Test();
		T.test1();
	}
}
