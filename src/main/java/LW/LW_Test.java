/*
 * Holds three hybrid network scripts and tests that compile them with evidence under different
 * inference runs. Each network declares discrete nodes with probability tables, then continuous
 * nodes X and Y with NormalDist priors. Its node W has a linear form in X and Y, and that form and
 * its NormalDist term are chosen by the state of W's discrete parents. test and test2 each compile
 * one network with evidence and an LW run, and test then prints the samples held by the
 * LikelihoodWeighting singleton. test1 compiles one network three times with the same evidence
 * under JT, LW and DMP, timing the last two, then asks KL_test_for_two_networks for two
 * comparisons.
 */
package LW;

import AlviVik.KL_test_for_two_networks;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.lw.LikelihoodWeighting;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LW_Test {

    /**
     * B has no parents and A is conditioned on B, so B is declared first. W depends on A, X and Y:
     * A=a1 chooses X - 0.5*Y plus NormalDist(2, 1), and A=a2 chooses X+Y plus NormalDist(-1, 0.5).
     */
    String mk_hybridTest_1d1d2c_bnet = new String(
                    // > Node B
                    "defineNode(B, DescriptionA);" +
                    "{ " +
                    "defineState(Discrete, b1, b2);" +
                    "p( B ) = " +
                    "{ " +
                    "b1:0.8; " +
                    "b2:0.2; " +
                    "} " +
                    "}" +
                    // > Node A
                    "defineNode(A, DescriptionA);" +
                    "{ " +
                    "defineState(Discrete, a1, a2);" +
                    "p( A | B ) = " +
                    "if( B == b1  )" +
                    "{ " +
                    "a1:0.8; " +
                    "a2:0.2; " +
                    "}  " +
                    "else if( B == b2  )" +
                    "{ " +
                    "a1:0.3; " +
                    "a2:0.7; " +
                    "} " +
                    "}" +
                    //  > Continuous
                    //  > Node X
                    "defineNode(X, DescriptionX);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( X ) = NormalDist( -3, 1 ); " +
                    "}" +
                    //  > Node Y
                    "defineNode(Y, DescriptionY);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( Y ) = " +
                    "NormalDist( 3, 0.5 ); " +
                    "}" +
                    //  > Node W
                    "defineNode(W, DescriptionW);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( W | A, X, Y ) = " +
                    "if( A == a1  )" +
                    "{ " +
                    "X - 0.5*Y + " +
                    "NormalDist( 2, 1 ); " +
                    "}  " +
                    "else if( A == a2  )" +
                    "{ " +
                    "X+Y + " +
                    "NormalDist( -1, 0.5 ); " +
                    "} " +
                    "}" +

                    ""
    );

    /**
     * Adds a root C with two equal states, so A's table has four rows, one per joint state of B
     * and C, each summing to 1. W has the same form as in the previous network and does not refer
     * to B or C.
     */
    String mk_hybridTest_2d1d2c_bnet = new String(
            // > Node C
            "defineNode(C, DescriptionC);" +
                    "{ " +
                    "defineState(Discrete, c1, c2);" +
                    "p( C ) = " +
                    "{ " +
                    "c1:0.5; " +
                    "c2:0.5; " +
                    "} " +
                    "}" +
                    // > Node B
                    "defineNode(B, DescriptionA);" +
                    "{ " +
                    "defineState(Discrete, b1, b2);" +
                    "p( B ) = " +
                    "{ " +
                    "b1:0.8; " +
                    "b2:0.2; " +
                    "} " +
                    "}" +
                    // > Node A
                    "defineNode(A, DescriptionA);" +
                    "{ " +
                    "defineState(Discrete, a1, a2);" +
                    "p( A | B, C ) = " +
                    "if( B == b1 && C == c1  )" +
                    "{ " +
                    "a1:0.8; " +
                    "a2:0.2; " +
                    "}  " +
                    "else if( B == b1 && C == c2 )" +
                    "{ " +
                    "a1:0.3; " +
                    "a2:0.7; " +
                    "}  " +
                    "else if( B == b2 && C == c1 )" +
                    "{ " +
                    "a1:0.4; " +
                    "a2:0.6; " +
                    "}  " +
                    "else if( B == b2 && C == c2 )" +
                    "{ " +
                    "a1:0.2; " +
                    "a2:0.8; " +
                    "} " +
                    "}" +
                    //  > Continuous
                    //  > Node X
                    "defineNode(X, DescriptionX);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( X ) = NormalDist( -3, 1 ); " +
                    "}" +
                    //  > Node Y
                    "defineNode(Y, DescriptionY);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( Y ) = " +
                    "NormalDist( 3, 0.5 ); " +
                    "}" +
                    //  > Node W
                    "defineNode(W, DescriptionW);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( W | A, X, Y ) = " +
                    "if( A == a1  )" +
                    "{ " +
                    "X - 0.5*Y + " +
                    "NormalDist( 2, 1 ); " +
                    "}  " +
                    "else if( A == a2  )" +
                    "{ " +
                    "X+Y + " +
                    "NormalDist( -1, 0.5 ); " +
                    "} " +
                    "}" +

                    ""
    );

    /**
     * The states of A and B are named 1 and 2, so evidence and branch conditions use those numbers
     * as state labels. W has four branches, one per pair; for example, A=1 with B=2 gives -1*X+Y
     * plus NormalDist(-2, 0.5).
     */
    String mk_hybridTest_2d2c_bnet = new String(
                    // > Discrete
                    // > Node A
                    "defineNode(A, DescriptionA);" +
                    "{ " +
                    "defineState(Discrete, 1, 2);" +
                    "p( A ) = " +
                    "{ " +
                    "1:0.8; " +
                    "2:0.2; " +
                    "} " +
                    "}" +
                    // > Node B
                    "defineNode(B, DescriptionB);" +
                    "{ " +
                    "defineState(Discrete, 1, 2);" +
                    "p( B ) = " +
                    "{ " +
                    "1:0.3; " +
                    "2:0.7; " +
                    "} " +
                    "}" +
                    //  > Continuous
                    //  > Node X
                    "defineNode(X, DescriptionX);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( X ) = NormalDist( -3, 1 ); " +
                    "}" +
                    //  > Node Y
                    "defineNode(Y, DescriptionY);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( Y ) = " +
                    "NormalDist( 3, 0.5 ); " +
                    "}" +
                    //  > Node W
                    "defineNode(W, DescriptionW);" +
                    "{ " +
                    "defineState(Continuous);" +
                    "p( W | A, B, X, Y ) = " +
                    "if( A == 1 && B == 1 )" +
                    "{ " +
                    "X - 0.5*Y + " +
                    "NormalDist( 2, 1 ); " +
                    "}  " +
                    "else if( A == 2 && B == 1 )" +
                    "{ " +
                    "X+Y + " +
                    "NormalDist( 1, 1 ); " +
                    "}  " +
                    "else if( A == 1 && B == 2 )" +
                    "{ " +
                    "-1*X+Y + " +
                    "NormalDist( -2, 0.5 ); " +
                    "}  " +
                    "else if( A == 2 && B == 2  )" +
                    "{ " +
                    "0.5*X+Y + " +
                    "NormalDist( 0, 0.5 ); " +
                    "} " +
                    "}" +

                    "");

    public void test() {
        // Holds one sample at a time while the list is printed.
        Map<String, String> mapSample;

        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();

        // > 导入网络
        String bn;

        bn = this.mk_hybridTest_2d1d2c_bnet;
        // Fixing C at c1 leaves two rows of A's table live. With P(b1)=0.8, the marginal for a1 is
        // 0.8*0.8 + 0.2*0.4 = 0.72.
        bn += "defineEvidence( C, c1 );";
        bn += "run(LW, 100);";

        cpsCompiler.compile(bn);

        // The list is read from the LikelihoodWeighting singleton after compile returns, so it
        // reflects the LW run in this script. This() is called again on each pass, and each entry
        // is printed in its Map string form.
        for (int i = 0; i < LikelihoodWeighting.This().sampleList.size(); i++) {
            mapSample = LikelihoodWeighting.This().sampleList.get(i);
            System.out.println(mapSample.toString());
        }

    }

    public void test2() {
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();

        // > 导入网络
        String bn;

        bn = this.mk_hybridTest_2d2c_bnet;
        // Evidence A=2 selects state 2 by its label, so only W's two branches with A == 2 can
        // apply.
        bn += "defineEvidence( A, 2 );";
        bn += "run(LW, 20000);";

        cpsCompiler.compile(bn);

    }

    public void test1() {
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();

        // > Evidence
        String ev;
        // The same evidence string is reused in all three scripts, so the runs condition on
        // identical observations. W itself is observed, so all four of its branches stay possible.
        ev = "defineEvidence( W, 2.1 );";

        // > 导入网络
        String bn;
        // > 图模型
        // Run JT
        bn = this.mk_hybridTest_2d2c_bnet + ev + "run(JT);";
        // JT runs first and is not timed.
        cpsCompiler.compile(bn);


        // Run LW, timed
        long t1 = System.nanoTime();
        bn = this.mk_hybridTest_2d2c_bnet + ev + "run(LW, 100000);";
        cpsCompiler.compile(bn);
        Long time_LW;
        // Elapsed nanoseconds are truncated to whole milliseconds; for example, 2,750,000 ns gives
        // 2 ms.
        time_LW = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t1);

        long t2 = System.nanoTime();
        // DMP runs on the same compiler object and is timed the same way, from t2.
        bn = this.mk_hybridTest_2d2c_bnet + ev + "run(DMP, 4);";

        cpsCompiler.compile(bn);
        Long time_DMP;
        time_DMP = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t2);


        KL_test_for_two_networks kl_test;
        // > Test
        kl_test = new KL_test_for_two_networks();
        Double d_JT_DMP_GRD;
        Double d_JT_LW_GRD;
        d_JT_DMP_GRD = -1.0;
        // Both values start at -1.0 and are overwritten by the two calls below.
        d_JT_LW_GRD = -1.0;

        // Called only after all three compiles, with the same method names used in the run
        // commands. Each call returns a Double for its pair: JT with DMP, and JT with LW.
        d_JT_DMP_GRD = kl_test.run("JT", "DMP");
        d_JT_LW_GRD = kl_test.run("JT", "LW");

        // Each line prints a comparison value with a time in milliseconds: the JT–DMP result with
        // time_DMP, then the JT–LW result with time_LW.
        System.out.println("DMP vs DMP: " + d_JT_DMP_GRD +"  time: " + time_DMP);
        System.out.println("LW vs DMP: " + d_JT_LW_GRD + "  time: " + time_LW);


    }

    public static void main(String[] args) {

        LW_Test t = new LW_Test();

        // main runs only test1.
        t.test1();

    }

}
