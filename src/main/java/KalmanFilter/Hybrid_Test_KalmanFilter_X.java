/*
 * Builds inference scripts for Kalman-filter networks and hands each one to the compiler. Each
 * net_test method takes a network text from its PriveRel class and appends defineEvidence
 * statements for observation nodes O0 and O1 (and O2 in the two hybrid cases). It then appends a
 * final run command and compiles the whole string in one call. The two continuous networks run
 * DMP, and the two hybrid ones run LW with 1000.
 */
package KalmanFilter;

import PriveRel.KalmanFilter_ConBN_1;
import PriveRel.KalmanFilter_ConBN_2;
import PriveRel.KalmanFilter_HybBN_3;
import PriveRel.KalmanFilter_HybBN_4;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Hybrid_Test_KalmanFilter_X extends Test {

    public Hybrid_Test_KalmanFilter_X() {
        EDB.This().printSet(true);
    }

    public void net_test() {

        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        // Each test creates its own compiler and calls InitCompiler on it before compiling.
        cpsCompiler.InitCompiler();

        // > 导入网络
        String bn = (new KalmanFilter_ConBN_1().getBN());
        // > 定义Evidence
        bn = bn + "defineEvidence( O0, 10 );";
        bn = bn + "defineEvidence( O1, 50 );";

        // > Run
        bn = bn + "run(DMP);";

        // Evidence is appended before the run command, so the script states its observations ahead
        // of the inference request.
        cpsCompiler.compile(bn);
    }

    public void net_test2() {
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();

        // > 导入网络
        String bn = (new KalmanFilter_ConBN_2().getBN());

        // > 定义Evidence
        bn = bn + "defineEvidence( O0, 30 );";
        bn = bn + "defineEvidence( O1, 60 );";

        // > Run
        bn = bn + "run(DMP);";

        cpsCompiler.compile(bn);
    }

    public void net_test3() {
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();

        // > 导入网络
        String bn;
        bn = (new KalmanFilter_HybBN_3().getBN());

        // > 定义Evidence
        bn = bn + "defineEvidence( O0, 10 );";
        bn = bn + "defineEvidence( O1,15 );";
        bn = bn + "defineEvidence( O2, 70 );";
        // > Run
        bn = bn + "run(LW,1000);";

        cpsCompiler.compile(bn);
    }

    public void net_test4() {
        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();

        // > 导入网络
        String bn;
        bn = (new KalmanFilter_HybBN_4().getBN());

        // > 定义Evidence
        bn = bn + "defineEvidence( O0, 1 );";
        bn = bn + "defineEvidence( O1, 100 );";
        bn = bn + "defineEvidence( O2, 180 );";
        // > Run
        bn = bn + "run(LW, 1000);";

        cpsCompiler.compile(bn);
    }

    public void test_final() {

        // Only net_test2 is reached from main, through test_All and test_final; the other tests
        // run only when called directly.
        net_test2();

    }

    public void test_All() {
        test_final();
    }

    public static void main(String[] args) {

        Hybrid_Test_KalmanFilter_X t = new Hybrid_Test_KalmanFilter_X();
        t.test_All();

    }

}
