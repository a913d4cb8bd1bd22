/*
 * Sums a per-node divergence between the beliefs of two networks stored in the EDB singleton under
 * ROOT.ENGINES.<name>.NODES. Node names come from the first network's ISA relation and are looked
 * up directly in the second network's node table, so both networks must already hold beliefs when
 * run is called.
 */
package AlviVik;

import hmlp.rs.cps.TempMath.BigDecimalUtils;
import hmlp.rs.cps.TempMath.KL_Divergence;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class KL_test_for_two_networks {

	public  double run(String rootName1, String rootName2) {
		  double result=0;
		  
		  EDBUnit edb1= EDB.This().get("ROOT.ENGINES."+rootName1+".NODES");
		  EDBUnit edb2= EDB.This().get("ROOT.ENGINES."+rootName2+".NODES");
		  // Only the first network's ISA entries drive the loop, so names present just in the
		  // second network are never visited.
		  EDBUnit edb= edb1.getRel("ISA");
		  
		  KL_Divergence kl= new KL_Divergence();
		  
		  for (String nodeName:edb.getMap().keySet()) {
			  EDBUnit rowNode=edb.map.get(nodeName);
			  EDBUnit  rowBtype=  rowNode.get("INFO.TYPE");
			  double curKL=0;
			  EDBUnit rowNodeEvidence=rowNode.get("EVIDENCE");
			  EDBUnit rowNodeBel=rowNode.get("BEL");
			  
			  EDBUnit rowNodeRel=edb2.get(nodeName);
			  EDBUnit rowNodeRelBel=rowNodeRel.get("BEL");
			  // only nodes without evidence that have a belief are compared
			  if (rowNodeEvidence==null && rowNodeBel != null) {
				  if(rowBtype.getData().equalsIgnoreCase("Discrete")) {
					  EDBUnit  state1= rowNodeBel.getNext();
					  EDBUnit  state2= rowNodeRelBel.getNext();
					  List<Double> dou1= new ArrayList<Double>();
					  List<Double> dou2= new ArrayList<Double>();
					  // The state count comes from the first network, so the second node must list
					  // at least as many states, in the same order.
					  for(int j=0;j<rowNodeBel.getNextSize();j++) {
						  dou1.add(state1.getDataByDouble());
						  dou2.add(state2.getDataByDouble());
						  state1=state1.getNext();
						  state2=state2.getNext();
					  }
					  List<BigDecimal> res0= new BigDecimalUtils().normalize(10, dou1);
					  List<BigDecimal> res1= new BigDecimalUtils().normalize(10, dou2);
					  for(int j=0;j<res0.size();j++) {
						  double cur= kl.get(res0.get(j).doubleValue(),res1.get(j).doubleValue());
						  curKL+=cur;
					  }
					  // The per-state terms are summed before the absolute value is taken, so each
					  // discrete node adds a non-negative amount.
					  curKL=Math.abs(curKL);
				  }else if(rowBtype.getData().equalsIgnoreCase("Continuous")) {
					  double sigma1=rowNodeBel.get("SIGMA").getMatrixData();
					  double sigma2=rowNodeRelBel.get("SIGMA").getMatrixData();
					  double mu1=rowNodeBel.get("MU").getMatrixData();
					  double mu2=rowNodeRelBel.get("MU").getMatrixData();
					  curKL=kl.get(sigma1, sigma2, mu1, mu2, 1,1);
				  }
				  
			  }
			  result+=curKL;
		  }
		  return result;
	}

}
