/*
 * Runs the test_All method of four Hybrid_JT_Test classes in a fixed sequence, starting with
 * ComplexModel3, then prints a completion line; main builds the runner and calls test.
 */
package LandeTor;

import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_JT_Test_All extends Test {

	public Hybrid_JT_Test_All ()
	{
		EDB.This().printSet(true);
	}
	
	public void test ()			
	{
	
		// Each of these classes' constructors also calls printSet(true) on EDB.This() before its
		// tests run.
		Hybrid_JT_Test_ComplexModel3 t = new Hybrid_JT_Test_ComplexModel3 ();
		t.test_All();	
		
		Hybrid_JT_Test_ComplexModel2 t2 = new Hybrid_JT_Test_ComplexModel2 ();
		t2.test_All();	
		
		Hybrid_JT_Test_ComplexModel t3 = new Hybrid_JT_Test_ComplexModel ();
		t3.test_All();
		
		Hybrid_JT_Test_ComplexModel4 t4 = new Hybrid_JT_Test_ComplexModel4 ();
		t4.test_All();	
		
		System.out.println("**************** All completed!");
		return ;
	}
	
	
	
	public static void main (String args[])
	{
		Hybrid_JT_Test_All t = new Hybrid_JT_Test_All ();
		t.test();
		
	}
}
