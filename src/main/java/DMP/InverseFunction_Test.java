/*
 * Feeds equations stored by the compiler to EquationOperator.convert. Each test compiles a base
 * network plus an extra node whose equation involves X; test7 instead compiles testNet2 and runs
 * DMP. The test then fetches the parsed equation from ROOT.NODES.<node>.EQUATION in the EDB.This()
 * store and passes it to convert with one or two variable names. Some tests print the returned
 * EDBUnit with an "Inv " prefix. No value is checked, and main runs only test7.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.EquationOperator;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import testUtil.Test;

public class InverseFunction_Test extends Test {
	/**
	 * printSet(true) is called on the shared store as soon as the object is built, before any
	 * compile.
	 */
	public InverseFunction_Test(){
		
		EDB.This().printSet(true);
	}
	
	
	String testNet = new String(
			"defineNode(T, DescriptionT);" + 
			 "{ defineState(Discrete, 1,2);" +
			 "p( T ) = { 1:0.5; 2:0.5; } }" +
			 
			"defineNode(D, DescriptionD);" + 
			 "{ defineState(Discrete, 1,2 );" +
			 "p( D | T ) = if( 1 ) { 1:0.3; 2:0.7;}" +
			 			"else if( 2 ) { 1:0.6; 2:0.4 ;} }" +
			 
			//Define scheduled node
			"defineNode(U, DescriptionU);" + 
			 "{ defineState(Continuous);" +
			 "p( U ) = NormalDist( 30, 2); }" +
			 
			 "defineNode(X, DescriptionX);" + 
			 "{ defineState(Continuous);" +
			 "p( X | D, U ) = " +
			 		"if( D == 1 ) {U + 5 + NormalDist( 0, 1 );}" +
			 		" else if( D == 2 ) {U - 5 + NormalDist( 0, 1 );}" +
			 		" }"
			);
	
	String testNet2 = new String(
			"defineNode(U, DescriptionU);" + 
			 "{ defineState(Continuous);" +
			 "p( U ) = NormalDist( 30, 2); }" +
			 
			//Define scheduled node
			"defineNode(Y, DescriptionU);" + 
			 "{ defineState(Continuous);" +
			 "p( Y ) = NormalDist( 30, 2); }" +
			 
			 "defineNode(X, DescriptionX);" + 
			 "{ defineState(Continuous);" +
			 "p( X | Y, U ) = 1*Y + 1* U + NormalDist(0, 0.1); }"
			);
	
	/**
	 * testNet names its discrete states 1 and 2, so D == 1 in X's equation compares a state name.
	 * E = 3*X - 2 is added as a child of X, and convert gets E's equation and the variable X.
	 */
	public void test1(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(testNet + 
				"defineNode(E, DescriptionE);" +
				 "{ defineState(Continuous);" +
				 "p( E | X ) =  3 * X - 2; }");
		
		EquationOperator e = new EquationOperator();
		
		e.convert(
				EDB.This().get("ROOT.NODES.E.EQUATION"),
				"X" 
				);
		
	}
	

	/**
	 * Same setup, with X inside Root(X, 2) plus a constant.
	 */
	public void test2(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(testNet + 
				"defineNode(E, DescriptionE);" +
				 "{ defineState(Continuous);" +
				 "p( E | X ) =  Root( X, 2 ) + 6; }");
		
		
		EquationOperator e = new EquationOperator();
		e.convert(
				EDB.This().get("ROOT.NODES.E.EQUATION"),
				"X" 
				);
	}
	

	/**
	 * Nests Root inside Exp, with e as Exp's second argument.
	 */
	public void test3(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(testNet + 
				"defineNode(E, DescriptionE);" +
				 "{ defineState(Continuous);" +
				 "p( E | X ) =  Exp( Root( X, 3 ), e ); }");
		
		
		EquationOperator e = new EquationOperator();
		e.convert(
				EDB.This().get("ROOT.NODES.E.EQUATION"),
				"X" 
				);
	}
	
	
	/**
	 * The equation also names R and C, which are not nodes of testNet; the EDBUnit returned by
	 * convert is printed.
	 */
	public void test4(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(testNet + 
				"defineNode(E, DescriptionE);" +
				 "{ defineState(Continuous);" +
				 "p( E | X ) =  Root(R, 2) * Log( X, e ) - C; }");
		
		
		EquationOperator e = new EquationOperator();
		EDBUnit r = e.convert(
				EDB.This().get("ROOT.NODES.E.EQUATION"),
				"X" 
				);
		
		r.print("Inv ");
	}
	
	
	/**
	 * X appears once, beside a separate product R * 3.
	 */
	public void test5(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(testNet + 
				"defineNode(E, DescriptionE);" +
				 "{ defineState(Continuous);" +
				 "p( E | X ) =  5 * X + R * 3; }");
		
		
		EquationOperator e = new EquationOperator();
		e.convert(
				EDB.This().get("ROOT.NODES.E.EQUATION"),
				"X" 
				);
	}
	
	/**
	 * Prepends defineInferenceEngine( DMP ) and gives E two parents, X and the discrete T. The
	 * stored equation is printed before convert is called with T and Y.
	 */
	public void test6(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				"defineInferenceEngine( DMP );" 
				+testNet + 
				"defineNode(E, DescriptionE);" +
				 "{ defineState(Continuous);" +
				 "p( E | X, T ) =  X - 2 * T;}");
		
		EDB.This().get("ROOT.NODES.E.EQUATION").print("");
		
		EquationOperator e = new EquationOperator();
		EDBUnit r = e.convert(
				EDB.This().get("ROOT.NODES.E.EQUATION"),
				"T","Y" 
				);
		r.print("Inv ");
	}
	
	
	/**
	 * testNet2 makes X the sum of two N(30, 2) roots plus N(0, 0.1) noise. The whole ROOT tree is
	 * printed after run(DMP), and then X's equation is converted with U and X.
	 */
	public void test7(){
		
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(
				testNet2  + "run(DMP);");
		
		EDB.This().get("ROOT").print("");
		
		EquationOperator e = new EquationOperator();
		EDBUnit r = e.convert(
				EDB.This().get("ROOT.NODES.X.EQUATION"),
				"U","X"
				);
		r.print("Inv ");
	}
	
	
	/**
	 * Runs test7 alone.
	 */
	public static void main(String[] args){
		
		InverseFunction_Test t = new InverseFunction_Test();
		t.test7();
	}

}
