/*
 * Stores an engine's name and prints the nodes kept under ROOT.ENGINES.<name>.NODES in the shared
 * EDB store; the name must be set before showResults is called, because it forms that lookup path.
 */
package hmlp.rs.engine;

import hmlp.rs.cps.EquationOperator;
import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

public class Engine extends EquationOperator{
	
	String nameEngine;

	public void setEngineName(String name) {		
		nameEngine = name;		
	}
	
	public String getEngineName() {
		return nameEngine;
	}

	public void showResults() {
		int iText = 0;
		EDBUnit nodes = EDB.This().get("ROOT.ENGINES."+getEngineName()+".NODES");
		//Get the ISA rel with all nodes
		EDBUnit ISA = nodes.getRel("ISA");
		if( ISA == null ){
			return;
		}

		for(String key : ISA.getMap().keySet() ){
			EDBUnit node = ISA.map.get(key);
			EDBUnit type = node.get("INFO.TYPE");
			EDBUnit desc = node.get("INFO.DESCRIPTION");
			EDBUnit evi = node.get("EVIDENCE");
			EDBUnit parents = node.get("PARENTS");
			EDBUnit childs = node.get("CHILDREN");
			EDBUnit t = node.getCopied("CPT");
			EDBUnit bel = node.get("BEL");
			System.out.println(" "+ key + ":");
			// Evidence wins over belief: a node with EVIDENCE prints it, otherwise its BEL entry,
			// and a node with neither prints only its key.
			if( evi != null ){
				evi.print("         ");
			}else if( bel != null ){
			bel.print("         ");
			}			
		}
	
		
	}

}
