/*
 * Defines a hybrid network of discrete and continuous nodes as one script string, then compiles it
 * with evidence and a JT run. Discrete nodes A, B and C carry probability tables, with C
 * conditioned on A. Continuous nodes mix NormalDist terms with linear terms in their continuous
 * parents. W switches between four such forms on the joint states of A and B, and E depends on W.
 * test7 appends evidence on U and the run command to the shared string and compiles it once; main
 * reaches test7 through test_final.
 */
package LW;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class LW_Hybrid_Test extends Test {

    public LW_Hybrid_Test() {
        // Runs on the EDB singleton once per instance, before any test compiles a script.
        EDB.This().printSet(true);
    }


    /**
     * Each node block is declared after all of its parents, and each discrete row sums to 1, for
     * example A's 0.8 + 0.2. W's form depends on the states of A and B; for example, A=a2 with
     * B=b2 gives 0.5*X+Y plus NormalDist(60, 0.5). The trailing empty string only closes the
     * concatenation chain.
     */
    String mk_hybridTest_polyCLG_bnet = new String(
            // > Discrete
            // > Node A
            "defineNode(A, DescriptionA);" +
                    "{ " +
                    "defineState(Discrete, a1, a2);" +
                    "p( A ) = " +
                    "{ " +
                    "a1:0.8; " +
                    "a2:0.2; " +
                    "} " +
                    "}" +
                    // > Node B
                    "defineNode(B, DescriptionB);" +
                    "{ " +
                    "defineState(Discrete, b1, b2);" +
                    "p( B ) = " +
                    "{ " +
                    "b1:0.4; " +
                    "b2:0.6; " +
                    "} " +
                    "}" +
                    // > Node C
                    "defineNode(C, DescriptionC);" +
                    "{ " +
                    "defineState(Discrete, c1, c2);" +
                    "p( C | A ) = " +
                    "if( A == a1 ) " +
                    "{ " +
                    "c1:0.1; " +
                    "c2:0.9; " +
                    "} " +
                    "else if( A ==  a2 )" +
                    "{ " +
                    "c1:0.3; " +
                    "c2:0.7; " +
                    "} " +
                    "}" +
                    //  > Continuous
                    //  > Node Z
                    "defineNode(Z, DescriptionZ);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( Z | A ) = " +
                    "if( A == a1 ) " +
                    "{ " +
                    "NormalDist( 3, 1 ); " +
                    "}  " +
                    "else if( A == a2 )" +
                    "{ " +
                    "NormalDist( -1, 1 ); " +
                    "} " +
                    "}" +
                    //  > Node U
                    "defineNode(U, DescriptionU);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( U ) = " +
                    "NormalDist( 30, 1 ); " +
                    "}" +
                    //  > Node X
                    "defineNode(X, DescriptionX);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( X | U ) = " +
                    "0.5 * U + " +
                    "NormalDist( -5, 1 ); " +
                    "}" +
                    //  > Node Y
                    "defineNode(Y, DescriptionY);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( Y ) = " +
                    "NormalDist( 3, 1 ); " +
                    "}" +
                    //  > Node W
                    "defineNode(W, DescriptionW);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( W | A, B, X, Y ) = " +
                    "if( A == a1 && B == b1 )" +
                    "{ " +
                    "X - 0.5*Y + " +
                    "NormalDist( 1, 1 ); " +
                    "}  " +
                    "else if( A == a2 && B == b1 )" +
                    "{ " +
                    "X+Y + " +
                    "NormalDist( 10, 2 ); " +
                    "}  " +
                    "else if( A == a1 && B == b2 )" +
                    "{ " +
                    "-1*X+Y + " +
                    "NormalDist( 30, 1 ); " +
                    "}  " +
                    "else if( A == a2 && B == b2  )" +
                    "{ " +
                    "0.5*X+Y + " +
                    "NormalDist( 60, 0.5 ); " +
                    "} " +
                    "}" +

                    "defineNode(E, DescriptionE);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( E | W ) = 0.5 * W + NormalDist( 0, 1 ); " +
                    "}" +

                    ""
    );


    //  Net Test 7: General net
    public void test7() {

        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();


        // > 导入网络
        String bn = mk_hybridTest_polyCLG_bnet;

        // With U fixed at 5, the linear part of X becomes 0.5 * 5 = 2.5, to which its
        // NormalDist(-5, 1) term is added; every other node stays unobserved.
        bn += "defineEvidence( U, 5 );";

        // The run command goes last, after the evidence, in the single script that compile
        // receives.
        bn += "run(JT);";

        cpsCompiler.compile(bn);

    }

    public void test_final() {

        // > Net Test 7: General net
        test7();

    }

    public static void main(String[] args) {

        // main goes through test_final rather than calling test7 directly.
        LW_Hybrid_Test t = new LW_Hybrid_Test();
        t.test_final();

    }


}
