/*
 * Builds hybrid Bayesian networks, with discrete and Gaussian nodes, as model-definition scripts
 * and checks the beliefs the DMP engine produces for them under chosen evidence. Each test creates
 * a new CPSCompilerMain, calls InitCompiler, then compiles one network string with evidence and a
 * run(DMP) statement appended. It then reads the results by path from the shared EDB.This() store
 * and passes each to the inherited check together with an expected number. Because the read paths
 * are the same in every test, the results of each run are read back before the next test compiles.
 */
package DMP;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

/**
 * Runnable through main, which calls test_All, test_final and then the three tests in a fixed
 * order.
 */
public class Hybrid_MultipleNet_Test extends Test {
    /**
     * Eight-node network: discrete K, T, A and B feed the continuous chain Y, W, Z and L. T
     * depends on K, and both A and B depend on T and K, so K reaches the continuous part along
     * more than one path. The string holds only node definitions; each test appends its own
     * evidence and run statement.
     */
    String mk_2d4c_bnet_Connected_with_a_bridge 
    = new String(""+
      		"defineNode(K, DescriptionK);{ " +
      		"defineState(Discrete, k1, k2);" +
      		"p( K ) = { " +
      		"k1:0.8; " +
      		"k2:0.2; " +
      		"} " +
      		"}" +
      		"defineNode(T, DescriptionT);{ " +
      		"defineState(Discrete, t1, t2);" +
      		"p( T | K ) = if( K == k1 ) { " +
      		"t1:0.3; " +
      		"t2:0.7; " +
      		"}else if( K == k2 ) { " +
      		" t1:0.5; " +
      		"t2:0.5; "+
      		"}  " +
      		"}" +
      		"defineNode(A, DescriptionA);{ " +
      		"defineState(Discrete, a1, a2);" +
      		"p( A | T, K ) = if( T == t1 && K == k1 ) { " +
      		"a1:0.8; " +
      		"a2:0.2; " +
      		"}else if( T == t2 && K == k1 ) { " +
      		" a1:0.1; " +
      		"a2:0.9; " +
      		"} else if( T == t1 && K == k2 ) { " +
      		" a1:0.3; " +
      		"a2:0.7; " +
      		"} else if( T == t2 && K == k2 ) { " +
      		" a1:0.5; " +
      		"a2:0.5; " +
      		"}  "+
      		"}" +
      		"defineNode(B, DescriptionB);{ " +
      		"defineState(Discrete, b1, b2);" +
      		"p( B | T, K ) = if( T == t1 && K == k1 ) { " +
      		"b1:0.8; " +
      		"b2:0.2; " +
      		"}else if( T == t2 && K == k1 ) { " +
      		" b1:0.1; " +
      		"b2:0.9; " +
      		"} else if( T == t1 && K == k2 ) { " +
      		" b1:0.3; " +
      		"b2:0.7; " +
      		"} else if( T == t2 && K == k2 ) { " +
      		" b1:0.5; " +
      		"b2:0.5; " +
      		"}  "+
      		"}" +
      		"defineNode(Y, DescriptionY);{ " +
      		"defineState(Continuous);" +
      		"p( Y | B ) = if( B == b1 ) { " +
      		"NormalDist( -1, 1 ); " +
      		"}  "+
      		"else if( B == b2 ){ " +
      		"NormalDist( 1, 1 ); } "+
      		"}" +
      		"defineNode(W, DescriptionW);{ " +
      		"defineState(Continuous);" +
      		"p( W | A, Y ) = if( A == a1 ) { " +
      		"Y + NormalDist( 2, 1 ); " +
      		"}  "+
      		"else if( A == a2 ){ " +
      		" Y + NormalDist( 1, 1 ); " +
      		"} "+
      		"}" +
      		"defineNode(Z, DescriptionZ);{ " +
      		"defineState(Continuous);" +
      		"p( Z | W ) = 0.5 * W + NormalDist( 5, 1 ); " +
      		"}" +
      		"defineNode(L, DescriptionL);{ " +
      		"defineState(Continuous);" +
      		"p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 ); " +
      		"} ");
    
