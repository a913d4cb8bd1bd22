/*
 * Builds a potential table over four continuous nodes with a 4x1 H and a 4x4 K. It asks
 * MarginaliseOperator to partition them between the nodes summed over and the nodes kept, then
 * prints the six resulting blocks to be checked by eye.
 */
package matrix;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.jt.clg.GHKPotentialTable;
import hmlp.rs.jt.clg.HComponent;
import hmlp.rs.jt.clg.KComponent;
import hmlp.rs.jt.prs.Node;
import hmlp.rs.jt.prs.bn.operator.MarginaliseOperator;
import hmlp.rs.jt.prs.hybridbn.ContinuousNode;

import java.util.ArrayList;

public class MarginaliseOperator_test {
	
	public void test() {
		MarginaliseOperator mo = new MarginaliseOperator(null);
		GHKPotentialTable ghkPot = new GHKPotentialTable();
		
		ContinuousNode a = new ContinuousNode();
		a.setName("A");
		// Indices 0 to 3 follow the order in which the nodes are added, one for each row of H and
		// K.
		a.setIndex(0);
		
		ContinuousNode b = new ContinuousNode();
		b.setName("B");
		b.setIndex(1);
		
		ContinuousNode c = new ContinuousNode();
		c.setName("C");
		c.setIndex(2);
		
		ContinuousNode d = new ContinuousNode();
		d.setName("D");
		d.setIndex(3);
		
		ghkPot.addToContinuousNodeList(a);
		ghkPot.addToContinuousNodeList(b);
		ghkPot.addToContinuousNodeList(c);
		ghkPot.addToContinuousNodeList(d);
		
		HComponent hc = new HComponent();
		hc.setMatrix(new double[][] {{4},{5},{6},{7}});
		ghkPot.setHValue(0, hc);
		
		KComponent kc = new KComponent();
		kc.setMatrix(new double[][] {{1.0,2.0,3.0,1.0},{1.0,4.0,5.0,6.0},{2.0,7.0,3.0,2.0},{1.0,8.0,3.0,9.0}});
		ghkPot.setKValue(0, kc);
		
		// These six empty matrices act as output holders: the test reads their A arrays after the
		// call, so it depends on the call filling them in place.
		Matrix h1 = new Matrix();
		Matrix h2 = new Matrix();
		Matrix k11 = new Matrix();
		Matrix k12 = new Matrix();
		Matrix k21 = new Matrix();
		Matrix k22 = new Matrix();
		
		ArrayList<Node> sum_overs = new ArrayList<Node>();
		ArrayList<Node> keeps = new ArrayList<Node>();
		// A and D, the first and last nodes, are summed over while B and C are kept, so the split
		// does not follow list order.
		sum_overs.add(a);
		sum_overs.add(d);
		keeps.add(b);
		keeps.add(c);
		
		mo.partition_pot_matrix(ghkPot, h1, h2, k11, k12, k21, k22, ghkPot.getHValue(0), ghkPot.getKValue(0), sum_overs, keeps);
		
		System.out.println("h1 ");
		mo.printMatrix_(h1.A);
		System.out.println("h2 ");
		mo.printMatrix_(h2.A);
		System.out.println("k11");
		mo.printMatrix_(k11.A);
		System.out.println("k21");
		mo.printMatrix_(k21.A);
		System.out.println("k12");
		mo.printMatrix_(k12.A);
		System.out.println("k22");
		mo.printMatrix_(k22.A);
	}
	
	public static void main(String[] args) {
		MarginaliseOperator_test t = new MarginaliseOperator_test();
		t.test();
	}

}
