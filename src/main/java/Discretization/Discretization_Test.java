/*
 * Compiles the Simple_2d3c_HybBN model followed by createCPT( X, Y, W ) with a freshly initialised
 * compiler; no evidence or run command is added, and main runs test1.
 */
package Discretization;

import PriveRel.Simple_2d3c_HybBN;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Discretization_Test		extends		Test		{

		public void test1()
		{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

			String strModel1 = ( new Simple_2d3c_HybBN() ).getBN();

			String script = strModel1 + "createCPT( X, Y, W );";

			cpsCompiler.compile( script );

		}

		public static void main( String args[]	 )
		{
		Discretization_Test t = new Discretization_Test();
		t.test1();
		}

}
