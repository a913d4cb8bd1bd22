/*
 * Runs three exact-inference checks on the hybrid network text returned by Herald_HybBN_4, each
 * with a different set of observations. Every test builds a fresh CPSCompilerMain and calls
 * InitCompiler, then compiles one script: the network definition, its defineEvidence statements
 * and a closing run(JT). compile returns no result, so each test reads the outcome back from the
 * EDB.This() object under ROOT.ENGINES.JT.NODES.<node>.BEL. It takes per-state values for discrete
 * nodes and MU and SIGMA for continuous ones, and passes each with its expected number to the
 * inherited check. test_final runs the three tests in order, and main reaches it through test_All.
 */
package LandeTor;

import PriveRel.Herald_HybBN_4;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_JT_Test_ComplexModel3 extends Test{
	
	/**
	 * The constructor already passes true to printSet on the shared EDB.This() object, before any
	 * test runs.
	 */
	public Hybrid_JT_Test_ComplexModel3() {
		EDB.This().printSet(true);
	}
	
	
	//Y7 --> T1 --> T2 --> X5 ----> Z9
	//Y8 --> S3 --> S4 --> X6
	
	public void net_test_Okay_1() {  
		
		EDB.This().printSet(false);
		
		// Each test creates its own compiler and calls InitCompiler on it before compile, the same
		// order every test in this package follows.
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// Only Y7 is observed, at 5.5, so every listed node except Y7 gets a belief check below.
		cpsCompiler.compile(
					new Herald_HybBN_4().getBN()
					+"defineEvidence( Y7, 5.5 );"
					+"run(JT);");
		
		// Discrete beliefs are read per state name through getNext, and the two states of a node
		// sum to one, e.g. 0.7940654496894143 + 0.20593455031058605 ≈ 1.0.
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1_1").getData(), 0.7940654496894143);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1_2").getData(), 0.20593455031058605);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_1").getData(), 0.2844218239248485);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_2").getData(), 0.7155781760751518);
		
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.SType3.BEL").getNext("S3_1").getData(), 0.3313629211880551);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.SType3.BEL").getNext("S3_2").getData(), 0.6686370788119451);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_1").getData(), 0.6303805049374962);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_2").getData(), 0.36961949506250413);
		
		// A continuous belief is stored as two entries, BEL.MU and BEL.SIGMA, each read with
		// getMatrixData.
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.X5.BEL.MU").getMatrixData(), 2.7732245433434715);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.X5.BEL.SIGMA").getMatrixData(), 2.7535252101456877);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.X6.BEL.MU").getMatrixData(), 2.966530679179339);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.X6.BEL.SIGMA").getMatrixData(), 3.0523831408526374);
		
		// Y8 reads back mean 3.0 and sigma 2.0 here and in both other tests, so none of the three
		// evidence sets moves it.
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Y8.BEL.MU").getMatrixData(), 3.0);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Y8.BEL.SIGMA").getMatrixData(), 2.0);
		
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Z9.BEL.MU").getMatrixData(), 13.499999999999998);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Z9.BEL.SIGMA").getMatrixData(), 2.9999999999999996);
		
		System.out.println("********* net_test_Okay_1 is completed! *********");
	}
	


	//Y7 --> T1 --> T2 --> X5 ----> Z9
	//Y8 --> S3 --> S4 --> X6
	
	public void net_test_Okay_2() {  
		
		EDB.This().printSet(true);
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// Here a discrete node is observed instead, SType3 fixed to state S3_2, which is why
		// SType3 has no belief check below.
		cpsCompiler.compile(
					new Herald_HybBN_4().getBN()
					+"defineEvidence( SType3, S3_2 );"
					+"run(JT);");
 

		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1_1").getData(), 0.8216216140632824);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1_2").getData(), 0.17837838593671762);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_1").getData(), 0.356756767040626);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_2").getData(), 0.643243232959374);
	 
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_1").getData(), 0.39999999403953446);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_2").getData(), 0.6000000059604642);
		
		// Y7 is unobserved in this test, so its mean and sigma are checked here.
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Y7.BEL.MU").getMatrixData(), 16.70000001192093);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Y7.BEL.SIGMA").getMatrixData(), 14.860000007152566); 
		
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Y8.BEL.MU").getMatrixData(), 2.999999999999999);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Y8.BEL.SIGMA").getMatrixData(), 2.0);
		
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Z9.BEL.MU").getMatrixData(), 24.700000011920984);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Z9.BEL.SIGMA").getMatrixData(), 17.860000007152614);
		System.out.println("********* net_test_Okay_1 is completed! *********");  
	}
	

	//Y7 --> T1 --> T2 --> X5 ----> Z9
	//Y8 --> S3 --> S4 --> X6 
	public void net_test_Okay_3() {  
		
		EDB.This().printSet(true);
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// Mixes discrete and continuous evidence: TType1 fixed to T1_1, X6 observed at 14 and Y7
		// at 2.5, so none of these three is checked below.
		cpsCompiler.compile(
					new Herald_HybBN_4().getBN()
					+"defineEvidence( TType1, T1_1 );"
					+"defineEvidence( X6, 14 );"
					+"defineEvidence( Y7, 2.5 );"
					+"run(JT);");
		
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_1").getData(), 0.32061384991300174);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType2.BEL").getNext("T2_2").getData(), 0.6793861500869951);
		
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.SType3.BEL").getNext("S3_1").getData(), 0.1504770369212609);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.SType3.BEL").getNext("S3_2").getData(), 0.849522963078736);
		
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_1").getData(), 0.1799421678621958);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.SType4.BEL").getNext("S4_2").getData(), 0.8200578321378055);
		 
		// Under this evidence the X5 mean turns negative, -3.46, compared with 2.77 in the first
		// test.
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.X5.BEL.MU").getMatrixData(), -3.460879653788019);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.X5.BEL.SIGMA").getMatrixData(), 2.878104923623665);
 
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Y8.BEL.MU").getMatrixData(), 3.0);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Y8.BEL.SIGMA").getMatrixData(), 2.0);
		
		// Z9 keeps sigma 3.0 as in the first test, while its mean moves from 13.5 to 10.5.
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Z9.BEL.MU").getMatrixData(), 10.499999999999998);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Z9.BEL.SIGMA").getMatrixData(), 2.9999999999999996);
		
		System.out.println("********* net_test_Okay_1 is completed! *********");
	}
	
	
	
	/**
	 * All three tests read their results from the same EDB.This() object, so each looks up its
	 * expected values right after its own run.
	 */
	public void test_final() {
		net_test_Okay_1();
		net_test_Okay_2();
		net_test_Okay_3();
	}
	
	
	public void test_All() {
		this.test_final();
	}
	public static void main(String[] args) {
		Hybrid_JT_Test_ComplexModel3 t = new Hybrid_JT_Test_ComplexModel3();
		t.test_All();
		
	}

}
