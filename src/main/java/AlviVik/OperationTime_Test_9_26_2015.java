/*
 * Runs inference benchmarks on generated hybrid networks. Each experiment gets network script text
 * from a generator's getBN(n), appends evidence statements and a run(...) command for the JT, DMP
 * or LW engine, and compiles the text with a CPSCompilerMain after calling InitCompiler. Results
 * come back either from the shared EDB singleton under ROOT.ENGINES.DMP or as a comparison value
 * from KL_test_for_two_networks.run for two engine names. Time, memory, iteration counts or
 * comparison values go into lists, and each method reprints its whole table after every run, so
 * the last printout holds all rows.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OperationTime_Test_9_26_2015 {




	/**
	 * Calls printSet(true) on the EDB singleton once, before any experiment compiles a script.
	 */
	public OperationTime_Test_9_26_2015() {
		hmlp.rs.cps.datastructure.EDB.This().printSet(true);

	}

	/**
	 * Times one engine run per network size and records elapsed milliseconds and heap in use; for
	 * DMP runs it also records the engine's IterationCount and highestNumberOfGMMComponent.
	 */
	public void run_over_N() {
		List<Long> listTime = new ArrayList<Long>();
		List<Double> listIterationCount = new ArrayList<Double>();
		List<Double> listHighestNumberOfGMMComponent = new ArrayList<Double>();
		List<Long> listMemoryMB = new ArrayList<Long>();

		// The loop bound is size + 1, so nodeNum runs from 10 to 20 inclusive, which is 11 runs.
		int size = 20;
		int iter = 50;
		int gmmReducedNumber = 2;

		// Picks the compile branch below. With JT or LW the two DMP lists stay empty, and each row
		// then prints only time and memory.
		String typeAlg = "DMP-GRD";

		ArrayList<String> netTypes = new ArrayList<String>();
		netTypes.add("Dynamic_HybBN_5");
		// The result lists are not cleared between network types, so rows from every type end up
		// in one table.
		for( String typeNetwork : netTypes)
		for (int nodeNum = 10; nodeNum < size + 1; nodeNum++) {

			System.out
					.println("###################################################################################");
			System.out.println(typeNetwork+"\t" + nodeNum);
			System.out
					.println("###################################################################################");
			// Requests a collection so that garbage from the previous run weighs less on the
			// memory reading taken after this run.
			System.gc();
			Runtime rt = Runtime.getRuntime();

			// The timer spans compiler creation, network generation, the compile and the EDB
			// reads, not just inference.
			long timeTotal = System.nanoTime();

			CPSCompilerMain cpsCompiler = new CPSCompilerMain();

			cpsCompiler.InitCompiler();
			String net = "";

			// The name "Dynamic_HybBN_4" maps to the Dynamic_HybBN_4_two_states generator. A name
			// matching no branch leaves net empty, so only evidence and the run command are
			// compiled.
			if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4")) {
				net = (new Dynamic_HybBN_4_two_states()).getBN(nodeNum);
			} else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_5")) {
				net = (new Dynamic_HybBN_5()).getBN(nodeNum);
			}

			else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4_2")) {
				net = (new Dynamic_HybBN_4_2()).getBN(nodeNum);
			}
			String evs = "";
			// Evidence covers O1 to O(nodeNum-1). For nodeNum 3 the text is "defineEvidence( O1, 2
			// );defineEvidence( O2, 2 );".
			for (int j = 1; j < nodeNum; j++) {
				evs += "defineEvidence( O" + j + ", 2 );";
			}

			if (typeAlg.equalsIgnoreCase("JT")) {

				cpsCompiler.compile(net + evs + "run(JT);");
			} else if (typeAlg.equalsIgnoreCase("DMP")) {

				cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", 0));");
				hmlp.rs.cps.datastructure.EDBUnit dmp = hmlp.rs.cps.datastructure.EDB.This().get("ROOT.ENGINES.DMP");
				Double iterationCount = dmp.get("IterationCount").getDataByDouble();
				Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
				listIterationCount.add(iterationCount);
				listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
			} else if (typeAlg.equalsIgnoreCase("DMP-GRD")) {

				// With iter 50 and gmmReducedNumber 2 this appends "run(DMP, arg(50, 2));". The
				// plain DMP branch passes 0 as the second argument instead.
				cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");
				hmlp.rs.cps.datastructure.EDBUnit dmp = hmlp.rs.cps.datastructure.EDB.This().get("ROOT.ENGINES.DMP");
				Double iterationCount = dmp.get("IterationCount").getDataByDouble();
				Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
				listIterationCount.add(iterationCount);
				listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
			} else if (typeAlg.equalsIgnoreCase("LW")) {

				cpsCompiler.compile(net + evs + "run(LW, 10000);");
			}

			// toMillis truncates, so 1,999,999 ns gives 1 ms and 1,500,000,000 ns gives 1500 ms.
			Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timeTotal);
			listTime.add(t);

			// Heap in use, whole megabytes with integer division. A 536870912-byte total with
			// 209715200 bytes free gives 312.
			Long usedMB = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;
			listMemoryMB.add(usedMB);

			System.out.println("N for Nodes" + "\t" + "Time" + "\t" + "memory usage" + "\t" + "Iteration Count" + "\t"
					+ "highestNumberOfGMMComponent");
			// The row label i + 1 is the run's position, not nodeNum. Here row 1 is nodeNum 10 and
			// row 11 is nodeNum 20.
			for (int i = 0; i < listTime.size(); i++) {
				if (!listIterationCount.isEmpty())
					System.out.println(typeNetwork+"\t"+(i + 1) + "\t" + listTime.get(i) + "\t" + listMemoryMB.get(i) + "\t"
							+ listIterationCount.get(i) + "\t" + listHighestNumberOfGMMComponent.get(i));
				else
					System.out.println(typeNetwork+"\t"+(i + 1) + "\t" + listTime.get(i) + "\t" + listMemoryMB.get(i));
			}

		}

	}

	/**
	 * For each network type and size, runs JT and then the other engines on one compiler, and
	 * records kl_test.run values for JT against plain DMP, DMP with GMM reduction, and LW.
	 */
	public void run_accuracy_over_N() {

		List<String> listAccuracies = new ArrayList<String>();

		int size =20;
		int iter = 10;
		int gmmReducedNumber = 2;

		ArrayList<String> netTypes = new ArrayList<String>();
		netTypes.add("Dynamic_HybBN_5");
		 netTypes.add("Dynamic_HybBN_4");
		 netTypes.add("Dynamic_HybBN_4_2");
		KL_test_for_two_networks kl_test = new KL_test_for_two_networks();
		// Size limits below which plain DMP, whose second argument is 0, is run. Sizes at or above
		// the limit skip it.
		int limit_dmp_poly = 5;
		int limit_dmp_looped = 3;
		int limit_dmp_special = 2;
		for (String netType : netTypes)
			for (int nodeNum = 1; nodeNum < size + 1; nodeNum++) {

				System.out.println(
						"###################################################################################");
				System.out.println(netType+"\t" + nodeNum);
				System.out.println(
						"###################################################################################");
				// -1.0 stays in the row when an engine is not run. This happens to d_JT_DMP
				// whenever the size limit excludes plain DMP.
				Double d_JT_DMP = -1.0;
				Double d_JT_DMP_GRD = -1.0;
				Double d_JT_LW = -1.0;
				String net = "";

				if (netType.equalsIgnoreCase("Dynamic_HybBN_4")) {
					net = (new Dynamic_HybBN_4_two_states()).getBN(nodeNum);
				} else if (netType.equalsIgnoreCase("Dynamic_HybBN_5")) {
					net = (new Dynamic_HybBN_5()).getBN(nodeNum);
				}

				else if (netType.equalsIgnoreCase("Dynamic_HybBN_4_2")) {
					net = (new Dynamic_HybBN_4_2()).getBN(nodeNum);
				}

				String evs = "";
				// Unlike the timing methods, evidence here includes O(nodeNum). nodeNum 1 gives
				// just "defineEvidence( O1, 2 );".
				for (int j = 1; j < nodeNum + 1; j++) {
					evs += "defineEvidence( O" + j + ", 2 );";
				}
				System.gc();
				CPSCompilerMain cpsCompiler = new CPSCompilerMain();

				cpsCompiler.InitCompiler();

				// JT is compiled first on this compiler. Every kl_test.run call below passes "JT"
				// as its first engine name.
				cpsCompiler.compile(net + evs + "run(JT);");
				System.gc();
				// Dynamic_HybBN_4 gets plain DMP for nodeNum 1 to 4, Dynamic_HybBN_5 for 1 and 2,
				// and Dynamic_HybBN_4_2 only for 1.
				if ((nodeNum < limit_dmp_poly && netType.equalsIgnoreCase("Dynamic_HybBN_4"))
						||(nodeNum < limit_dmp_looped && netType.equalsIgnoreCase("Dynamic_HybBN_5"))
						||(nodeNum < limit_dmp_special && netType.equalsIgnoreCase("Dynamic_HybBN_4_2"))) {
					cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", 0));");
					d_JT_DMP = kl_test.run("JT", "DMP");
				}
				System.gc();
				// Each compile passes the full network and evidence text again, followed by the
				// next run command.
				cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");
				hmlp.rs.cps.datastructure.EDB.This().get("ROOT.ENGINES.DMP");

				d_JT_DMP_GRD = kl_test.run("JT", "DMP");
				System.gc();
				// LW is run with 2000 samples here. The timing methods use 10000 or 1000.
				cpsCompiler.compile(net + evs + "run(LW, 2000);");
				hmlp.rs.cps.datastructure.EDB.This().get("ROOT.ENGINES.LW");

				d_JT_LW = kl_test.run("JT", "LW");

				// Row columns are network type, size, then the three comparison values.
				// listAccuracies spans all types and is printed whole each pass.
				listAccuracies.add(netType+"\t"+nodeNum + "\t" + d_JT_DMP + "\t" + d_JT_DMP_GRD + "\t" + d_JT_LW + "\t");

				System.out.println("d_JT_DMP" + "\t" + "d_JT_DMP_GRD" + "\t" + "d_JT_LW" + "\t" + "Iteration Count");
				for (int i = 0; i < listAccuracies.size(); i++) {
					System.out.println(listAccuracies.get(i));
				}

			}

	}

	/**
	 * Holds the network at 20 nodes and varies the DMP reduction argument from 1 to 10 for each of
	 * three network types, recording time, memory and the DMP counters.
	 */
	public void run_over_NumberofGMMReduction() {
		List<Long> listTime = new ArrayList<Long>();
		List<Double> listIterationCount = new ArrayList<Double>();
		List<Double> listHighestNumberOfGMMComponent = new ArrayList<Double>();
		List<Long> listMemoryMB = new ArrayList<Long>();

		// Here size bounds gmmReducedNumber, not the node count. nodeNum is fixed, so every run
		// uses the same network.
		int size = 10;
		int nodeNum = 20;
		int iter = 10;

		String typeAlg = "DMP-GRD";

		ArrayList<String> netTypes = new ArrayList<String>();

	  netTypes.add("Dynamic_HybBN_4_2");
		netTypes.add("Dynamic_HybBN_4");
		netTypes.add("Dynamic_HybBN_5");
		// The lists are cleared per network type, so row (i + 1) is gmmReducedNumber within that
		// type.
		for( String typeNetwork : netTypes) {
		listTime.clear();
		listIterationCount.clear();
		listHighestNumberOfGMMComponent.clear();
		listMemoryMB.clear();
		for (int gmmReducedNumber = 1; gmmReducedNumber <  size+ 1; gmmReducedNumber++) {

			System.out
					.println("###################################################################################");
			System.out.println(typeNetwork+"\t" + nodeNum);
			System.out
					.println("###################################################################################");
			System.gc();
			Runtime rt = Runtime.getRuntime();

			long timeTotal = System.nanoTime();

			CPSCompilerMain cpsCompiler = new CPSCompilerMain();

			cpsCompiler.InitCompiler();
			String net = "";

			if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4")) {
				net = (new Dynamic_HybBN_4_two_states()).getBN(nodeNum);
			} else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_5")) {
				net = (new Dynamic_HybBN_5()).getBN(nodeNum);
			}

			else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_4_2")) {
				net = (new Dynamic_HybBN_4_2()).getBN(nodeNum);
			}
			String evs = "";
			// With nodeNum 20, evidence covers O1 to O19.
			for (int j = 1; j < nodeNum; j++) {
				evs += "defineEvidence( O" + j + ", 2 );";
			}

			if (typeAlg.equalsIgnoreCase("JT")) {

				cpsCompiler.compile(net + evs + "run(JT);");
			} else if (typeAlg.equalsIgnoreCase("DMP")) {

				cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", 0));");
				hmlp.rs.cps.datastructure.EDBUnit dmp = hmlp.rs.cps.datastructure.EDB.This().get("ROOT.ENGINES.DMP");
				Double iterationCount = dmp.get("IterationCount").getDataByDouble();
				Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
				listIterationCount.add(iterationCount);
				listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
			} else if (typeAlg.equalsIgnoreCase("DMP-GRD")) {

				// With iter 10 and gmmReducedNumber 3 this appends "run(DMP, arg(10, 3));".
				cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");
				hmlp.rs.cps.datastructure.EDBUnit dmp = hmlp.rs.cps.datastructure.EDB.This().get("ROOT.ENGINES.DMP");
				Double iterationCount = dmp.get("IterationCount").getDataByDouble();
				Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
				listIterationCount.add(iterationCount);
				listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
			} else if (typeAlg.equalsIgnoreCase("LW")) {

				cpsCompiler.compile(net + evs + "run(LW, 1000);");
			}

			Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timeTotal);
			listTime.add(t);

			Long usedMB = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;
			listMemoryMB.add(usedMB);

			System.out.println("N for Nodes" + "\t" + "Time" + "\t" + "memory usage" + "\t" + "Iteration Count" + "\t"
					+ "highestNumberOfGMMComponent");
			for (int i = 0; i < listTime.size(); i++) {
				if (!listIterationCount.isEmpty())
					System.out.println(typeNetwork+"\t"+(i + 1) + "\t" + listTime.get(i) + "\t" + listMemoryMB.get(i) + "\t"
							+ listIterationCount.get(i) + "\t" + listHighestNumberOfGMMComponent.get(i));
				else
					System.out.println(typeNetwork+"\t"+(i + 1) + "\t" + listTime.get(i) + "\t" + listMemoryMB.get(i));
			}

		}

		}}



		/**
		 * For one 7-node network, runs JT once and then, for each reduction argument from 1 to 50,
		 * DMP and LW. It records both comparison values against JT together with the DMP counters.
		 */
		public void run_accuracy_over_NumberofGMMReduction() {

			List<String> listAccuracies = new ArrayList<String>();

			int gmmRSize = 50;
			int nodeNum = 7;
			int iter = 30;

			ArrayList<String> netTypes = new ArrayList<String>();

			netTypes.add("Dynamic_HybBN_7");

			KL_test_for_two_networks kl_test = new KL_test_for_two_networks();
			for (String netType : netTypes) {


					System.out.println(
							"###################################################################################");
					System.out.println(netType+"\t" + nodeNum);
					System.out.println(
							"###################################################################################");
					Double d_JT_DMP_GRD = -1.0;
					Double d_JT_LW_GRD = -1.0;
					String net = "";
					String evs = "";
					// Only Dynamic_HybBN_7 is in netTypes, so only its branch runs. Its evidence
					// is a single statement setting Y1 to 200. A name matching no branch leaves
					// both net and evs empty.
					if (netType.equalsIgnoreCase("Dynamic_HybBN_6")) {
						net = (new Dynamic_HybBN_6()).getBN(nodeNum);
						evs += "defineEvidence( X1, " + 200 + " );";
					}

					else if (netType.equalsIgnoreCase("Dynamic_HybBN_7")) {
						net = (new Dynamic_HybBN_7()).getBN(nodeNum);
						evs += "defineEvidence( Y1, " + 200 + " );";


					}

					else if (netType.equalsIgnoreCase("Dynamic_HybBN_7_Dense")) {
						net = (new Dynamic_HybBN_7_Dense()).getBN(nodeNum);
						evs += "defineEvidence( Y1, " + 200 + " );";

					}




					System.gc();
					CPSCompilerMain cpsCompiler = new CPSCompilerMain();

					cpsCompiler.InitCompiler();

					// JT runs once, before the loop. Every comparison inside the loop pairs its
					// DMP or LW run with this single JT run.
					cpsCompiler.compile(net + evs + "run(JT);");

					// The loop bound gmmRSize + 1 gives reduction arguments 1 to 50, which is 50
					// DMP runs and 50 LW runs on the same compiler.
					for (int gmmReducedNumber = 1; gmmReducedNumber < gmmRSize + 1; gmmReducedNumber++) {

						System.gc();
						cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");
						hmlp.rs.cps.datastructure.EDB.This().get("ROOT.ENGINES.DMP");


						 cpsCompiler.compile(net + evs + "run(LW, 1000);");


						// Both comparisons are taken after the DMP and LW compiles of this pass.
						d_JT_DMP_GRD = kl_test.run("JT", "DMP");
						d_JT_LW_GRD = kl_test.run("JT", "LW");




						// The counters are read through full dotted paths under ROOT.ENGINES.DMP,
						// after the LW compile of this pass.
						Double iterationCount = hmlp.rs.cps.datastructure.EDB.This()
								.get("ROOT.ENGINES.DMP.IterationCount").getDataByDouble();
						Double highestNumberOfGMMComponent = hmlp.rs.cps.datastructure.EDB.This()
								.get("ROOT.ENGINES.DMP.highestNumberOfGMMComponent").getDataByDouble();

						// Row columns are type, reduction argument, DMP comparison, iteration
						// count, highest component count and LW comparison.
						listAccuracies.add(netType+"\t"+ gmmReducedNumber + "\t" + d_JT_DMP_GRD +"\t" +iterationCount + "\t"
								+ highestNumberOfGMMComponent +"\t" + d_JT_LW_GRD + "\t");

						System.out.println("gmmReducedNumber"+"\t"+ "d_JT_DMP_GRD" + "\t" + "iterationCount" + "\t" + "highestNumberOfGMMComponent"+"\t"+"d_JT_LW_GRD");
						for (int i = 0; i < listAccuracies.size(); i++) {
							System.out.println(listAccuracies.get(i));
						}
					}

				}

		}

	/**
	 * For a 7-node network with iter 5, varies the DMP reduction argument from 1 to 20. It records
	 * the comparison with JT, the DMP counters, and the time and memory of each DMP compile.
	 */
	public void NumberOfGMMReduction_VS_NumberOf_Iteration() {

		List<String> listAccuracies = new ArrayList<String>();

		int gmmRSize = 20;
		int nodeNum = 7;
		int iter = 5;

		ArrayList<String> netTypes = new ArrayList<String>();

		netTypes.add("Dynamic_HybBN_7");


		KL_test_for_two_networks kl_test = new KL_test_for_two_networks();

		for (String netType : netTypes) {
			System.out.println(
					"###################################################################################");
			System.out.println(netType+"\t" + nodeNum);
			System.out.println(
					"###################################################################################");
			Double d_JT_DMP_GRD = -1.0;

			String net = "";

			String evs = "";
			if (netType.equalsIgnoreCase("Dynamic_HybBN_6")) {
				net = (new Dynamic_HybBN_6()).getBN(nodeNum);
				evs += "defineEvidence( X1, " + 200 + " );";
			}

			else if (netType.equalsIgnoreCase("Dynamic_HybBN_7")) {
				net = (new Dynamic_HybBN_7()).getBN(nodeNum);
				evs += "defineEvidence( Y1, " + 200 + " );";
			}

			System.gc();
			CPSCompilerMain cpsCompiler = new CPSCompilerMain();

			cpsCompiler.InitCompiler();

			// JT runs once before the loop, and every kl_test.run call below is made against it.
			cpsCompiler.compile(net + evs + "run(JT);");

			for (int gmmReducedNumber = 1; gmmReducedNumber < gmmRSize + 1; gmmReducedNumber++) {

				System.gc();

				Runtime rt = Runtime.getRuntime();

				// Unlike the other timing methods, the timer spans only the DMP compile, since the
				// compiler and JT run were set up before the loop.
				long timeTotal = System.nanoTime();

				cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");

				Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timeTotal);

				// Memory is sampled right after the DMP compile, before the comparison and EDB
				// reads add allocations.
				Long usedMB = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;

				d_JT_DMP_GRD = kl_test.run("JT", "DMP");

				Double iterationCount = hmlp.rs.cps.datastructure.EDB.This()
						.get("ROOT.ENGINES.DMP.IterationCount").getDataByDouble();

				Double highestNumberOfGMMComponent = hmlp.rs.cps.datastructure.EDB.This()
						.get("ROOT.ENGINES.DMP.highestNumberOfGMMComponent").getDataByDouble();

				// Row columns are type, reduction argument, comparison value, iteration count,
				// highest component count, milliseconds and megabytes.
				listAccuracies.add(netType+"\t"+ gmmReducedNumber + "\t" + d_JT_DMP_GRD + "\t" + iterationCount + "\t"
						+ highestNumberOfGMMComponent + "\t" + t + "\t" + usedMB + "\t");

				System.out.println("netType"+"\t"+"gmmReducedNumber" + "\t" + "d_JT_DMP_GRD" + "\t" + "iterationCount" + "\t"
						+ "highestNumberOfGMMComponent" + "\t" + "time "+"\t" + "usedMB"+"\t");
				for (int i = 0; i < listAccuracies.size(); i++) {
					System.out.println(listAccuracies.get(i));
				}

			}

		}

	}



	/**
	 * Runs DMP with reduction argument 4 and 100 iterations on Dynamic_HybBN_7 for sizes 1 to 10.
	 * It records time, memory and how many GMM components the engine reports.
	 */
	public void NumberOfNodes_VS_NumberOfComponentsInGMM() {
		List<Long> listTime = new ArrayList<Long>();
		List<Double> listIterationCount = new ArrayList<Double>();
		List<Double> listHighestNumberOfGMMComponent = new ArrayList<Double>();
		List<Long> listMemoryMB = new ArrayList<Long>();

		int size = 10;
		int iter = 100;
		int gmmReducedNumber = 4;

		String typeAlg = "DMP-GRD";

		ArrayList<String> netTypes = new ArrayList<String>();
		netTypes.add("Dynamic_HybBN_7");
		for (String typeNetwork : netTypes)
			for (int nodeNum = 1; nodeNum < size + 1; nodeNum++) {

				System.out
						.println("###################################################################################");
				System.out.println(typeNetwork + "\t" + nodeNum);
				System.out.println(
						"###################################################################################");
				System.gc();
				Runtime rt = Runtime.getRuntime();

				long timeTotal = System.nanoTime();

				CPSCompilerMain cpsCompiler = new CPSCompilerMain();

				cpsCompiler.InitCompiler();
				String net = "";
				String evs = "";

				// Linear variants set their single evidence node to 200. The two nonlinear
				// variants set it to 1.
				if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_6")) {
					net = (new Dynamic_HybBN_6()).getBN(nodeNum);
					evs += "defineEvidence( X1, " + 200 + " );";
				}

				else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_7")) {
					net = (new Dynamic_HybBN_7()).getBN(nodeNum);
					evs += "defineEvidence( Y1, " + 200 + " );";
				} else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_6_nonlinear")) {
					net = (new Dynamic_HybBN_6_nonlinear()).getBN(nodeNum);
					evs += "defineEvidence( X1, " + 1 + " );";
				} else if (typeNetwork.equalsIgnoreCase("Dynamic_HybBN_7_nonlinear")) {
					net = (new Dynamic_HybBN_7_nonlinear()).getBN(nodeNum);
					evs += "defineEvidence( Y1, " + 1 + " );";
				}

				if (typeAlg.equalsIgnoreCase("JT")) {

					cpsCompiler.compile(net + evs + "run(JT);");
				} else if (typeAlg.equalsIgnoreCase("DMP")) {

					cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", 0));");
					hmlp.rs.cps.datastructure.EDBUnit dmp = hmlp.rs.cps.datastructure.EDB.This()
							.get("ROOT.ENGINES.DMP");
					Double iterationCount = dmp.get("IterationCount").getDataByDouble();
					Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
					listIterationCount.add(iterationCount);
					listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
				} else if (typeAlg.equalsIgnoreCase("DMP-GRD")) {

					cpsCompiler.compile(net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));");
					hmlp.rs.cps.datastructure.EDBUnit dmp = hmlp.rs.cps.datastructure.EDB.This()
							.get("ROOT.ENGINES.DMP");
					Double iterationCount = dmp.get("IterationCount").getDataByDouble();
					Double highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
					listIterationCount.add(iterationCount);
					listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
				} else if (typeAlg.equalsIgnoreCase("LW")) {

					cpsCompiler.compile(net + evs + "run(LW, 10000);");
				}

				Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timeTotal);
				listTime.add(t);

				Long usedMB = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;
				listMemoryMB.add(usedMB);

				System.out.println("NetType\tN for Nodes" + "\t" + "Time" + "\t" + "memory usage" + "\t"
						+ "Iteration Count" + "\t" + "highestNumberOfGMMComponent");
				// With one network type and nodeNum starting at 1, the row label i + 1 equals
				// nodeNum here.
				for (int i = 0; i < listTime.size(); i++) {
					if (!listIterationCount.isEmpty())
						System.out.println(typeNetwork + "\t" + (i + 1) + "\t" + listTime.get(i) + "\t"
								+ listMemoryMB.get(i) + "\t" + listIterationCount.get(i) + "\t"
								+ listHighestNumberOfGMMComponent.get(i));
					else
						System.out.println(
								typeNetwork + "\t" + (i + 1) + "\t" + listTime.get(i) + "\t" + listMemoryMB.get(i));
				}

			}

	}

	/**
	 * Runs only the reduction-argument experiment; the other experiment methods are not called.
	 */
	public static void main(String[] args) {
		OperationTime_Test_9_26_2015 t = new OperationTime_Test_9_26_2015();

		t.NumberOfGMMReduction_VS_NumberOf_Iteration();

	}

}
