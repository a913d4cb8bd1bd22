/*
 * Benchmarks inference on generated dynamic hybrid Bayesian networks, sweeping either the node
 * count or the GMM reduction number handed to DMP. Each run gets a network script from a PriveRel
 * generator's getBN, appends defineEvidence statements, and compiles the result with a run(...)
 * command for JT, DMP or LW on a fresh CPSCompilerMain. DMP figures are read back from the shared
 * EDB store under ROOT.ENGINES.DMP after the compile call. The accuracy methods score DMP and LW
 * against a JT run through KL_test_for_two_networks. Every method collects rows in local lists and
 * reprints the whole tab-separated table after each run, so the last table printed holds every
 * run.
 */
package AlviVik;

import PriveRel.Dynamic_HybBN_4_2;
import PriveRel.Dynamic_HybBN_4_two_states;
import PriveRel.Dynamic_HybBN_5;
import PriveRel.Dynamic_HybBN_6;
import PriveRel.Dynamic_HybBN_6_nonlinear;
import PriveRel.Dynamic_HybBN_7;
import PriveRel.Dynamic_HybBN_7_Dense;
import PriveRel.Dynamic_HybBN_7_nonlinear;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * There are no fields. Each method builds its own CPSCompilerMain per run or per network, and the
 * state the methods share is the store reached through EDB.This().
 */
public class OperationTime_Test {
    /**
     * Calls printSet(true) on the shared EDB store once, before any experiment method creates a
     * compiler.
     */
    public OperationTime_Test() {
        EDB.This().printSet(true);
    }

