/*
 * Compiles small continuous reliability networks in the CPS model language, fixes one node by
 * evidence and runs the DMP engine, without checking any result. In net_reliability2 a time node T
 * feeds two component nodes R1 and R2, each Exp(-0.3*T) plus noise, and a system node S takes
 * their product R1*R2 plus noise. Only test_simple2 is run from main.
 */
package Reliability;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class Reliability_1 extends Test {
    String net_reliability =
            "defineNode(X, DescriptionZ);"+
                    "{ defineState(Continuous);"+
                    "p( X ) = NormalDist( 5, 1 );"+
                    " }"+

                    "defineNode(Y, DescriptionL);"+
                    "{ defineState(Continuous);"+
                    "p( Y | X ) = Exp(X) + NormalDist( 0, 100 );"+
                    " }";

    String net_reliability2 =
            "defineNode(T, Time);"+
                    "{ defineState(Continuous);"+
                    "p( T ) = NormalDist( 1, 1 );"+
                    " }"+

                    "defineNode(R1, RofComponent1);"+
                    "{ defineState(Continuous);"+
                    "p( R1 | T ) = Exp(-0.3*T) + NormalDist( 0, 100 );"+
                    " }"+

                    "defineNode(R2, RofComponent2);"+
                    "{ defineState(Continuous);"+
                    "p( R2 | T ) = Exp(-0.3*T) + NormalDist( 0, 100 );"+
                    " }"+

                    "defineNode(S, RofSystem);"+
                    "{ defineState(Continuous);"+
                    "p( S | R1, R2 ) = R1*R2 + NormalDist( 0, 10 );"+
                    " }";

    public void test_simple() {
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile( net_reliability +
                "defineEvidence( X, 3 );" +
                "run(DMP);"
        );
    }

    /**
     * With T fixed at 20 the Exp argument in R1 and R2 is -0.3 * 20 = -6, and S then combines the
     * two through R1*R2.
     */
    public void test_simple2() {
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile( net_reliability2 +
                "defineEvidence( T, 20 );" +
                "run(DMP);"
        );
    }




    public static void main(String[] args) {

        Reliability_1 t = new Reliability_1();

        t.test_simple2();
    }
}
