/*
 * Builds learning networks from the PriveRel generator classes via getBN(n) with n = 5, appends
 * one evidence line per data node and runs the DMP engine; no result is checked. The evidence
 * names D1 to D5, plus DF1 to DF5 for Learning_CLD, rely on the nodes getBN generates for that n,
 * so changing n means changing the evidence list too. main runs only test_BNLearning_CLD2.
 */
package TorlaRel;

import PriveRel.Learning_CLD;
import PriveRel.Learning_CLD2;
import PriveRel.Learning_MNode;
import PriveRel.Learning_Parameter;

import hmlp.rs.cps.CPSCompilerMain;

import testUtil.Test;

public class MEBN_Learing_Test extends Test {

    public void test_BNLearning_Parameter() {
        int n = 5;

        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile( new Learning_Parameter().getBN(n) +
                "defineEvidence( D1" + ", H );" +
                "defineEvidence( D2" + ", T );" +
                "defineEvidence( D3" + ", T );" +
                "defineEvidence( D4" + ", T );" +
                "defineEvidence( D5" + ", T );" +
                "run(DMP);"
        );
    }

    /**
     * Sets two data series, DF1 to DF5 and D1 to D5, each with one H and four T, relying on the
     * generated network holding both sets of nodes.
     */
    public void test_BNLearning_CLD() {
        int n = 5;

        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile( new Learning_CLD().getBN(n) +
                "defineEvidence( DF1" + ", H );" +
                "defineEvidence( DF2" + ", T );" +
                "defineEvidence( DF3" + ", T );" +
                "defineEvidence( DF4" + ", T );" +
                "defineEvidence( DF5" + ", T );" +
                "defineEvidence( D1" + ", H );" +
                "defineEvidence( D2" + ", T );" +
                "defineEvidence( D3" + ", T );" +
                "defineEvidence( D4" + ", T );" +
                "defineEvidence( D5" + ", T );" +
                "run(DMP);"
        );


    }

    public void test_BNLearning_CLD2() {
        int n = 5;

        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile( new Learning_CLD2().getBN(n) +
                "defineEvidence( D1" + ", H );" +
                "defineEvidence( D2" + ", T );" +
                "defineEvidence( D3" + ", T );" +
                "defineEvidence( D4" + ", T );" +
                "defineEvidence( D5" + ", T );" +
                "run(DMP);"
        );


    }


    /**
     * Reverses the split used by the other tests: four H values and one T across D1 to D5.
     */
    public void test_Learning_MNode() {
        int n = 5;

        CPSCompilerMain cpsCompiler = new CPSCompilerMain();
        cpsCompiler.InitCompiler();
        cpsCompiler.compile( new Learning_MNode().getBN(n) +
                "defineEvidence( D1" + ", H );" +
                "defineEvidence( D2" + ", H );" +
                "defineEvidence( D3" + ", H );" +
                "defineEvidence( D4" + ", H );" +
                "defineEvidence( D5" + ", T );" +
                "run(DMP);"
        );


    }

    public static void main( String[] args ){

        MEBN_Learing_Test T = new MEBN_Learing_Test();

        T.test_BNLearning_CLD2();

    }

}