    /**
     * Sweeps the node count for one algorithm and records wall time, heap use and, for DMP runs,
     * the iteration count and highest GMM component count. The lists are never cleared, so a
     * second entry in netTypes would keep numbering rows from where the first stopped.
     */
    public void run_over_N() {

        List<Long> listTime = new ArrayList<Long>();
        List<Double> listIterationCount = new ArrayList<Double>();
        List<Double> listHighestNumberOfGMMComponent = new ArrayList<Double>();
        List<Long> listMemoryMB = new ArrayList<Long>();
        // The loop runs i from 10 to size inclusive, giving 11 runs for nodes 10 through 20.
        int size = 20;
        int nodeNum;
        // Passed as the first value inside arg(...) of the DMP run command.
        int iter = 50;
        int gmmReducedNumber = 2;
        String typeNetwork;
        // Chooses which branch of the if-chain below compiles. As set, only the DMP-GRD branch
        // runs, so JT and LW are reached only by editing this value.
        String typeAlg = "DMP-GRD";

        ArrayList<String> netTypes = new ArrayList<String>();
        netTypes.add("Dynamic_HybBN_5");

        for (String netT : netTypes) {
            typeNetwork = netT;

            for (int i = 10; i < size + 1; i++) {
                nodeNum = i;
                System.out.println("###################################################################################");
                System.out.println(typeNetwork + "\t" + nodeNum);
                System.out.println("###################################################################################");

                // Requests a collection before the timer starts, so garbage left by the previous
                // run is less likely to be counted in this run's heap figure.
                System.gc();
                Runtime rt = Runtime.getRuntime();
                // The timer covers compiler construction, InitCompiler, network generation and
                // compilation, not just inference.
                long timeTotal = System.nanoTime();

                CPSCompilerMain cpsCompiler = new CPSCompilerMain();
                cpsCompiler.InitCompiler();


                String net = "";
                // The name "Dynamic_HybBN_4" selects the Dynamic_HybBN_4_two_states generator. A
                // name matching no branch leaves net empty, and only the evidence and run command
                // are compiled.
                if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4")) {
                    net = new Dynamic_HybBN_4_two_states().getBN(nodeNum);
                } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_5")) {
                    net = new Dynamic_HybBN_5().getBN(nodeNum);
                } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4_2")) {
                    net = new Dynamic_HybBN_4_2().getBN(nodeNum);
                }
                String evs = "";
                // The bound is j < nodeNum, so observations O1 to O(nodeNum-1) get the value 2.
                // For nodeNum 10 that is nine statements, O1 through O9.
                for (int j = 1; j < nodeNum; j++) {
                    evs += "defineEvidence( O" + j + ", 2 );";
                }
                if (typeAlg.equalsIgnoreCase("JT")) {
                    cpsCompiler.compile(net + evs + "run(JT);");
                } else if (typeAlg.equalsIgnoreCase("DMP")) {
                    cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + 0 + "));");
                    // The lookup comes after compile returns, so it follows this run's DMP
                    // command. Both values are stored as Doubles and added at the same index as
                    // the time for this run.
                    EDBUnit dmp = EDB.This().get("ROOT.ENGINES.DMP");
                    Double iterationCount = dmp.get("IterationCount").getDataByDouble();
                    Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
                    listIterationCount.add(iterationCount);
                    listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
                } else if (typeAlg.equalsIgnoreCase("DMP-GRD")) {
                    cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");
                    EDBUnit dmp = EDB.This().get("ROOT.ENGINES.DMP");
                    Double iterationCount = dmp.get("IterationCount").getDataByDouble();
                    Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
                    listIterationCount.add(iterationCount);
                    listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
                } else if (typeAlg.equalsIgnoreCase("LW")) {
                    cpsCompiler.compile(net + evs + "run(LW, " + 10000 + ");");
                }

                // toMillis truncates. For example, 1,999,999 ns elapsed records as 1 ms.
                Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timeTotal);
                listTime.add(t);

                // Heap in use is total minus free, and the integer division truncates to whole
                // megabytes. For example, 536,870,912 total bytes minus 314,572,800 free bytes is
                // 222,298,112 bytes, which prints as 212 MB.
                Long usedMB = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;
                listMemoryMB.add(usedMB);

                // The second column prints the row position j+1, not nodeNum. Because i starts at
                // 10, row 1 is the 10-node run and row 11 the 20-node run.
                System.out.println("N for Nodes" + "\t" + "Time" + "\t" + "memory usage" + "\t" + "Iteration Count" + "\t" + "highestNumberOfGMMComponent");
                for (int j = 0; j < listTime.size(); j++) {
                    // listIterationCount is only filled by the DMP branches. JT or LW runs leave
                    // it empty and print four-column rows without the DMP figures.
                    if (!listIterationCount.isEmpty()) {
                        System.out.println(typeNetwork + "\t" + (j + 1) + "\t" + listTime.get(j) + "\t" + listMemoryMB.get(j) + "\t" + listIterationCount.get(j) + "\t" + listHighestNumberOfGMMComponent.get(j));
                    } else {
                        System.out.println(typeNetwork + "\t" + (j + 1) + "\t" + listTime.get(j) + "\t" + listMemoryMB.get(j));
                    }
                }
            }
        }
    }

    /**
     * For each network type and node count from 1 to 20, runs JT and then scores DMP without
     * reduction, DMP with reduction and LW against it. One tab-separated accuracy row is printed
     * per run. No time or memory is measured here.
     */
    public void run_accuracy_over_N() {

        List<String> listAccuracies = new ArrayList<String>();
        int size = 20;
        int nodeNum;
        int iter = 10;
        int gmmReducedNumber = 2;
        String typeNetwork;

        ArrayList<String> netTypes = new ArrayList<String>();
        netTypes.add("Dynamic_HybBN_5");
        netTypes.add("Dynamic_HybBN_4");
        netTypes.add("Dynamic_HybBN_4_2");

        KL_test_for_two_networks kl_test = new KL_test_for_two_networks();
        // exact DMP (no GMM reduction) only runs below these node counts
        int limit_dmp_poly = 5;
        int limit_dmp_looped = 3;
        int limit_dmp_special = 2;

        for (String netT : netTypes) {
            typeNetwork = netT;

            // Unlike run_over_N, the sweep here starts at one node.
            for (int i = 1; i < size + 1; i++) {
                nodeNum = i;
                System.out.println("###################################################################################");
                System.out.println(typeNetwork + "\t" + nodeNum);
                System.out.println("###################################################################################");

                // A value of -1.0 marks a score that was not computed. Only d_JT_DMP can stay at
                // -1.0, because the other two are assigned on every pass.
                Double d_JT_DMP = -1.0, d_JT_DMP_GRD = -1.0, d_JT_LW = -1.0;

                String net = "";
                if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4")) {
                    net = new Dynamic_HybBN_4_two_states().getBN(nodeNum);
                } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_5")) {
                    net = new Dynamic_HybBN_5().getBN(nodeNum);
                } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4_2")) {
                    net = new Dynamic_HybBN_4_2().getBN(nodeNum);
                }
                String evs = "";
                // The bound is nodeNum + 1, so every observation O1 through OnodeNum gets
                // evidence. That is one more statement than the timing methods add for the same
                // node count.
                for (int j = 1; j < nodeNum + 1; j++) {
                    evs += "defineEvidence( O" + j + ", 2 );";
                }

                System.gc();
                CPSCompilerMain cpsCompiler = new CPSCompilerMain();
                cpsCompiler.InitCompiler();


                // JT is compiled first on this compiler. The DMP and LW compiles that follow reuse
                // the same compiler and are scored against the engine named "JT".
                cpsCompiler.compile(net + evs + "run(JT);");

                System.gc();
                // With limits 5, 3 and 2, DMP without reduction runs for nodeNum 1 to 4 on
                // Dynamic_HybBN_4, 1 to 2 on Dynamic_HybBN_5, and only 1 on Dynamic_HybBN_4_2.
                // Larger counts keep -1.0.
                if ((nodeNum < limit_dmp_poly && typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4"))
                        || (nodeNum < limit_dmp_looped && typeNetwork.equalsIgnoreCase("Dynamic_HybBN_5"))
                        || (nodeNum < limit_dmp_special && typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4_2"))
                        ) {
                    cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + 0 + "));");
                    // The first argument names the reference engine and the second the engine
                    // being scored. The returned Double is stored as this row's value.
                    d_JT_DMP = kl_test.run("JT", "DMP");

                }

                System.gc();
                // The reduced DMP run happens for every node count, whatever the limits above say.
                cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");
                EDB.This().get("ROOT.ENGINES.DMP");
                d_JT_DMP_GRD = kl_test.run("JT", "DMP");

                System.gc();
                // LW is run with a fixed 2000, while the timing methods pass 10000 or 1000.
                cpsCompiler.compile(net + evs + "run(LW, " + 2000 + ");");
                EDB.This().get("ROOT.ENGINES.LW");
                d_JT_LW = kl_test.run("JT", "LW");

                // The row holds network, node count and the three scores, each followed by a tab,
                // and is kept for reprinting the full table below.
                listAccuracies.add(typeNetwork + "\t" + nodeNum + "\t" + d_JT_DMP + "\t" + d_JT_DMP_GRD + "\t" + d_JT_LW + "\t");
                System.out.println("d_JT_DMP"
                        + "\t" + "d_JT_DMP_GRD"
                        + "\t" + "d_JT_LW" + "\t" + "Iteration Count");
                for (int j = 0; j < listAccuracies.size(); j++) {
                    System.out.println(listAccuracies.get(j));
                }
            }
        }
    }

    /**
     * Holds the node count at 20 and sweeps the reduction number k from 1 to 10 for each network
     * type, recording time, memory and DMP figures as run_over_N does. The networks run in the
     * order Dynamic_HybBN_4_2, Dynamic_HybBN_4, then Dynamic_HybBN_5.
     */
    public void run_over_NumberofGMMReduction() {

        List<Long> listTime = new ArrayList<Long>();
        List<Double> listIterationCount = new ArrayList<Double>();
        List<Double> listHighestNumberOfGMMComponent = new ArrayList<Double>();
        List<Long> listMemoryMB = new ArrayList<Long>();
        int size = 10;
        // Evidence below uses the bound j < nodeNum, so O1 through O19 are observed for all ten
        // runs.
        int nodeNum = 20;
        int iter = 10;
        int gmmReducedNumber;
        String typeNetwork;
        String typeAlg = "DMP-GRD";

        ArrayList<String> netTypes = new ArrayList<String>();
        netTypes.add("Dynamic_HybBN_4_2");
        netTypes.add("Dynamic_HybBN_4");
        netTypes.add("Dynamic_HybBN_5");

        for (String netT : netTypes) {
            typeNetwork = netT;
            listTime.clear();
            listIterationCount.clear();
            listHighestNumberOfGMMComponent.clear();
            listMemoryMB.clear();

            for (int k = 1; k < size + 1; k++) {
                gmmReducedNumber = k;
                System.out.println("###################################################################################");
                System.out.println(typeNetwork + "\t" + nodeNum);
                System.out.println("###################################################################################");

                System.gc();
                Runtime rt = Runtime.getRuntime();
                long timeTotal = System.nanoTime();

                CPSCompilerMain cpsCompiler = new CPSCompilerMain();
                cpsCompiler.InitCompiler();


                String net = "";
                if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4")) {
                    net = new Dynamic_HybBN_4_two_states().getBN(nodeNum);
                } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_5")) {
                    net = new Dynamic_HybBN_5().getBN(nodeNum);
                } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4_2")) {
                    net = new Dynamic_HybBN_4_2().getBN(nodeNum);
                }
                String evs = "";
                for (int j = 1; j < nodeNum; j++) {
                    evs += "defineEvidence( O" + j + ", 2 );";
                }
                if (typeAlg.equalsIgnoreCase("JT")) {
                    cpsCompiler.compile(net + evs + "run(JT);");
                } else if (typeAlg.equalsIgnoreCase("DMP")) {
                    cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + 0 + "));");
                    EDBUnit dmp = EDB.This().get("ROOT.ENGINES.DMP");
                    Double iterationCount = dmp.get("IterationCount").getDataByDouble();
                    Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
                    listIterationCount.add(iterationCount);
                    listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
                } else if (typeAlg.equalsIgnoreCase("DMP-GRD")) {
                    // gmmReducedNumber equals the loop counter k, so it is the only value that
                    // changes between runs of one network.
                    cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");
                    EDBUnit dmp = EDB.This().get("ROOT.ENGINES.DMP");
                    Double iterationCount = dmp.get("IterationCount").getDataByDouble();
                    Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
                    listIterationCount.add(iterationCount);
                    listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
                } else if (typeAlg.equalsIgnoreCase("LW")) {
                    cpsCompiler.compile(net + evs + "run(LW, " + 1000 + ");");
                }

                // As in run_over_N, the measured time includes compiler setup and network
                // generation, which repeat for every k even though the network does not change.
                Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timeTotal);
                listTime.add(t);

                Long usedMB = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;
                listMemoryMB.add(usedMB);

                System.out.println("N for Nodes" + "\t" + "Time" + "\t" + "memory usage" + "\t" + "Iteration Count" + "\t" + "highestNumberOfGMMComponent");
                // The lists are cleared per network type, so row numbers equal k.
                for (int j = 0; j < listTime.size(); j++) {
                    if (!listIterationCount.isEmpty()) {
                        System.out.println(typeNetwork + "\t" + (j + 1) + "\t" + listTime.get(j) + "\t" + listMemoryMB.get(j) + "\t" + listIterationCount.get(j) + "\t" + listHighestNumberOfGMMComponent.get(j));
                    } else {
                        System.out.println(typeNetwork + "\t" + (j + 1) + "\t" + listTime.get(j) + "\t" + listMemoryMB.get(j));
                    }
                }
            }
        }
    }

    /**
     * Uses one network of 7 nodes with a single continuous evidence value. It compiles JT once,
     * then for reduction numbers 1 to 50 runs DMP and LW and records both scores against JT, along
     * with DMP's iteration count and highest component count.
     */
    public void run_accuracy_over_NumberofGMMReduction() {

        List<String> listAccuracies = new ArrayList<String>();
        // The loop runs i from 1 to 50 inclusive, so there are 50 rows for each network type.
        int gmmRSize = 50;
        int nodeNum = 7;
        int iter = 30;
        int gmmReducedNumber;
        String typeNetwork;

        ArrayList<String> netTypes = new ArrayList<String>();
        netTypes.add("Dynamic_HybBN_7");

        KL_test_for_two_networks kl_test = new KL_test_for_two_networks();

        for (String netT : netTypes) {
            typeNetwork = netT;
            System.out.println("###################################################################################");
            System.out.println(typeNetwork + "\t" + nodeNum);
            System.out.println("###################################################################################");

            // Both scores are assigned on every pass of the inner loop, so -1.0 only remains for a
            // network whose loop never runs.
            Double d_JT_DMP_GRD = -1.0, d_JT_LW_GRD = -1.0;


            String net = "";
            String evs = "";
            // Each generator is paired with its own evidence statement: X1 = 200 for
            // Dynamic_HybBN_6, and Y1 = 200 for both Dynamic_HybBN_7 variants. With netTypes
            // holding only Dynamic_HybBN_7, the Y1 branch is the one taken.
            if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_6")) {
                net = new Dynamic_HybBN_6().getBN(nodeNum);
                evs += "defineEvidence( X1, 200 );";
            } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_7")) {
                net = new Dynamic_HybBN_7().getBN(nodeNum);
                evs += "defineEvidence( Y1, 200 );";
            } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_7_Dense")) {
                net = new Dynamic_HybBN_7_Dense().getBN(nodeNum);
                evs += "defineEvidence( Y1, 200 );";
            }


            System.gc();
            CPSCompilerMain cpsCompiler = new CPSCompilerMain();
            cpsCompiler.InitCompiler();

            // JT is compiled once, before the loop. Every kl_test.run call inside the loop names
            // it as the reference.
            cpsCompiler.compile(net + evs + "run(JT);");

            for (int i = 1; i < gmmRSize + 1; i++) {

                gmmReducedNumber = i;


                System.gc();
                // Only the DMP command depends on i. The LW command on the next line always uses
                // 1000, so its script is identical on all 50 passes.
                cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");
                EDB.This().get("ROOT.ENGINES.DMP");
                cpsCompiler.compile(net + evs + "run(LW, " + 1000 + ");");
                // Both scores are taken after both compiles. The DMP figures read just below are
                // looked up after the LW compile as well.
                d_JT_DMP_GRD = kl_test.run("JT", "DMP");
                d_JT_LW_GRD = kl_test.run("JT", "LW");
                Double iterationCount = EDB.This().get("ROOT.ENGINES.DMP.IterationCount").getDataByDouble();
                Double highestNumberOfGMMComponent = EDB.This().get("ROOT.ENGINES.DMP.highestNumberOfGMMComponent").getDataByDouble();
                // The column order is network, reduction number, DMP score, iteration count,
                // highest component count, then the LW score.
                listAccuracies.add(typeNetwork + "\t" + gmmReducedNumber + "\t" + d_JT_DMP_GRD + "\t" + iterationCount + "\t" + highestNumberOfGMMComponent + "\t" + d_JT_LW_GRD + "\t");
                System.out.println("gmmReducedNumber"
                        + "\t" + "d_JT_DMP_GRD"
                        + "\t" + "iterationCount"
                        + "\t" + "highestNumberOfGMMComponent"
                        + "\t" + "d_JT_LW_GRD");
                for (int j = 0; j < listAccuracies.size(); j++) {
                    System.out.println(listAccuracies.get(j));
                }
            }
        }
    }

    /**
     * This is the experiment main runs. It compiles JT once on a 7-node Dynamic_HybBN_6 with X1 =
     * 200, then for reduction numbers 1 to 20 times a DMP run of 5 iterations. Each row records
     * the JT-versus-DMP score, iteration count, highest component count, time and heap use.
     */
    public void NumberOfGMMReduction_VS_NumberOf_Iteration() {

        List<String> listAccuracies = new ArrayList<String>();
        int gmmRSize = 20;
        int nodeNum = 7;
        // The iteration cap is 5, lower than the 10 to 100 used by the other methods.
        int iter = 5;
        int gmmReducedNumber;
        String typeNetwork;

        ArrayList<String> netTypes = new ArrayList<String>();
        netTypes.add("Dynamic_HybBN_6");

        KL_test_for_two_networks kl_test = new KL_test_for_two_networks();

        for (String netT : netTypes) {
            typeNetwork = netT;
            System.out.println("###################################################################################");
            System.out.println(typeNetwork + "\t" + nodeNum);
            System.out.println("###################################################################################");

            Double d_JT_DMP_GRD = -1.0;

            String net = "";
            String evs = "";
            if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_6")) {
                net = new Dynamic_HybBN_6().getBN(nodeNum);
                evs += "defineEvidence( X1, 200 );";
            } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_7")) {
                net = new Dynamic_HybBN_7().getBN(nodeNum);
                evs += "defineEvidence( Y1, 200 );";
            }


            System.gc();
            CPSCompilerMain cpsCompiler = new CPSCompilerMain();
            cpsCompiler.InitCompiler();

            // The JT reference is compiled once, outside the timed loop, so its cost never appears
            // in t.
            cpsCompiler.compile(net + evs + "run(JT);");

            for (int i = 1; i < gmmRSize + 1; i++) {
                gmmReducedNumber = i;
                System.gc();
                Runtime rt = Runtime.getRuntime();
                // The timer brackets only the DMP compile. Compiler setup, network generation and
                // scoring are excluded, unlike in the timing methods above.
                long timeTotal = System.nanoTime();

                cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");
                Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timeTotal);

                // Heap use is sampled right after the DMP compile and before scoring, with the
                // same truncation to whole megabytes.
                Long usedMB = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;

                // The score is taken after the timing and memory readings, so its cost is in
                // neither column.
                d_JT_DMP_GRD = kl_test.run("JT", "DMP");
                Double iterationCount = EDB.This().get("ROOT.ENGINES.DMP.IterationCount").getDataByDouble();
                Double highestNumberOfGMMComponent = EDB.This().get("ROOT.ENGINES.DMP.highestNumberOfGMMComponent").getDataByDouble();
                // Each value is followed by a tab, including the last, matching the column order
                // of the header printed below.
                listAccuracies.add(typeNetwork
                        + "\t" + gmmReducedNumber
                        + "\t" + d_JT_DMP_GRD
                        + "\t" + iterationCount
                        + "\t" + highestNumberOfGMMComponent
                        + "\t" + t
                        + "\t" + usedMB
                        + "\t");
                System.out.println("netType"
                        + "\t" + "gmmReducedNumber"
                        + "\t" + "d_JT_DMP_GRD"
                        + "\t" + "iterationCount"
                        + "\t" + "highestNumberOfGMMComponent"
                        + "\t" + "time "
                        + "\t" + "usedMB" + "\t");
                for (int j = 0; j < listAccuracies.size(); j++) {
                    System.out.println(listAccuracies.get(j));
                }
            }
        }
    }

    /**
     * Sweeps the node count from 1 to 10 on the nonlinear Dynamic_HybBN_6 network, running DMP
     * with up to 100 iterations. Each row records time, memory, iteration count and the highest
     * GMM component count.
     */
    public void NumberOfNodes_VS_NumberOfComponentsInGMM() {

        List<Long> listTime = new ArrayList<Long>();
        List<Double> listIterationCount = new ArrayList<Double>();
        List<Double> listHighestNumberOfGMMComponent = new ArrayList<Double>();
        List<Long> listMemoryMB = new ArrayList<Long>();
        int size = 10;
        int nodeNum;
        int iter = 100;
        int gmmReducedNumber = 4;
        String typeNetwork;
        // With typeAlg set to "DMP", the script passes 0 as the second arg value. gmmReducedNumber
        // = 4 only takes effect if typeAlg is changed to "DMP-GRD".
        String typeAlg = "DMP";

        ArrayList<String> netTypes = new ArrayList<String>();
        netTypes.add("Dynamic_HybBN_6_nonlinear");

        for (String netT : netTypes) {
            typeNetwork = netT;

            // Because i starts at 1 and the lists are never cleared, the printed row number j+1
            // equals the node count of that run.
            for (int i = 1; i < size + 1; i++) {
                nodeNum = i;
                System.out.println("###################################################################################");
                System.out.println(typeNetwork + "\t" + nodeNum);
                System.out.println("###################################################################################");

                System.gc();
                Runtime rt = Runtime.getRuntime();
                long timeTotal = System.nanoTime();

                CPSCompilerMain cpsCompiler = new CPSCompilerMain();
                cpsCompiler.InitCompiler();


                String net = "";
                String evs = "";
                if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_6")) {
                    net = new Dynamic_HybBN_6().getBN(nodeNum);
                    evs += "defineEvidence( X1, 200 );";
                } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_7")) {
                    net = new Dynamic_HybBN_7().getBN(nodeNum);
                    evs += "defineEvidence( Y1, 200 );";
                } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_6_nonlinear")) {
                    net = new Dynamic_HybBN_6_nonlinear().getBN(nodeNum);
                    evs += "defineEvidence( X1, 1 );";
                } else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_7_nonlinear")) {
                    net = new Dynamic_HybBN_7_nonlinear().getBN(nodeNum);
                    evs += "defineEvidence( Y1, 1 );";
                }
                if (typeAlg.equalsIgnoreCase("JT")) {
                    cpsCompiler.compile(net + evs + "run(JT);");
                } else if (typeAlg.equalsIgnoreCase("DMP")) {
                    cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + 0 + "));");
                    EDBUnit dmp = EDB.This().get("ROOT.ENGINES.DMP");
                    Double iterationCount = dmp.get("IterationCount").getDataByDouble();
                    Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
                    listIterationCount.add(iterationCount);
                    listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
                } else if (typeAlg.equalsIgnoreCase("DMP-GRD")) {
                    cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");
                    EDBUnit dmp = EDB.This().get("ROOT.ENGINES.DMP");
                    Double iterationCount = dmp.get("IterationCount").getDataByDouble();
                    Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
                    listIterationCount.add(iterationCount);
                    listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
                } else if (typeAlg.equalsIgnoreCase("LW")) {
                    cpsCompiler.compile(net + evs + "run(LW, " + 10000 + ");");
                }

                Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timeTotal);
                listTime.add(t);

                Long usedMB = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;
                listMemoryMB.add(usedMB);

                System.out.println("N for Nodes" + "\t" + "Time" + "\t" + "memory usage" + "\t" + "Iteration Count" + "\t" + "highestNumberOfGMMComponent");
                for (int j = 0; j < listTime.size(); j++) {
                    if (!listIterationCount.isEmpty()) {
                        System.out.println(typeNetwork + "\t" + (j + 1) + "\t" + listTime.get(j) + "\t" + listMemoryMB.get(j) + "\t" + listIterationCount.get(j) + "\t" + listHighestNumberOfGMMComponent.get(j));
                    } else {
                        System.out.println(typeNetwork + "\t" + (j + 1) + "\t" + listTime.get(j) + "\t" + listMemoryMB.get(j));
                    }
                }
            }
        }
    }

    /**
     * Builds one instance, which sets the EDB print setting, and runs only the reduction-number
     * sweep. Another experiment is chosen by changing the call.
     */
    public static void main(String[] args) {
        OperationTime_Test t = new OperationTime_Test();
        t.NumberOfGMMReduction_VS_NumberOf_Iteration();


    }
}
