/*
 * Compiles two hybrid Bayesian network descriptions written in the CPS model language, adds
 * evidence, runs the DMP engine, then compares node beliefs read back from the EDB store with
 * fixed numbers. Both networks share discrete K and T and continuous Y, W, Z and L; the second
 * routes T and K through discrete A and B before they reach Y and W. Each test method builds its
 * own compiler and calls InitCompiler before compile, and the belief reads follow a compiled text
 * that ends with run(DMP). main runs only the two test2 variants, which set evidence but check
 * nothing.
 */
package LorleNix;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_BridgeNode_Test extends Test {

    /**
     * Y and W each pick their Gaussian from the pair (T, K), W adds its noise on top of Y, Z
     * depends linearly on W and L linearly on Y; the branches test state names such as t1 and k2,
     * so they must match the names given in defineState.
     */
    String mk_2d4c_bnet_Connected =
            "defineNode(K, DescriptionK);"+
            "{ defineState(Discrete, k1, k2);"+
                "p( K ) = { k1:0.8; k2:0.2; }"+
            " }"+
            
            "defineNode(T, DescriptionT);"+
            "{ defineState(Discrete, t1, t2);"+
                "p( T | K ) = if( K == k1 ) { t1:0.3; t2:0.7; }"+
                    "else if( K == k2 ) {  t1:0.5; t2:0.5; } "+   
            " }"+
        
            "defineNode(Y, DescriptionY);"+
                "{ defineState(Continuous);"+
                    "p( Y | T, K ) = if( T == t1 && K == k1 ) { NormalDist( 5, 1 ); }  "+    
                        "else if( T == t2 && K == k1 ){ NormalDist( 7, 1 ); }  "+
                        "else if( T == t1 && K == k2 ){ NormalDist( 1, 1 ); }  "+
                        "else if( T == t2 && K == k2 ){ NormalDist( 2, 1 ); } "+
                "}"+
        
        
            "defineNode(W, DescriptionW);"+
                "{ defineState(Continuous);"+
                    "p( W | T, K, Y ) = if( T == t1 && K == k1 ) { Y + NormalDist( 2, 1 ); }  "+    
                        "else if( T == t2 && K == k1 ){ Y + NormalDist( -1, 1 ); }  "+
                        "else if( T == t1 && K == k2 ){ Y + NormalDist( 1, 1 ); }  "+
                        "else if( T == t2 && K == k2 ){ Y + NormalDist( 0, 1 ); } "+
                "}"+
                    
        
            "defineNode(Z, DescriptionZ);"+
                "{ defineState(Continuous);"+
                "p( Z | W ) = 0.5 * W + NormalDist( 5, 1 );"+
                " }"+
        
            "defineNode(L, DescriptionL);"+
                    "{ defineState(Continuous);"+
                    "p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 );"+
                    " }"+
                    
        " ";


    /**
     * Adds A and B, each putting all mass on one of four states per (T, K) pair, so Y reads (T, K)
     * through B and W through A. The k1 branches give the same Gaussians as
     * mk_2d4c_bnet_Connected, for example b1 for (t1, k1) gives Y NormalDist(5, 1) and a2 for (t2,
     * k1) gives W Y + NormalDist(-1, 1); only k2 branches differ, as b3 gives Y mean 2 where the
     * first network has 1.
     */
    String mk_2d4c_bnet_Connected_with_a_bridge =
            "defineNode(K, DescriptionK);"+
            "{ defineState(Discrete, k1, k2);"+
                    "p( K ) = { k1:0.8; k2:0.2; }"+
                    " }"+

                    "defineNode(T, DescriptionT);"+
                    "{ defineState(Discrete, t1, t2);"+
                    "p( T | K ) = if( K == k1 ) { t1:0.3; t2:0.7; }"+
                    "else if( K == k2 ) {  t1:0.5; t2:0.5; } "+
                    " }"+
                    
                    "defineNode(A, DescriptionA);"+
                    "{ defineState(Discrete, a1, a2, a3, a4);"+
                    "p( A | T, K ) = if( T == t1 && K == k1 ) { a1:1; a2:0; a3:0; a4:0; }"+
                    "else if( T == t2 && K == k1 ) {  a1:0; a2:1; a3:0; a4:0; } "+
                    "else if( T == t1 && K == k2 ) {  a1:0; a2:0; a3:1; a4:0; } "+
                    "else if( T == t2 && K == k2 ) {  a1:0; a2:0; a3:0; a4:1; } "+
                    " }"+
                    
                    "defineNode(B, DescriptionB);"+
                    "{ defineState(Discrete, b1, b2, b3, b4);"+
                    "p( B | T, K ) = if( T == t1 && K == k1 ) { b1:1; b2:0; b3:0; b4:0; }"+
                    "else if( T == t2 && K == k1 ) {  b1:0; b2:1; b3:0; b4:0; } "+
                    "else if( T == t1 && K == k2 ) {  b1:0; b2:0; b3:1; b4:0; } "+
                    "else if( T == t2 && K == k2 ) {  b1:0; b2:0; b3:0; b4:1; } "+
                    " }"+
                    

                    "defineNode(Y, DescriptionY);"+
                    "{ defineState(Continuous);"+
                    "p( Y | B ) = if( B == b1 ) { NormalDist( 5, 1 ); }  "+
                    "else if( B == b2 ){ NormalDist( 7, 1 ); }  "+
                    "else if( B == b3 ){ NormalDist( 2, 1 ); }  "+
                    "else if( B == b4 ){ NormalDist( 2, 1 ); } "+
                    "}"+
                    
                    
                    "defineNode(W, DescriptionW);"+
                    "{ defineState(Continuous);"+
                    "p( W | A, Y ) = if( A == a1 ) { Y + NormalDist( 2, 1 ); }  "+
                    "else if( A == a2 ){  Y + NormalDist( -1, 1 ); }  "+
                    "else if( A == a3 ){  Y + NormalDist( 4, 1 ); }  "+
                    "else if( A == a4 ){  Y + NormalDist( 0, 1 ); } "+
                    "}"+


                    "defineNode(Z, DescriptionZ);"+
                    "{ defineState(Continuous);"+
                    "p( Z | W ) = 0.5 * W + NormalDist( 5, 1 );"+
                    " }"+

                    "defineNode(L, DescriptionL);"+
                    "{ defineState(Continuous);"+
                    "p( L | Y ) = 0.5 * Y + NormalDist( 0, 1 );"+
                    " }"+

                    " ";

    /**
     * Evidence comes after the node definitions and before run(DMP); with Z observed downstream of
     * W and Y, the checked beliefs are posteriors given Z = 7.1 and K = k1, not priors.
     */
    public void mk_2d4c_bnet_Connected_test(){
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile( mk_2d4c_bnet_Connected +
                "defineEvidence( Z, 7.1 );" +
                "defineEvidence( K, k1 );" +
                "run(DMP);"
        );

        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(), 0.13304743937316302);
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData(), 6.411548590029146);
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData(), 1.210677920917739);
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData(), 5.48851755476212);
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData(), 1.9106832836094547);
        // The L figures follow from Y's: mean 0.5 * 6.4115 = 3.2058, and 0.25 * 1.2107 + 1 =
        // 1.3027 for SIGMA, which fits SIGMA holding a variance and the 1 in NormalDist(0, 1)
        // being a variance too.
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.MU").getMatrixData(), 3.2057742950145727);
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.SIGMA").getMatrixData(), 1.3026694802294383);
    }

    /**
     * With K fixed to k1 only the k1 branches are used, and they equal those of the first network,
     * so the expected numbers are reused here.
     */
    public void mk_2d4c_bnet_Connected_with_a_bridge_test(){
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile( mk_2d4c_bnet_Connected_with_a_bridge +
                "defineEvidence( Z, 7.1 );" +
                "defineEvidence( K, k1 );" +
                "run(DMP);"
        );

        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.T.BEL").getNext().getData(), 0.13304743937316302);
        // Under K = k1, A and B follow T one to one (t1 to a1 and b1, t2 to a2 and b2), so their
        // entry is compared against T's value.
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.A.BEL").getNext().getData(), 0.1330474393731630);
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.B.BEL").getNext().getData(), 0.1330474393731630);

        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.MU").getMatrixData(), 6.411548590029146);
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.Y.BEL.SIGMA").getMatrixData(), 1.210677920917739);
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.MU").getMatrixData(), 5.48851755476212);
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.W.BEL.SIGMA").getMatrixData(), 1.9106832836094547);
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.MU").getMatrixData(), 3.2057742950145727);
        check(EDB.This().get("ROOT.ENGINES.DMP.NODES.L.BEL.SIGMA").getMatrixData(), 1.3026694802294383);

    }

    /**
     * The continuous evidence moves to L, which hangs off Y and not W; nothing is checked
     * afterwards, so this only exercises compile and run.
     */
    public void mk_2d4c_bnet_Connected_test2(){
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile( mk_2d4c_bnet_Connected +
                "defineEvidence( L, 7.1 );" +
                "defineEvidence( K, k1 );" +
                "run(DMP);"
        );
    }

    public void mk_2d4c_bnet_Connected_with_a_bridge_test2(){
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile( mk_2d4c_bnet_Connected_with_a_bridge +
                "defineEvidence( L, 7.1 );" +
                "defineEvidence( K, k1 );" +
                "run(DMP);"
        );
    }

    /**
     * Runs the bridge variant first, then the plain one, each with a fresh compiler.
     */
    public void test_final(){
        mk_2d4c_bnet_Connected_with_a_bridge_test2();
        mk_2d4c_bnet_Connected_test2();
    }
	public void test_All(){
		test_final();
	}

	public static void main( String[] args ){

        Hybrid_BridgeNode_Test t = new Hybrid_BridgeNode_Test();

        t.test_All();
	}


    
}
