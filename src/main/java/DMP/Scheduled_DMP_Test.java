/*
 * Compiles the network text returned by KalmanFilter_ConBN_2.getBN(), adds evidence O1=1 and O2=2,
 * and runs the DMP engine. The constructor first calls printSet(true) on the shared EDB store. No
 * result is read back.
 */
package DMP;

import PriveRel.KalmanFilter_ConBN_2;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import testUtil.Test;

public class Scheduled_DMP_Test extends Test {
	public Scheduled_DMP_Test(){
		
		EDB.This().printSet(true);
	}
	public void run(){
		
		KalmanFilter_ConBN_2 Kalman = new KalmanFilter_ConBN_2();
		CPSCompilerMain cpsCompiler = new CPSCompilerMain();
		cpsCompiler.InitCompiler();
		cpsCompiler.compile(Kalman.getBN() + 
				"defineEvidence( O1, 1 );" +
				"defineEvidence( O2, 2 );" +
				"run(DMP);");
	}

	public static void main(String[] args){
		
		Scheduled_DMP_Test T =new Scheduled_DMP_Test();
		T.run();
	}
}
