/*
 * Holds discrete tests. test_Asia runs DMP with evidence and checks beliefs read from EDB. The
 * other tests define small conditional tables with if/else branches, call createCPT, and print the
 * EDB tree under ROOT for inspection without checks. main runs only test4.
 */
package DMP;

import PriveRel.Asia_DisBN;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Discrete_Test extends Test{

	/**
	 * X = abnormal and D = present are observed, and DMP belief is checked for each of the six
	 * nodes A, S, L, T, B and E.
	 */
	public void test_Asia(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(new Asia_DisBN().getBN()
				+"defineEvidence( X, abnormal );"
				+"defineEvidence( D, present );"
				+"run(DMP);");
		
		// Each check reads the value of the entry after BEL through getNext().getData() and
		// compares it with the stored probability.
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData(),0.013744173683310858);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.S.BEL").getNext().getData(),0.7693022519124805);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL").getNext().getData(),0.6144222959831819);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(),0.10779868410508014);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext().getData(),0.67154914375061);
		check(EDB.This().get("ROOT.ENGINES.DMP.NODES.E.BEL").getNext().getData(),0.7158312539522764);
	}

	
	/**
	 * Builds a two-node chain C1 → C0 in which each parent state has its own row. createCPT is
	 * called with both node names.
	 */
	public void test2(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile("defineNode(C1, DescriptionC0);"
				+"{defineState(Discrete, 1, 2);"
				+"p( C1 ) = { 1: 0.2; 2: 0.8;  } }"
				+"defineNode(C0, DescriptionC0);"
				+"{defineState(Discrete, 1, 2);"
				+"p( C0 | C1 ) = if( C1 == 1 ) { 1: 0.3; 2: 0.7; }else if ( C1 == 2 ) { 1: 0.1; 2: 0.9; }  }"
				+"createCPT( C1, C0 );");
		
		EDB.This().print("ROOT");
		
		
	}
	
	/**
	 * The four branches cover all four combinations of the two binary parents, one row each.
	 */
	public void test4(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile("defineNode(C1, DescriptionC0);"
				+"{defineState(Discrete, 1, 2);"
				+"p( C1 ) = { 1: 0.2; 2: 0.8;  } }"
				+"defineNode(C2, DescriptionC2);"
				+"{defineState(Discrete, 1, 2);"
				+"p( C2 ) = { 1: 0.2; 2: 0.8;  } }"
				+"defineNode(C0, DescriptionC0);"
				+"{defineState(Discrete, 1, 2);"
				+"p( C0 | C1, C2 ) = if( C1 == 1 && C2 == 1 ) { 1: 0.3; 2: 0.7; }else if ( C1 == 1 && C2 == 2 ) { 1: 0.1; 2: 0.9; }  else if ( C1 == 2 && C2 == 1 ) { 1: 0.2; 2: 0.8; }  else if ( C1 == 2 && C2 == 2 ) { 1: 0.3; 2: 0.7; }  }"
				+"createCPT( C0 );");
		
		EDB.This().print("ROOT");
		
		
	}

	/**
	 * Mixes a condition on C1 alone and a condition on both parents with an else branch, which
	 * acts as the fallback row { 1: 0.5; 2: 0.5 }.
	 */
	public void test5(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		
		cpsCompiler.compile("defineNode(C1, DescriptionC0);"
				+"{defineState(Discrete, 1, 2);"
				+"p( C1 ) = { 1: 0.2; 2: 0.8;  } }"
				+"defineNode(C2, DescriptionC2);"
				+"{defineState(Discrete, 1, 2);"
				+"p( C2 ) = { 1: 0.2; 2: 0.8;  } }"
				+"defineNode(C0, DescriptionC0);"
				+"{defineState(Discrete, 1, 2);"
				+"p( C0 | C1, C2 ) = if( C1 == 1 ) { 1: 0.3; 2: 0.7; }else if ( C1 == 1 && C2 == 2 ) { 1: 0.1; 2: 0.9; }  else { 1: 0.5; 2: 0.5; }  }"
				+"createCPT( C0 );");
		
		EDB.This().print("ROOT");
		
		
	}

	/**
	 * Uses four-state parents with range comparisons. For example, C1 = 3 and C2 = 1 fails C1 <= 2
	 * and fails C1 > 3, so that row takes the else branch at 0.5/0.5.
	 */
	public void test3(){
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		cpsCompiler.compile("defineNode(C1, DescriptionC1);"
				+"{defineState(Discrete, 1, 2, 3, 4);"
				+"p( C1 ) = { 1: 0.4; 2: 0.3; 3: 0.2; 4: 0.1;  } }"
				+"defineNode(C2, DescriptionC2);"
				+"{defineState(Discrete, 1, 2, 3, 4);"
				+"p( C2 ) = { 1: 0.4; 2: 0.3; 3: 0.2; 4: 0.1;  } }"
				+"defineNode(C0, DescriptionC0);"
				+"{defineState(Discrete, 1, 2);"
				+"p( C0 | C1, C2 ) = if( C1 <= 2 && C2 > 1 ) { 1: 0.3; 2: 0.7; }else if ( C1 > 3 ) { 1: 0.1; 2: 0.9; }  else { 1: 0.5; 2: 0.5; }  }"
				+"createCPT( C1, C0 );");
		
		EDB.This().print("ROOT");
		
	}

	
	public static void main(String args[]){
		Discrete_Test T = new Discrete_Test();
		T.test4();
	}


}