    /**
     * Smaller six-node network in which K and T are independent discrete roots. K sets Y's mean (3
     * or 4), T shifts W by 2 or 1 on top of Y, and Z and L are linear Gaussian children of W and
     * Y.
     */
    String mk_2d4c_bnet_Connected_with_a_bridge4 
    = new String(""+
    		"defineNode(K, DescriptionK);{ " +
    		"defineState(Discrete, k1, k2);" +
    		"p( K ) = { " +
    		"k1:0.8; " +
    		"k2:0.2; " +
    		"} " +
    		"}" +
    		"defineNode(T, DescriptionT);{ " +
    		"defineState(Discrete, t1, t2);" +
    		"p( T ) = { " +
    		"t1:0.3; " +
    		"t2:0.7; " +
    		"} " +
    		"}" +
    		"defineNode(Y, DescriptionY);{ " +
    		"defineState(Continuous);" +
    		"p( Y | K ) = if( K == k1 ) { " +
    		"NormalDist( 3, 1 ); " +
    		"}  " +
    		"else if( K == k2 ){ " +
    		"NormalDist( 4, 1 ); } " +
    		"} " +
    		"defineNode(W, DescriptionW);{ " +
    		"defineState(Continuous);" +
    		"p( W | T, Y ) = if( T == t1 ) { " +
    		"Y + NormalDist( 2, 1 ); " +
    		"}  " +
    		"else if( T == t2 ){ " +
    		" Y + NormalDist( 1, 1 ); } " +
    		"} " +
    		"defineNode(Z, DescriptionZ);{ " +
    		"defineState(Continuous);" +
    		"p( Z | W ) = 0.5 * W + NormalDist( 5, 1 ); " +
    		"} " +
    		"defineNode(L, DescriptionL);{ " +
    		"defineState(Continuous);" +
    		"p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 ); " +
    		"} " +
    		"");
	
	
	    /**
	     * With no evidence, Y has mean 0.8*3 + 0.2*4 = 3.2 and W has mean 3.2 + (0.3*2 + 0.7*1) =
	     * 4.5, so Z is expected at 0.5*4.5 + 5 = 7.25. The evidence Z = 7.1 falls slightly below
	     * this, so the expected Y mean drops to 3.14039.
	     */
	    public void mk_2d4c_bnet_Connected_with_a_bridge4_test1(){
	    	CPSCompilerMain compiler = new CPSCompilerMain();
	    	// Initialisation comes before compile, and the script is compiled only after the
	    	// evidence and run(DMP) have been appended to it.
	    	compiler.InitCompiler();
	    	
	    	compiler.compile(mk_2d4c_bnet_Connected_with_a_bridge4+      			   			
	                "defineEvidence( Z, 7.1 );"  +	                
			        "run(DMP);");
	    	
	    	check(EDB.This().get("ROOT.ENGINES.DMP.NODES.K.BEL").getNext().getData(), 0.81484);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(), 0.283486);
			// Continuous nodes are read through BEL.MU and BEL.SIGMA with getMatrixData, while
			// discrete nodes are read through getNext().getData() on BEL.
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData(), 3.14039);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData(), 0.945136);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData(), 4.3791);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData(), 1.48623);
			// L's mean equals half of Y's posterior mean, since 0.5 * 3.14039 ≈ 1.57019, because L
			// is 0.5*Y plus zero-mean noise.
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.MU").getMatrixData(), 1.57019);			
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.SIGMA").getMatrixData(),1.23628);
	    	
	    }
	    
	    /**
	     * Adds L = 2.1 to the Z evidence. Since L is about 0.5*Y, this observation points to a Y
	     * near 4.2, which lifts Y's mean from 3.14039 to 3.33391 and narrows its spread.
	     */
	    public void mk_2d4c_bnet_Connected_with_a_bridge4_test2(){
	    	CPSCompilerMain compiler = new CPSCompilerMain();
	    	compiler.InitCompiler();
	    	
	    	compiler.compile(mk_2d4c_bnet_Connected_with_a_bridge4+      			   			
	                "defineEvidence( Z, 7.1 );"  +
	    	        "defineEvidence( L, 2.1 );"  +
			        "run(DMP);");
	    	
	    	check(EDB.This().get("ROOT.ENGINES.DMP.NODES.K.BEL").getNext().getData(), 0.793885);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(), 0.275234);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData(), 3.33391);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData(), 0.772453);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData(), 4.53154);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData(), 1.38283);
	    }
	    
	    /**
	     * Runs on the eight-node network with the continuous evidence Z = 7.1 and the discrete
	     * evidence T = t1. The discrete evidence uses a state name rather than a number.
	     */
	    public void mk_2d4c_bnet_Connected_with_a_bridge_test(){
	    	CPSCompilerMain compiler = new CPSCompilerMain();
	    	compiler.InitCompiler();
	    	
	    	compiler.compile(mk_2d4c_bnet_Connected_with_a_bridge+      			   			
	                "defineEvidence( Z, 7.1 );"  +
	    	        "defineEvidence( T, t1 );"  +
			        "run(DMP);");
	    	
	    	
	    	check(EDB.This().get("ROOT.ENGINES.DMP.NODES.K.BEL").getNext().getData(), 0.661762);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData(), 0.704419);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext().getData(), 0.473715);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData(), 0.459827);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData(), 1.54118);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData(), 2.5714);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData(), 1.83854);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.MU").getMatrixData(), 0.229913);
			check(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.SIGMA").getMatrixData(), 1.38529);
	    }
	    /**
	     * Runs the three cases in sequence. Each case builds its own compiler, but all of them
	     * read from the same EDB.This() store.
	     */
	    public void test_final() {
	    	mk_2d4c_bnet_Connected_with_a_bridge4_test1();
	    	mk_2d4c_bnet_Connected_with_a_bridge4_test2();
	    	mk_2d4c_bnet_Connected_with_a_bridge_test();
	    }
	    
	    public void test_All() {
	        test_final();
	        
	    }
	    
	public static void main(String[] args) {
		Hybrid_MultipleNet_Test t = new Hybrid_MultipleNet_Test();
		t.test_All();
	}
}
