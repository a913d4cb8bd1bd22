/*
 * Builds a model script from the Simple_5d_DisBN text, appends evidence statements and a run(JT)
 * command, and compiles it with a fresh CPSCompilerMain. Posterior beliefs are then read back from
 * EDB.This() by dotted path and compared with expected values through check. All tests share that
 * EDB store, so each one reads whatever its own latest compile wrote. test_All goes through
 * test_final, while main runs only the first test.
 */
package LandeTor;

import PriveRel.Simple_5d_DisBN;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_JT_Test_ComplexModel extends Test {

	public Hybrid_JT_Test_ComplexModel ()
	{
		EDB.This().printSet(true);
	}
	
	
	
	//后验分布，evidence on X2 and X3
	public void net_test_Okay_1()
	{
		CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
		cpsCompiler.InitCompiler();
		
		String model = new Simple_5d_DisBN().getBN();
		// The evidence lines come after the BN text and before run(JT), so the engine runs with
		// X2=2.5 and X3=3.5 already defined.
		model += "defineEvidence( X2, 2.5 );";
		model += "defineEvidence( X3, 3.5 );";
		model+="run(JT);";
		cpsCompiler.compile(model);
		
		
		 // The T1 entry is read as a string, and this check overload takes that string together
		 // with the expected double.
		 String val = EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1").getData();	 
		 check(val, 0.2092202352022172);
		 
		 // getMatrixData reads only the first entry of MU and SIGMA, so each must hold a single
		 // scalar for this node.
		 double mu = EDB.This().get("ROOT.ENGINES.JT.NODES.X4.BEL.MU").getMatrixData();
		 double sigma = EDB.This().get("ROOT.ENGINES.JT.NODES.X4.BEL.SIGMA").getMatrixData();
		 check(mu,7.0);
		 check(sigma,5.000000000000001);
		 
		 mu = EDB.This().get("ROOT.ENGINES.JT.NODES.Y5.BEL.MU").getMatrixData();
		 sigma = EDB.This().get("ROOT.ENGINES.JT.NODES.Y5.BEL.SIGMA").getMatrixData();
		 check(mu,14.5);
		 check(sigma,7.500000000000002);

		
	    System.out.println("********* net_test_Okay_1 is completed! *********");
	}
	
	
	
	//后验分布，evidence on X2 only
		public void net_test_Okay_2()
		{
			CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
			cpsCompiler.InitCompiler();
			
			String model = new Simple_5d_DisBN().getBN();
			model += "defineEvidence( X2, 2.5 );";
			model+="run(JT);";
			cpsCompiler.compile(model);
			
			// Prints the whole NODES subtree for inspection; the checks below do not depend on it.
			EDB.This().get("ROOT.ENGINES.JT.NODES").print("");
			
			
			 String val = EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1").getData();	 
			 // The expected T1 belief is the same as in net_test_Okay_1 (0.2092202352022172), so
			 // the extra X3 evidence there leaves it unchanged.
			 check(val, 0.2092202352022172);
			 
			 double mu = EDB.This().get("ROOT.ENGINES.JT.NODES.X3.BEL.MU").getMatrixData();
			 double sigma = EDB.This().get("ROOT.ENGINES.JT.NODES.X3.BEL.SIGMA").getMatrixData();
			 check(mu, 6.0);
			 check(sigma,4.0);
			 
			 
			 mu = EDB.This().get("ROOT.ENGINES.JT.NODES.X4.BEL.MU").getMatrixData();
			 sigma = EDB.This().get("ROOT.ENGINES.JT.NODES.X4.BEL.SIGMA").getMatrixData();
			 // X4 expects the same mean and variance as in net_test_Okay_1, but Y5 here expects
			 // 17.0 and 11.5 instead of 14.5 and 7.5.
			 check(mu,7.0);
			 check(sigma,5.000000000000001);
			 
			 
			 mu = EDB.This().get("ROOT.ENGINES.JT.NODES.Y5.BEL.MU").getMatrixData();
			 sigma = EDB.This().get("ROOT.ENGINES.JT.NODES.Y5.BEL.SIGMA").getMatrixData();
			 check(mu,17.00000000000001);
			 check(sigma,11.500000000000007);

			
		    System.out.println("********* net_test_Okay_1 is completed! *********");
		}
		
		
		
		//后验分布，evidence on Y5 only
		public void net_test_Okay_3()
		{
		
			CPSCompilerMain cpsCompiler = new CPSCompilerMain ();
			cpsCompiler.InitCompiler();
			
			String model = new Simple_5d_DisBN().getBN();
			model += "defineEvidence( Y5, 2.5 );";
			model+="run(JT);";
			cpsCompiler.compile(model);
			
			EDB.This().get("ROOT.ENGINES.JT.NODES").print("");
			
			
			 String val = EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1").getData();	 
			 // With evidence on Y5 instead of X2, the expected T1 belief falls from 0.2092… to
			 // 0.1416….
			 check(val, 0.1416209351539843);
			 
			 double mu = EDB.This().get("ROOT.ENGINES.JT.NODES.X3.BEL.MU").getMatrixData();
			 double sigma = EDB.This().get("ROOT.ENGINES.JT.NODES.X3.BEL.SIGMA").getMatrixData();
			 check(mu, 1.414564046780034);
			 check(sigma,2.9218733263751218);
			 
			 
			 mu = EDB.This().get("ROOT.ENGINES.JT.NODES.X4.BEL.MU").getMatrixData();
			 sigma = EDB.This().get("ROOT.ENGINES.JT.NODES.X4.BEL.SIGMA").getMatrixData();
			 check(mu,1.268205058475042);
			 check(sigma,3.3154270724611283);
			 
			 
			 // Y5 is observed and its BEL holds no MU or SIGMA, so X2, unobserved here, is checked instead.
			 mu = EDB.This().get("ROOT.ENGINES.JT.NODES.X2.BEL.MU").getMatrixData();
			 sigma = EDB.This().get("ROOT.ENGINES.JT.NODES.X2.BEL.SIGMA").getMatrixData();
			 check(mu,1.1831283655074036);
			 check(sigma,2.5886092133193666);

			
		    System.out.println("********* net_test_Okay_1 is completed! *********");
		}
		
		
		
	
	
	public void test_final()
	{
		
		// Each call builds and compiles its own model, so the second test's results replace the
		// first's in the shared EDB store.
		net_test_Okay_1();
		net_test_Okay_2();		
	}
	
	
	
	
	
	
	public void test_All()			
	{
		test_final();
	
	}
	
	
	
	
	public static void main (String args[])
	{
		Hybrid_JT_Test_ComplexModel t = new Hybrid_JT_Test_ComplexModel ();
		t.net_test_Okay_1();
		
	}
}
