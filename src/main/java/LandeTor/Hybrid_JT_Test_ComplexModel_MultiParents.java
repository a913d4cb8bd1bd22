package LandeTor;

import PriveRel.Dynamic_HybBN_3;
import PriveRel.Dynamic_HybBN_4_two_states;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_JT_Test_ComplexModel_MultiParents extends Test{
	
	public Hybrid_JT_Test_ComplexModel_MultiParents() {
		EDB.This().printSet(true);
	}
	
	/**
	 * Both builder methods append to this field with +=, so calling more than one builder on the
	 * same instance compiles their networks concatenated.
	 */
	String network = "";
	
	/**
	 * TType1 is a two-state discrete prior of 0.8 and 0.2, and X2's NormalDist depends on its
	 * state. X3 and X4 are continuous roots, and Y5 adds X2, X3 and X4 to its own NormalDist term.
	 */
	void stressTest_CParents() {
		network +="defineNode(TType1, DescriptionY);{ defineState(Discrete, T1, T2);p( TType1 ) = { T1 : 0.8; T2 : 0.2; } }";
		network +="defineNode(X2, DescriptionY);{ defineState(Continuous);"
				+ "p( X2 | TType1 ) = "
				+ "if (TType1 == T1){ NormalDist(5, 1); }"
				+ "else if (TType1 == T2){ NormalDist(3, 2); }" 
				+ ""
				+ "}"
				;
		network +="defineNode(X3, DescriptionY);"
				+ "{ defineState(Continuous);"
				+ "p( X3 ) =  NormalDist(6, 4); }";
		
		network +="defineNode(X4, DescriptionY);"
				+ "{ defineState(Continuous);"
				+ "p( X4 ) =  NormalDist(7, 5); }";
		
		network +="defineNode(Y5, DescriptionY);"
				+ "{ defineState(Continuous);"
				+ "p( Y5 | X2, X3, X4 ) =  X2 + X3 + X4 + NormalDist(1.5, 2.5);"
				+ "}";
		System.out.println(network);
		
	}
	void stressTest3() {
		
		
		// Seeds the chains with the roots X0 and V0. Each loop step i then adds V(i+1) from V(i),
		// X(i+1) from X(i) and V(i+1), and O(i+1) from X(i+1), giving 2 + 3·200 = 602 nodes; for
		// example, i = 0 defines V1 | V0, X1 | X0, V1 and O1 | X1.
		network += "defineNode(X0, DescriptionY);"
				+ "{ defineState(Continuous);"
				+ "p( X0  ) =  NormalDist(5, 10);  "
				+ "}"
				+ "defineNode(V0, DescriptionY);"
				+ "{ defineState(Continuous);"
				+ "p( V0 ) =  NormalDist(5, 10);  "
				+ "}";
		
		
		for(int i= 0 ; i < 200  ; i++) {
			network +=""
				+ "defineNode(V"+(i+1)+", DescriptionY);" 
				+ "{ defineState(Continuous);"
				+ "p( V"+(i+1)+" |  V"+(i)+" ) =  "
				+ " V"+(i)+" + NormalDist(0, 20);  "
				+ "}"
				+ "defineNode(X"+(i+1)+", DescriptionY);" 
				+ "{ defineState(Continuous);"
				+ "p( X"+(i+1)+" |  X"+(i)+", V"+(i+1)+" ) =  "
				+ " X"+(i)+"+ V"+(i+1)+" + NormalDist(0, 10);  "
				+ "}"
				+ "defineNode(O"+(i+1)+", DescriptionY);" 
				+ "{ defineState(Continuous);"
				+ "p( O"+(i+1)+" |  X"+(i+1)+" ) =  "
				+ " X"+(i+1)+"+ NormalDist(0, 30);  "
				+ "}"
				;
			
		}
		System.out.println(network);
		
	}
	
	
	public void net_test1() {  
		
		stressTest_CParents();
		EDB.This().printSet(true);
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		// Observing X2 = 2.5 and X3 = 3.5 leaves X4 as the only unobserved parent of Y5.
		cpsCompiler.compile(
					network
					+"defineEvidence( X2, 2.5 );"
					+"defineEvidence( X3, 3.5 );"
					+"run(JT);");
		
		
		// Treating the second NormalDist argument as a variance reproduces this value. The weights
		// are 0.8·N(2.5; 5, 1) ∝ 0.0351 and 0.2·N(2.5; 3, 2) ∝ 0.1329, so T1 gets 0.0351 / 0.1680
		// ≈ 0.209.
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T1").getDataByDouble(), 0.2092202352022172);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.TType1.BEL").getNext("T2").getDataByDouble(), 0.790779764797783);

		// With no evidence on Y5, X4 keeps its prior NormalDist(7, 5).
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.X4.BEL.MU").getMatrixData(), 7.0);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.X4.BEL.SIGMA").getMatrixData(), 5.000000000000001);
		
		// Both Y5 values add up directly: the mean is 2.5 + 3.5 + 7 + 1.5 = 14.5 and sigma is 5 +
		// 2.5 = 7.5, since the observed parents add no spread.
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Y5.BEL.MU").getMatrixData(), 14.5);
		check(EDB.This().get("ROOT.ENGINES.JT.NODES.Y5.BEL.SIGMA").getMatrixData(), 7.500000000000002);
 
		System.out.println("********* net_test_Okay_1 is completed! *********");
	}
	
	
	public void net_test3() {  
		
		stressTest3();
		EDB.This().printSet(true);
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(
					network
					+"run(JT);"
					);
		
		System.out.println("********* net_test_Okay_1 is completed! *********");
	}
	
	
	public void net_test4() {  
		
		EDB.This().printSet(true);
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(
				new Dynamic_HybBN_3().getBN(200)
					+"run(LW, 100);");
		
		System.out.println("********* net_test_Okay_1 is completed! *********");
	}
	
	public void net_test5() {  
		

		EDB.This().printSet(false);

		int size = 200;
		String evs = "";
		for(int i = 1 ; i < size-1 ; i+=2) {
		}
		
		
		
		// getBN(size) is evaluated inside the compile argument after time2 is taken, so the
		// printed time covers building the network text as well as compiling and running it.
		long time2 = System.currentTimeMillis();
		

		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile(
				new Dynamic_HybBN_4_two_states().getBN(size)
				+evs +"run(JT);"
				);
		
		System.out.println("Time:\t"+ (System.currentTimeMillis() - time2)  );
 		
		System.out.println("********* net_test_Okay_1 is completed! *********");
	}
	
	
	public void test_final() {
		net_test5();
	}
	
	
	public void test_All() {
		this.test_final();
	}
	public static void main(String[] args) {
		Hybrid_JT_Test_ComplexModel_MultiParents t = new Hybrid_JT_Test_ComplexModel_MultiParents();
		t.test_All();
		
	}

}
