/*
 * Runs timing and accuracy experiments that compare a DMP inference engine against a JT reference
 * result, and against LW sampling, on several generated hybrid networks, then appends the
 * measurements to CSV files. Each experiment builds a network script, compiles it with a
 * CPSCompilerMain together with evidence and a run command, and reads the results back from the
 * shared EDB singleton. The error for a run is kl_test.run("JT", "DMP") or kl_test.run("JT",
 * "LW"). For that reason JT must be compiled on the same evidence before the compared engine, and
 * the EDB values must be read before the next compile replaces them. Results are grouped per
 * setting in SortableValueMap instances, and means and quantiles are written through writeCSV,
 * which rewrites the whole file for every row.
 */
package AlviVik;

import PriveRel.Dynamic_HybBN_7_Loopy;
import PriveRel.Dynamic_HybBN_7_Poly;
import PriveRel.Dynamic_HybBN_7_Poly_only_one;
import PriveRel.Dynamic_HybBN_8_Loopy;
import PriveRel.Dynamic_HybBN_8_Loopy_many_cycles;
import PriveRel.Dynamic_HybBN_8_Poly;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.CSVWriter;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.TempMathFunctions;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.cps.datastructure.SortableValueMap;

import java.awt.Toolkit;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class OperationTime_Test_11_19_2015 {
	/**
	 * A key that pairs a maxGMR value with a maxIter value for the error and time maps. It does
	 * not override equals or hashCode, so get_GMR_Iter finds stored keys by comparing fields
	 * through compareTo.
	 */
	public class GMR_Iter implements Comparable<GMR_Iter> {
		Integer maxGMR = 0;
		Integer maxIter = 0;

		public GMR_Iter(int g, int i) {
			maxGMR = g;
			maxIter = i;
		}

		/**
		 * Only the result 0 has meaning here, and it signals that both fields are equal. Every
		 * other pair gets -1, so this acts as an equality test and not as an ordering.
		 */
		public int compareTo(GMR_Iter o) {
			if (Objects.equals(maxGMR, o.maxGMR) && Objects.equals(maxIter, o.maxIter)) {
				return 0;
			}
			return -1;
		}

		public String toString() {
			return "maxGMR =\t" + maxGMR + "\tmaxIter =\t" + maxIter;
		}
	}

	/**
	 * Holds the same pair as GMR_Iter, but with the iteration count first. It keys the per-setting
	 * error samples used for the mean and covariance section of the optimal-settings report.
	 */
	class Iter_GMR implements Comparable<Iter_GMR> {
		Integer iter = null;
		Integer gmr = null;

		public Iter_GMR(Integer i, Integer r) {
			iter = i;
			gmr = r;
		}

		/**
		 * The return values are reversed from GMR_Iter: 1 means both fields match and 0 means they
		 * differ. get_Iter_GMR tests for 1.
		 */
		public int compareTo(Iter_GMR o) {
			if (Objects.equals(o.iter, this.iter) && Objects.equals(o.gmr, this.gmr))
				return 1;
			else
				return 0;
		}
	}

	public OperationTime_Test_11_19_2015() {
		// Calls printSet(false) on the shared EDB instance once, before any experiment in this
		// object compiles a network.
		EDB.This().printSet(false);
	}

	TempMathFunctions tmath = new TempMathFunctions();

	/**
	 * Runs the single-setting accuracy experiment on the four Dynamic_HybBN networks in turn. Each
	 * network gets its own "_single" CSV file.
	 */
	public void B_Accuracy_and_Efficiency_of_HMP_GMR() {
		B_Accuracy_and_Efficiency_of_HMP_GMR("Dynamic_HybBN_7_Poly");
		B_Accuracy_and_Efficiency_of_HMP_GMR("Dynamic_HybBN_7_Loopy");
		B_Accuracy_and_Efficiency_of_HMP_GMR("Dynamic_HybBN_8_Poly");
		B_Accuracy_and_Efficiency_of_HMP_GMR("Dynamic_HybBN_8_Loopy");
	}

	/**
	 * Makes 100 single-pass runs, each with maxGMR 2, maxIter 10000 and a 200000 ms time limit.
	 * Every run draws fresh random evidence because evidences is null. All runs land under the one
	 * key (2, 10000), so optList ends with 100 error values, which are written as one CSV row.
	 */
	public void B_Accuracy_and_Efficiency_of_HMP_GMR(String netType) {
		ArrayList<Double> optList = new ArrayList<Double>();
		String fileName = "_single";
		int iterSize = 4;
		int gmmRSize = 4;
		int maxTime = 200000;
		int samples = 100;

		SortableValueMap<GMR_Iter, SortableValueMap<Integer, Double>> mapErrors = new SortableValueMap<GMR_Iter, SortableValueMap<Integer, Double>>();
		SortableValueMap<GMR_Iter, SortableValueMap<Integer, Long>> mapTimes = new SortableValueMap<GMR_Iter, SortableValueMap<Integer, Long>>();

		for (int i = 0; i < samples; i++) {
			// Each call also writes a header row and a per-run data row to the same file before
			// the summary row is added.
			NumberOfGMMReduction_VS_NumberOf_Iteration(netType, fileName, gmmRSize, iterSize, maxTime, mapErrors,
					mapTimes, null, null);
		}
		// Errors are flattened in map order into one list. No per-key grouping survives in the
		// output row.
		for (SortableValueMap<Integer, Double> errors : mapErrors.values())
			optList.addAll(errors.values());
		System.out.println(optList.toString());
		writeCSV(netType + fileName, optList);
		Toolkit.getDefaultToolkit().beep();
	}

	/**
	 * Looks for the stored key whose fields equal (gmr, iter) by building a probe and scanning
	 * every key. It returns the stored instance, or null when none matches. The caller then uses
	 * that same instance with mapErrors.get and mapTimes.get.
	 */
	public GMR_Iter get_GMR_Iter(SortableValueMap<GMR_Iter, SortableValueMap<Integer, Double>> mapErrors, int gmr,
			int iter) {
		GMR_Iter key = new GMR_Iter(gmr, iter);
		for (GMR_Iter k : mapErrors.keySet()) {
			if (key.compareTo(k) == 0)
				return k;
		}
		return null;
	}

	/**
	 * Sweeps maxGMR 1..10 against maxIter 1..10 with a 3000 ms limit and 50 samples. That comes to
	 * 5000 DMP runs for each of the four networks.
	 */
	public void Finding_Optimal_Settings_MaxGMR_and_MaxIter_VS_Error() {
		int sampleSize = 50;
		int iterSize = 10;
		int gmmRSize = 10;
		int maxTime = 3000;
		Finding_Optimal_Settings_MaxGMR_and_MaxIter_VS_Error("Dynamic_HybBN_7_Poly", sampleSize, iterSize, gmmRSize,
				maxTime);
		Finding_Optimal_Settings_MaxGMR_and_MaxIter_VS_Error("Dynamic_HybBN_7_Loopy", sampleSize, iterSize, gmmRSize,
				maxTime);
		Finding_Optimal_Settings_MaxGMR_and_MaxIter_VS_Error("Dynamic_HybBN_8_Poly", sampleSize, iterSize, gmmRSize,
				maxTime);
		Finding_Optimal_Settings_MaxGMR_and_MaxIter_VS_Error("Dynamic_HybBN_8_Loopy", sampleSize, iterSize, gmmRSize,
				maxTime);
		System.out.println("MaxGMR_and_MaxIter_VS_Error Completed!");
	}

	/**
	 * A linear scan that returns the stored Iter_GMR whose iter and gmr both equal those of o, or
	 * null. Matching relies on compareTo returning 1 for equal fields.
	 */
	public Iter_GMR get_Iter_GMR(Iter_GMR o,
			SortableValueMap<Iter_GMR, SortableValueMap<Integer, Double>> mapACCs) {
		for (Iter_GMR ig : mapACCs.keySet()) {
			if (ig.compareTo(o) == 1)
				return ig;
		}
		return null;
	}

	/**
	 * Collects sampleSize error samples for each (gmr, iter) setting, then appends two summary
	 * sections to the same CSV file. The first section has the mean and four quantiles of the
	 * error per setting. The second has the mean and covariance_value per setting from mapACCs.
	 */
	public void Finding_Optimal_Settings_MaxGMR_and_MaxIter_VS_Error(String netType, int sampleSize, int iterSize,
			int gmmRSize, int maxTime) {

		// mapErrors and mapTimes share key instances, while mapACCs stores the same error values
		// under Iter_GMR keys.
		SortableValueMap<GMR_Iter, SortableValueMap<Integer, Double>> mapErrors = new SortableValueMap<GMR_Iter, SortableValueMap<Integer, Double>>();
		SortableValueMap<GMR_Iter, SortableValueMap<Integer, Long>> mapTimes = new SortableValueMap<GMR_Iter, SortableValueMap<Integer, Long>>();
		SortableValueMap<Iter_GMR, SortableValueMap<Integer, Double>> mapACCs = new SortableValueMap<Iter_GMR, SortableValueMap<Integer, Double>>();

		String file_name = "Finding_Optimal4";
		// After the loop, each key holds sampleSize values at indices 0..sampleSize-1, because
		// every pass adds one value per setting.
		for (int i = 0; i < sampleSize; i++) {
			NumberOfGMMReduction_VS_NumberOf_Iteration(netType, file_name, gmmRSize, iterSize, maxTime, mapErrors,
					mapTimes, mapACCs, null);
		}

		ArrayList<ArrayList<String>> quantileList = new ArrayList<ArrayList<String>>();
		for (GMR_Iter key : mapErrors.keySet()) {
			SortableValueMap<Integer, Double> errs = mapErrors.get(key);
			SortableValueMap<Integer, Long> times = mapTimes.get(key);
			ArrayList<String> quantiles = new ArrayList<String>();
			quantiles.add(key.maxGMR.toString());
			quantiles.add(key.maxIter.toString());
			// The column order matches the header written below: mean, then quantile 0.025, then
			// 0.0 under "Minimum", then 1.0 under "Maximum", then 0.975.
			quantiles.add(errs.mean_value().toString());
			quantiles.add(errs.quantile_value(0.025).toString());
			quantiles.add(errs.quantile_value(0.0).toString());
			quantiles.add(errs.quantile_value(1.0).toString());
			quantiles.add(errs.quantile_value(0.975).toString());
			quantileList.add(quantiles);
		}
		writeCSV(netType + file_name, "GMR#", "Iter#", "Average", "0.025", "Minimum", "Maximum", "0.975");
		for (ArrayList<String> quantiles : quantileList) {
			writeCSV2(netType + file_name, quantiles);
		}

		// covariance_value
		writeCSV(netType + file_name, "GMR#", "Iter#", "acc mean", "acc covariance_value");
		// The row lists gmr before iter to match the header, even though Iter_GMR stores iter
		// first.
		for (Iter_GMR ig : mapACCs.keySet()) {
			SortableValueMap<Integer, Double> acc = mapACCs.get(ig);
			writeCSV(netType + file_name, ig.gmr.toString(), ig.iter.toString(), acc.mean_value().toString(),
					acc.covariance_value().toString());
		}
	}

	/**
	 * mapErrors and mapTimes must be non-null and are filled in place across calls. mapACCs may be
	 * null, and is then skipped. When evidences is null, random evidence is drawn from an LW run.
	 * With file_name "_single", the nested sweep collapses to one pass. Otherwise it covers iter
	 * 1..iterSize by gmmReducedNumber 1..gmmRSize.
	 */
	public void NumberOfGMMReduction_VS_NumberOf_Iteration(String netType, String file_name, int gmmRSize, int iterSize,
			int maxtime, SortableValueMap<GMR_Iter, SortableValueMap<Integer, Double>> mapErrors,
			SortableValueMap<GMR_Iter, SortableValueMap<Integer, Long>> mapTimes,
			SortableValueMap<Iter_GMR, SortableValueMap<Integer, Double>> mapACCs, String evidences) {
		// this method evaluates the convergence behaviors of DMP with different
		// numbers of iterations and numbers of kept components.

		ArrayList<String> listResultsForPrint = new ArrayList<String>();
		// The node count passed to getBN is fixed at 7 for every network type.
		int nodeNum = 7;
		KL_test_for_two_networks kl_test = new KL_test_for_two_networks();
		System.out.println("###################################################################################");
		System.out.println(netType + "\t" + nodeNum);
		System.out.println("###################################################################################");
		// Ensures the CSV file exists, because writeCSV reads the file before it appends.
		createCSV(netType + file_name);
		String net = "";
		// An unmatched netType leaves net empty, so only the run commands get compiled.
		if (netType.equalsIgnoreCase("Dynamic_HybBN_8_Loopy"))
			net = new Dynamic_HybBN_8_Loopy().getBN(nodeNum);
		else if (netType.equalsIgnoreCase("Dynamic_HybBN_8_Poly"))
			net = new Dynamic_HybBN_8_Poly().getBN(nodeNum);
		else if (netType.equalsIgnoreCase("Dynamic_HybBN_7_Poly"))
			net = new Dynamic_HybBN_7_Poly().getBN(nodeNum);
		else if (netType.equalsIgnoreCase("Dynamic_HybBN_7_Loopy"))
			net = new Dynamic_HybBN_7_Loopy().getBN(nodeNum);

		System.gc();
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		// Runs LW once with arg(1, 1) on the fresh compiler. When evidence is drawn below,
		// getEvidencesByUsingLWAlgorithm compiles this again and reads the node beliefs it leaves
		// behind.
		cpsCompiler.compile(net + "run(LW, arg(1, 1));");

		String evs = "";
		if (evidences != null) {
			evs = evidences;
		} else {
			evs = getEvidencesByUsingLWAlgorithm(cpsCompiler, net, nodeNum, null);
		}
		// The JT result compiled here is the reference that every DMP run in the loop is measured
		// against. It must stay the latest JT result in the EDB for the whole loop.
		cpsCompiler.compile(net + evs + "run(JT);");
		writeCSV(netType + file_name, "netType", "gmmReducedNumber", "iterationCount", "d_JT_DMP_GRD", "time",
				"highestNumberOfGMMComponent", "usedMB", evs);
		Integer iter, gmmReducedNumber;
		// iter and gmmReducedNumber are Integer objects so that they can be passed straight to the
		// lookups and toString calls below.
		for (iter = 1; iter <= iterSize; iter++)
			for (gmmReducedNumber = 1; gmmReducedNumber <= gmmRSize; gmmReducedNumber++) {

				// single run with fixed settings; the loops end after this pass
				if (file_name.equalsIgnoreCase("_single")) {
					// Worked example: inside the first pass, the sizes become 0 and the values
					// become gmmReducedNumber 2 and iter 10000. The inner increment then gives 3 >
					// 0 and the outer gives 10001 > 0, so exactly one DMP run happens, with maxGMR
					// 2 and maxIter 10000.
					iterSize = 0;
					gmmRSize = 0;
					gmmReducedNumber = 2;
					{
						iter = 10000;
					}
				}

				System.gc();
				Runtime rt = Runtime.getRuntime();

				// The timed span covers both the compile and the run of the DMP script.
				long timeTotal = System.nanoTime();
				// DMP
				cpsCompiler.compile(net + evs + "run(DMP, maxTime(" + maxtime + "), maxIter(" + iter + "), maxGMR("
						+ gmmReducedNumber + ") );");
				Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timeTotal);

				// Heap in use after the run, in whole megabytes by integer division. For example,
				// 52,428,800 bytes gives 50.
				Long usedMB = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;

				// Compares the latest JT and DMP results in the EDB. It must run before the next
				// compile replaces them.
				Double d_JT_DMP_GRD = kl_test.run("JT", "DMP");
				Double iterationCount = EDB.This().get("ROOT.ENGINES.DMP.IterationCount").getDataByDouble();
				Double highestNumberOfGMMComponent = EDB.This().get("ROOT.ENGINES.DMP.highestNumberOfGMMComponent")
						.getDataByDouble();
				Boolean computeDifficultyBreaker = EDB.This().get("ROOT.ENGINES.DMP.computeDifficultyBreaker")
						.getDataByBoolean();

				// The first sample for a setting creates one GMR_Iter key and puts it into both
				// maps. Later samples find it through mapErrors alone, so mapTimes must hold every
				// key that mapErrors holds.
				GMR_Iter key_GMR_Iter = get_GMR_Iter(mapErrors, gmmReducedNumber, iter);
				if (key_GMR_Iter != null) {
					SortableValueMap<Integer, Double> errs = mapErrors.get(key_GMR_Iter);
					// size() is used as the next index, which appends: a map holding 0..4 gets
					// index 5.
					errs.put(errs.size(), d_JT_DMP_GRD);
					SortableValueMap<Integer, Long> times = mapTimes.get(key_GMR_Iter);
					times.put(times.size(), t);
				} else {
					key_GMR_Iter = new GMR_Iter(gmmReducedNumber, iter);
					SortableValueMap<Integer, Double> errs = new SortableValueMap<Integer, Double>();
					errs.put(errs.size(), d_JT_DMP_GRD);
					mapErrors.put(key_GMR_Iter, errs);
					SortableValueMap<Integer, Long> times = new SortableValueMap<Integer, Long>();
					times.put(times.size(), t);
					mapTimes.put(key_GMR_Iter, times);
				}

				// This list grows with every pass and is printed in full each time, so earlier
				// rows are repeated.
				listResultsForPrint.add(netType + "\t" + gmmReducedNumber + "\t" + iterationCount + "\t"
						+ d_JT_DMP_GRD + "\t" + t + "\t" + highestNumberOfGMMComponent + "\t" + usedMB + "\t"
						+ computeDifficultyBreaker);
				String title = "netType\tgmmReducedNumber\titerationCount\td_JT_DMP_GRD\ttime "
						+ "\thighestNumberOfGMMComponent\tusedMB\t" + evs + "\t" + computeDifficultyBreaker;
				System.out.println(title);

				// The time check comes first and the breaker check second, so a diverged run is
				// labelled Diverged even if it also hit the limit. Example: with maxtime 3000, t =
				// 3200 and the breaker false, the label is Oscillated.
				String reasoningState = "Converged";
				if (t >= maxtime)
					reasoningState = "Oscillated";
				if (computeDifficultyBreaker.toString().equalsIgnoreCase("TRUE"))
					reasoningState = "Diverged";

				writeCSV(netType + file_name, netType, gmmReducedNumber.toString(), iterationCount.toString(),
						d_JT_DMP_GRD.toString(), t.toString(), highestNumberOfGMMComponent.toString(), usedMB.toString(),
						computeDifficultyBreaker.toString(), reasoningState);

				for (int i = 0; i < listResultsForPrint.size(); i++) {
					System.out.println(listResultsForPrint.get(i));
				}

				// Stores the same error under an Iter_GMR key, found by field match or created
				// new. This feeds the mean and covariance section.
				if (mapACCs != null) {
					Iter_GMR temp_ig = new Iter_GMR(iter, gmmReducedNumber);
					Iter_GMR ig = get_Iter_GMR(temp_ig, mapACCs);
					if (ig != null) {
						SortableValueMap<Integer, Double> acc = mapACCs.get(ig);
						acc.put(acc.size(), d_JT_DMP_GRD);
					} else {
						SortableValueMap<Integer, Double> acc = new SortableValueMap<Integer, Double>();
						acc.put(acc.size(), d_JT_DMP_GRD);
						mapACCs.put(temp_ig, acc);
					}
				}
			}
		System.out.println("Completed!");
	}

	/**
	 * Opens the file in append mode and closes it at once. This creates a missing file without
	 * truncating an existing one. An IOException is only printed.
	 */
	public void createCSV(String file) {
		try {
			CSVWriter writer1 = new CSVWriter(new FileWriter(file + ".csv", true));
			writer1.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Converts each Double with toString and writes the values as one row. The list must not
	 * contain null.
	 */
	public void writeCSV(String file, ArrayList<Double> listD) {
		String[] listS = new String[listD.size()];
		int i = 0;
		for (Double d : listD) {
			listS[i++] = d.toString();
		}
		writeCSV(file, listS);
	}

	/**
	 * Copies the strings into an array so that they can be written as one row through the varargs
	 * writeCSV.
	 */
	public void writeCSV2(String file, ArrayList<String> listD) {
		String[] listS = new String[listD.size()];
		int i = 0;
		for (String s : listD) {
			listS[i++] = s;
		}
		writeCSV(file, listS);
	}

	/**
	 * Appends one row by reading every existing row, adding textList, and rewriting the whole
	 * file. The cost therefore grows with file size. If the file does not exist, FileReader throws
	 * and the row is only reported by the printed stack trace, so createCSV must run first.
	 */
	public void writeCSV(String file, String... textList) {
		try {
			CSVReader reader = new CSVReader(new FileReader(file + ".csv"));
			List<String[]> allElements = reader.readAll();
			allElements.add(textList);
			// Opening this FileWriter without append truncates the file, so all rows must already
			// be held in allElements at this point.
			CSVWriter writer = new CSVWriter(new FileWriter(file + ".csv"));
			for (String[] strList : allElements) {
				writer.writeNext(strList);
			}
			writer.close();
			reader.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Measures how HMP scales on Dynamic_HybBN_7_Loopy with evidence Y1 = 100. It then appends a
	 * header row for the quantile columns to the same scalability file.
	 */
	public void A_Scalability_of_HMP_GMR() {
		String netType = "Dynamic_HybBN_7_Loopy";
		ArrayList<ArrayList<String>> quantileList = new ArrayList<ArrayList<String>>();
		NumberOfNodes_VS_NumberOfComponentsInGMM("HMP", netType, "Y1", "100", quantileList);
		writeCSV(netType + "_Scalability", "Average", "0.025", "Minimum", "Maximum", "0.975");
		for (ArrayList<String> quantiles : quantileList) {
			writeCSV2(netType + "_Scalability", quantiles);
		}
	}

	/**
	 * For nodeNum 1..10, builds a fresh compiler and network and runs the chosen algorithm with
	 * evidenceRV set to evidence. It records time, heap use and, for the two DMP variants, the
	 * iteration count and the highest GMM component count. Each step appends one CSV row and
	 * reprints every row so far. An unmatched typeAlg compiles nothing.
	 */
	public void NumberOfNodes_VS_NumberOfComponentsInGMM(String typeAlg, String netTypeName, String evidenceRV,
			String evidence, ArrayList<ArrayList<String>> quantileList) {

		List<Long> listTime = new ArrayList<Long>();
		List<Double> listIterationCount = new ArrayList<Double>();
		List<Double> listHighestNumberOfGMMComponent = new ArrayList<Double>();
		List<Long> listMemoryMB = new ArrayList<Long>();

		// iter is the first run argument for both DMP variants. gmmReducedNumber is the second
		// argument only for "HMP-GMR". "HMP" passes 0 there instead.
		int size = 10;
		int iter = 100;
		int gmmReducedNumber = 4;

		ArrayList<String> netTypes = new ArrayList<String>();
		netTypes.add(netTypeName);
		for (String netType : netTypes) {

			createCSV(netType + "_Scalability");
			writeCSV(netType + "_Scalability", "netType", "typeAlg", "N for Nodes", "Time", "memory usage",
					"Iteration Count", "highNumOfGMR", "evidenceRV", "evidence");

			for (Integer nodeNum = 1; nodeNum < size + 1; nodeNum++) {

				System.out.println("###################################################################################");
				System.out.println(netType + "\t" + nodeNum);
				System.out.println("###################################################################################");
				System.gc();
				Runtime rt = Runtime.getRuntime();

				// Timing starts before the compiler is created, so the reported time includes
				// compiler setup and network generation along with the run.
				long timeTotal = System.nanoTime();

				CPSCompilerMain cpsCompiler = new CPSCompilerMain();
				cpsCompiler.InitCompiler();

				String net = "";
				String evs = "";
				if (netType.equalsIgnoreCase("Dynamic_HybBN_8_Loopy"))
					net = new Dynamic_HybBN_8_Loopy().getBN(nodeNum);
				else if (netType.equalsIgnoreCase("Dynamic_HybBN_8_Poly"))
					net = new Dynamic_HybBN_8_Poly().getBN(nodeNum);
				else if (netType.equalsIgnoreCase("Dynamic_HybBN_7_Poly"))
					net = new Dynamic_HybBN_7_Poly().getBN(nodeNum);
				else if (netType.equalsIgnoreCase("Dynamic_HybBN_7_Loopy"))
					net = new Dynamic_HybBN_7_Loopy().getBN(nodeNum);

				// The evidence value is inserted as text, so evidence must already be a literal
				// the script accepts, such as "100".
				evs += "defineEvidence( " + evidenceRV + ", " + evidence + " );";
				Double iterationCount = 0.0;
				Double highestNumberOfGMMComponent = 0.0;
				// "Hybrid-JT" records no DMP statistics, so the statistic lists stay empty and the
				// reprint below uses the short row format.
				if (typeAlg.equalsIgnoreCase("Hybrid-JT")) {
					net = net + evs + "run(JT);";
					cpsCompiler.compile(net);
				} // HMP
				else if (typeAlg.equalsIgnoreCase("HMP")) {
					net = net + evs + "run(DMP, arg(" + iter + ", 0));";
					cpsCompiler.compile(net);
					EDBUnit dmp = EDB.This().get("ROOT.ENGINES.DMP");
					iterationCount = dmp.get("IterationCount").getDataByDouble();
					highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
					listIterationCount.add(iterationCount);
					listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
				} // HMP_GMR
				else if (typeAlg.equalsIgnoreCase("HMP-GMR")) {
					net = net + evs + "run(DMP, arg(" + iter + ", " + gmmReducedNumber + "));";
					cpsCompiler.compile(net);
					EDBUnit dmp = EDB.This().get("ROOT.ENGINES.DMP");
					iterationCount = dmp.get("IterationCount").getDataByDouble();
					highestNumberOfGMMComponent = dmp.get("highestNumberOfGMMComponent").getDataByDouble();
					listIterationCount.add(iterationCount);
					listHighestNumberOfGMMComponent.add(highestNumberOfGMMComponent);
				}

				// Each step adds exactly one time and one memory value. The DMP branches also add
				// one value to each statistic list, so index i lines up across the lists.
				Long t = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - timeTotal);
				listTime.add(t);

				Long usedMB = (rt.totalMemory() - rt.freeMemory()) / 1024 / 1024;
				listMemoryMB.add(usedMB);

				System.out.println("NetType\tN for Nodes\tTime\tmemory usage\tIteration Count\thighestNumberOfGMMComponent");
				// Row labels are i + 1, which equals nodeNum because the lists start empty and
				// grow by one each step.
				for (int i = 0; i < listTime.size(); i++) {
					if (!listIterationCount.isEmpty()) {
						System.out.println(
								netType + "\t" + (i + 1) + "\t" + listTime.get(i) + "\t" + listMemoryMB.get(i) + "\t"
										+ listIterationCount.get(i) + "\t" + listHighestNumberOfGMMComponent.get(i));
					} else
						System.out.println(netType + "\t" + (i + 1) + "\t" + listTime.get(i) + "\t" + listMemoryMB.get(i));
				}
				writeCSV(netType + "_Scalability", netType, typeAlg, nodeNum.toString(), t.toString(), usedMB.toString(),
						iterationCount.toString(), highestNumberOfGMMComponent.toString(), evidenceRV, evidence);
			}
		}

	}

	/**
	 * Runs LW once with arg(1, 1), picks a random set of evidence variables from Y1..Y7, and
	 * returns one defineEvidence statement per chosen variable. Each statement uses that node's
	 * BEL MU value from the LW result as the observed value. A non-null specialEv replaces the
	 * random choice with that single variable.
	 */
	public String getEvidencesByUsingLWAlgorithm(CPSCompilerMain cpsCompiler, String net, int nodeNum, String specialEv) {
		String evs = "";

		TempMathFunctions tmath = new TempMathFunctions();

		cpsCompiler.compile(net + "run(LW, arg(1, 1));");
		// The number of draws depends on getRandom(nodeNum - 1). Duplicates are dropped below, so
		// the count of distinct variables can be smaller than evSize.
		int evSize = tmath.getRandom(nodeNum - 1) + 1;
		ArrayList<String> listRVs = new ArrayList<String>();
		listRVs.add("Y1");
		listRVs.add("Y2");
		listRVs.add("Y3");
		listRVs.add("Y4");
		listRVs.add("Y5");
		listRVs.add("Y6");
		listRVs.add("Y7");

		ArrayList<String> evRVs = new ArrayList<String>();
		for (int j = 0; j < evSize; j++) {
			// The seven weights are equal, about 1/7 each, so every Y variable is equally likely
			// on each draw.
			String ev = tmath.getRandomResult(listRVs, new Double[] { 0.142857143, 0.142857143, 0.142857143,
					0.142857143, 0.142857143, 0.142857143, 0.142857143, });
			if (!evRVs.contains(ev))
				evRVs.add(ev);
		}
		if (specialEv != null) {
			evRVs.clear();
			evRVs.add(specialEv);
		}

		// Reads the node beliefs that the LW run above left under ROOT.ENGINES.LW.NODES. This must
		// follow that compile.
		EDBUnit nodes = EDB.This().get("ROOT.ENGINES.LW.NODES");
		EDBUnit ISA = nodes.getRel("ISA");
		// Statements follow the key order of the ISA map, not the draw order. The case-insensitive
		// match means a node named "y1" also matches "Y1".
		for (String str : ISA.getMap().keySet()) {
			EDBUnit node = ISA.map.get(str);
			EDBUnit bel = node.get("BEL");
			for (String ev : evRVs) {
				if (str.equalsIgnoreCase(ev)) {
					System.out.println("defineEvidence " + ev + " " + bel.get("MU").getMatrixData());
					evs += "defineEvidence( " + ev + ", " + bel.get("MU").getMatrixData() + ");";
				}
			}
		}

		return evs;
	}

	/**
	 * Runs the three-way comparison on Dynamic_HybBN_8_Loopy.
	 */
	public void DMP_VS_DMP_OS_VS_LW_test() {
		DMP_VS_DMP_OS_VS_LW_test("Dynamic_HybBN_8_Loopy");
	}

	/**
	 * For 101 random evidence cases (i = 0..100), compiles JT as the reference and then runs DMP
	 * with settings chosen per network. LW then runs, bounded by the time DMP used. A second DMP
	 * run follows with fixed settings, maxIter 10 and maxGMR 1. Per-case errors are appended to
	 * the CSV, followed by the mean and quantiles for each method. An unmatched netType leaves net
	 * empty and both settings at 0.
	 */
	public void DMP_VS_DMP_OS_VS_LW_test(String netType) {

		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		String file_name = "_DMP_VS_DMP_OS_VS_LW_Only_One_Y_10";
		createCSV(netType + file_name);
		int nodeNum = 7;
		Integer iter = 0;
		Integer gmmReducedNumber = 0;
		Integer maxtime = 3000;
		Integer sampleSize = 100;

		String net = "";
		if (netType.equalsIgnoreCase("Dynamic_HybBN_7_Poly")) {
			net = new Dynamic_HybBN_7_Poly().getBN(nodeNum);
			gmmReducedNumber = 5;
			iter = 10;
		} else if (netType.equalsIgnoreCase("Dynamic_HybBN_7_Loopy")) {
			net = new Dynamic_HybBN_7_Loopy().getBN(nodeNum);
			gmmReducedNumber = 4;
			iter = 8;
		} else if (netType.equalsIgnoreCase("Dynamic_HybBN_8_Poly")) {
			net = new Dynamic_HybBN_8_Poly().getBN(nodeNum);
			gmmReducedNumber = 6;
			iter = 10;
		} else if (netType.equalsIgnoreCase("Dynamic_HybBN_8_Loopy")) {
			net = new Dynamic_HybBN_8_Loopy().getBN(nodeNum);
			gmmReducedNumber = 1;
			iter = 8;
		} else if (netType.equalsIgnoreCase("Dynamic_HybBN_7_Poly_only_one")) {
			net = new Dynamic_HybBN_7_Poly_only_one().getBN(nodeNum);
			gmmReducedNumber = 1;
			iter = 10;
		} else if (netType.equalsIgnoreCase("Dynamic_HybBN_8_Loopy_many_cycles")) {
			net = new Dynamic_HybBN_8_Loopy_many_cycles().getBN(nodeNum);
			gmmReducedNumber = 1;
			iter = 6;
		}

		SortableValueMap<Integer, Double> mapErrors_DMP_OS = new SortableValueMap<Integer, Double>();
		SortableValueMap<Integer, Double> mapErrors_DMP = new SortableValueMap<Integer, Double>();
		SortableValueMap<Integer, Double> mapErrors_LW = new SortableValueMap<Integer, Double>();
		for (int i = 0; i <= sampleSize; i++) {
			String evs = getEvidencesByUsingLWAlgorithm(cpsCompiler, net, nodeNum, null);
			// JT must be compiled before the engines on the same evidence, because every KL
			// comparison in this case is made against it.
			cpsCompiler.compile(net + evs + "run(JT);");

			long t2 = System.nanoTime();

			// DMP
			cpsCompiler.compile(net + evs + "run(DMP, maxTime(" + maxtime + "), maxIter(" + iter + "), maxGMR("
					+ gmmReducedNumber + ") );");
			Long time_DMP = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t2);

			// LW
			long t1 = System.nanoTime();
			// The second argument is the milliseconds elapsed since the DMP run started, so LW
			// gets roughly the time DMP took. For example, if DMP took 420 ms, the argument is
			// about 420.
			cpsCompiler.compile(net + evs + "run(LW, arg( 100000, "
					+ (TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t2)) + "));");
			Long time_LW = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t1);

			KL_test_for_two_networks kl_test = new KL_test_for_two_networks();

			Double d_JT_DMP_GRD_OS = -1.0;
			Double d_JT_DMP_GRD = -1.0;
			Double d_JT_LW_GRD = -1.0;
			// Both errors are taken here, before the second DMP run below overwrites the DMP
			// results in the EDB.
			d_JT_DMP_GRD_OS = kl_test.run("JT", "DMP");
			d_JT_LW_GRD = kl_test.run("JT", "LW");
			Double iterationCount = EDB.This().get("ROOT.ENGINES.DMP.IterationCount").getDataByDouble();
			Double highestNumberOfGMMComponent = EDB.This().get("ROOT.ENGINES.DMP.highestNumberOfGMMComponent")
					.getDataByDouble();
			Boolean computeDifficultyBreaker = EDB.This().get("ROOT.ENGINES.DMP.computeDifficultyBreaker")
					.getDataByBoolean();
			System.out.println(
					"DMP_OS vs JT: " + d_JT_DMP_GRD_OS + "  time: " + time_DMP + "  iterationCount: " + iterationCount
							+ "  highestNumberOfGMMComponent: " + highestNumberOfGMMComponent
							+ "  computeDifficultyBreaker: " + computeDifficultyBreaker);
			System.out.println("LW vs JT: " + d_JT_LW_GRD + "  time: " + time_LW);

			int iterRandom = 10;
			int gmmReducedNumberRandom = 1;
			// This run replaces ROOT.ENGINES.DMP, so the statistics read after it describe the
			// fixed-setting run, not the tuned one.
			cpsCompiler.compile(net + evs + "run(DMP, maxTime(" + maxtime + "), maxIter(" + iterRandom + "), maxGMR("
					+ gmmReducedNumberRandom + ") );");
			d_JT_DMP_GRD = kl_test.run("JT", "DMP");
			iterationCount = EDB.This().get("ROOT.ENGINES.DMP.IterationCount").getDataByDouble();
			highestNumberOfGMMComponent = EDB.This().get("ROOT.ENGINES.DMP.highestNumberOfGMMComponent")
					.getDataByDouble();
			computeDifficultyBreaker = EDB.This().get("ROOT.ENGINES.DMP.computeDifficultyBreaker").getDataByBoolean();
			System.out.println(
					"DMP vs JT: " + d_JT_DMP_GRD + "  time: " + time_DMP + "  iterationCount: " + iterationCount
							+ "  highestNumberOfGMMComponent: " + highestNumberOfGMMComponent
							+ "  computeDifficultyBreaker: " + computeDifficultyBreaker);

			// Each index i holds one value in all three maps, so the summaries below cover the
			// same 101 cases.
			mapErrors_DMP.put(i, d_JT_DMP_GRD);
			mapErrors_DMP_OS.put(i, d_JT_DMP_GRD_OS);
			mapErrors_LW.put(i, d_JT_LW_GRD);
			writeCSV(netType + file_name, "Case " + i, netType, d_JT_DMP_GRD.toString(), d_JT_DMP_GRD_OS.toString(),
					time_DMP.toString(), d_JT_LW_GRD.toString(), time_LW.toString(), evs);
		}

		// Each method gets a label row and then one row with the mean and the 0.025, 0.0, 1.0 and
		// 0.975 quantiles, in that order.
		writeCSV(netType + file_name, "** DMP **");
		writeCSV(netType + file_name, mapErrors_DMP.mean_value().toString(),
				mapErrors_DMP.quantile_value(0.025).toString(), mapErrors_DMP.quantile_value(0.0).toString(),
				mapErrors_DMP.quantile_value(1.0).toString(), mapErrors_DMP.quantile_value(0.975).toString());
		writeCSV(netType + file_name, "** DMP OS **");
		writeCSV(netType + file_name, mapErrors_DMP_OS.mean_value().toString(),
				mapErrors_DMP_OS.quantile_value(0.025).toString(), mapErrors_DMP_OS.quantile_value(0.0).toString(),
				mapErrors_DMP_OS.quantile_value(1.0).toString(), mapErrors_DMP_OS.quantile_value(0.975).toString());
		writeCSV(netType + file_name, "** LW **");
		writeCSV(netType + file_name, mapErrors_LW.mean_value().toString(),
				mapErrors_LW.quantile_value(0.025).toString(), mapErrors_LW.quantile_value(0.0).toString(),
				mapErrors_LW.quantile_value(1.0).toString(), mapErrors_LW.quantile_value(0.975).toString());
		Toolkit.getDefaultToolkit().beep();
		System.out.println("end");
	}

	/**
	 * Runs the DMP against LW comparison on Dynamic_HybBN_7_Poly.
	 */
	public void DMP_VS_LW_test_one_com() {
		DMP_VS_LW_test_one_com("Dynamic_HybBN_7_Poly");
	}

	/**
	 * Compares DMP, with maxGMR 1 and maxIter 10 for every listed network, against LW on a fixed
	 * evidence set for Y1..Y4, using JT as the reference. The loop runs for i = 0..sampleSize, and
	 * sampleSize is 0, so there is exactly one case. The summary statistics therefore cover a
	 * single value per method.
	 */
	public void DMP_VS_LW_test_one_com(String netType) {
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();

		String file_name = "_DMP_VS_LW_one_com_11";
		createCSV(netType + file_name);
		int nodeNum = 7;
		Integer iter = 0;
		Integer gmmReducedNumber = 0;
		Integer maxtime = 3000;
		Integer sampleSize = 0;

		String net = "";
		if (netType.equalsIgnoreCase("Dynamic_HybBN_7_Poly")) {
			net = new Dynamic_HybBN_7_Poly().getBN(nodeNum);
			gmmReducedNumber = 1;
			iter = 10;
		} else if (netType.equalsIgnoreCase("Dynamic_HybBN_7_Loopy")) {
			net = new Dynamic_HybBN_7_Loopy().getBN(nodeNum);
			gmmReducedNumber = 1;
			iter = 10;
		} else if (netType.equalsIgnoreCase("Dynamic_HybBN_8_Poly")) {
			net = new Dynamic_HybBN_8_Poly().getBN(nodeNum);
			gmmReducedNumber = 1;
			iter = 10;
		} else if (netType.equalsIgnoreCase("Dynamic_HybBN_8_Loopy")) {
			net = new Dynamic_HybBN_8_Loopy().getBN(nodeNum);
			gmmReducedNumber = 1;
			iter = 10;
		}

		SortableValueMap<Integer, Double> mapErrors_DMP = new SortableValueMap<Integer, Double>();
		SortableValueMap<Integer, Double> mapErrors_LW = new SortableValueMap<Integer, Double>();
		for (int i = 0; i <= sampleSize; i++) {

			String evs = "";
			// The evidence is fixed, so every run of this method compares the engines on the same
			// observations.
			evs = "defineEvidence( Y1, 197.30051842102233); defineEvidence( Y2, 620.0176044855208); defineEvidence( Y3, 1395.5465063699996);"
					+ "defineEvidence( Y4, 3024.6046142998634);";
			cpsCompiler.compile(net + evs + "run(JT);");

			long t2 = System.nanoTime();

			// DMP
			cpsCompiler.compile(net + evs + "run(DMP, maxTime(" + maxtime + "), maxIter(" + iter + "), maxGMR("
					+ gmmReducedNumber + ") );");
			Long time_DMP = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t2);

			// LW
			long t1 = System.nanoTime();
			// LW's second argument is the elapsed time since DMP started, minus 90. For example,
			// if DMP took 500 ms, LW receives about 410.
			cpsCompiler.compile(net + evs + "run(LW, arg( 100000, "
					+ (TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t2) - 90) + "));");
			Long time_LW = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t1);

			KL_test_for_two_networks kl_test = new KL_test_for_two_networks();

			Double d_JT_DMP_GRD = -1.0;
			Double d_JT_LW_GRD = -1.0;
			// Both errors are read right after the LW run, while the latest DMP and LW results are
			// still in the EDB.
			d_JT_DMP_GRD = kl_test.run("JT", "DMP");
			d_JT_LW_GRD = kl_test.run("JT", "LW");
			Double iterationCount = EDB.This().get("ROOT.ENGINES.DMP.IterationCount").getDataByDouble();
			Double highestNumberOfGMMComponent = EDB.This().get("ROOT.ENGINES.DMP.highestNumberOfGMMComponent")
					.getDataByDouble();
			Boolean computeDifficultyBreaker = EDB.This().get("ROOT.ENGINES.DMP.computeDifficultyBreaker")
					.getDataByBoolean();
			System.out.println(
					"DMP vs JT: " + d_JT_DMP_GRD + "  time: " + time_DMP + "  iterationCount: " + iterationCount
							+ "  highestNumberOfGMMComponent: " + highestNumberOfGMMComponent
							+ "  computeDifficultyBreaker: " + computeDifficultyBreaker);
			System.out.println("LW vs JT: " + d_JT_LW_GRD + "  time: " + time_LW);

			mapErrors_DMP.put(i, d_JT_DMP_GRD);
			mapErrors_LW.put(i, d_JT_LW_GRD);
			writeCSV(netType + file_name, "Case " + i, netType, time_DMP.toString(), d_JT_DMP_GRD.toString(),
					d_JT_LW_GRD.toString(), time_LW.toString(), evs);
		}

		writeCSV(netType + file_name, "** DMP **");
		writeCSV(netType + file_name, mapErrors_DMP.mean_value().toString(),
				mapErrors_DMP.quantile_value(0.025).toString(), mapErrors_DMP.quantile_value(0.0).toString(),
				mapErrors_DMP.quantile_value(1.0).toString(), mapErrors_DMP.quantile_value(0.975).toString());
		writeCSV(netType + file_name, "** LW **");
		writeCSV(netType + file_name, mapErrors_LW.mean_value().toString(),
				mapErrors_LW.quantile_value(0.025).toString(), mapErrors_LW.quantile_value(0.0).toString(),
				mapErrors_LW.quantile_value(1.0).toString(), mapErrors_LW.quantile_value(0.975).toString());
		Toolkit.getDefaultToolkit().beep();
		System.out.println("end");
	}

	public static void main(String[] args) {
		OperationTime_Test_11_19_2015 t = new OperationTime_Test_11_19_2015();
		// Only the one-component comparison runs. The other experiments have to be called from
		// here to take effect.
		t.DMP_VS_LW_test_one_com();
	}

}
