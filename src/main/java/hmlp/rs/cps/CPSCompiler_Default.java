/*
 * Handles one visited element of a parsed script tree per call of run and writes node data into
 * the EDB under keys built from "ROOT.NODES." plus the current node name. It makes two separate
 * decisions on every call: first by the parent label, then by the current label. A defineNode
 * element at index 0 fixes strCurrentNode, and every later branch builds its keys from it.
 * ifEUnit, mapCondition and mapAssingnment persist across calls. They carry condition and
 * assignment data from FUNCE, "==" and ":" elements until IFEXP and SLIST elements consume them.
 */
package hmlp.rs.cps;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;

import org.antlr.runtime.tree.CommonTree;

public class CPSCompiler_Default extends CPSCompiler
{


	public void InitCompiler()
	{
		// do nothing.
	}

	/**
	 * Holds the CPT unit created for a FUNCE child. It is cleared on every child of a p or f
	 * element, so it contains at most the unit added by the latest FUNCE. SLIST assignments are
	 * recorded and applied only while it is non-empty.
	 */
	ArrayList<EDBUnit> ifEUnit = new ArrayList<EDBUnit>();

	public String run(
			int curIndex,
			String strCurrent, String strParent, String strChild1, String strChild2,
			CommonTree tree, CommonTree equationTree, CommonTree childTree)
	{
		if (strParent.equalsIgnoreCase("defineNode"))
		{
			// Index 0 must come before index 1 and before any defineState, p or f element, because
			// those read strCurrentNode set here.
			if (curIndex == 0)
			{
				setCurrentNode(strCurrent);
				/*
				 * ROOT.NODES.[node]
				 */
				createNODE(strCurrentNode);
			}

			if (curIndex == 1)
			{
				/*
				 * ROOT.NODES.[node].INFO.DESCRIPTION
				 */
				EDB.This().setData(
						new StringBuilder("ROOT.NODES.").append(strCurrentNode)
								.append(".INFO.DESCRIPTION").toString(),
						strCurrent);
			}
		} else if (strParent.equalsIgnoreCase("defineState"))
		{
			// Index 0 carries the type. Deleting the existing states here makes a repeated
			// definition replace the state list rather than extend it. Every later index appends
			// one state with empty data.
			if (curIndex == 0)
			{
				/*
				 * Type of node
				 */
				EDB.This().setData(
						new StringBuilder("ROOT.NODES.").append(strCurrentNode)
								.append(".INFO.TYPE").toString(),
						strCurrent);
				/*
				 * remove all states
				 */
				deletAllSTATES(EDB.This().get(
						new StringBuilder("ROOT.NODES.").append(strCurrentNode)
								.toString()));

			} else
			{
				createSTATE(EDB.This().get(
						new StringBuilder("ROOT.NODES.").append(strCurrentNode)
								.toString()), strCurrent, "");
			}
		} else if (strParent.equalsIgnoreCase("p")
				|| strParent.equalsIgnoreCase("f"))
		{
			if (strParent.equalsIgnoreCase("p"))
			{
				// Probability
				ifEUnit.clear();// init for parsing a new equation.
				EDB.This().setData(
						new StringBuilder("ROOT.NODES.").append(strCurrentNode)
								.append(".INFO.KIND").toString(), "Probability");
			} else if (strParent.equalsIgnoreCase("f"))
			{// Deterministic
				ifEUnit.clear();// init for parsing a new equation.
				EDB.This()
						.setData(
								new StringBuilder("ROOT.NODES.")
										.append(strCurrentNode)
										.append(".INFO.KIND").toString(),
								"Deterministic");
			}
			// Index 0 is never taken as a parent name, and reserved words are skipped. FUNCE opens
			// a condition, and its CPT unit is collected here.
			if (isReserved(strCurrent) == false && curIndex != 0)
			{
				// a non-reserved name here refers to a parent node.
				createPARENT(EDB.This().get(
						new StringBuilder("ROOT.NODES.").append(strCurrentNode)
								.toString()), strCurrent);
			} else  if (strCurrent.equals("FUNCE"))
			{// this is in condition.
				ifEUnit.add(createCPT(EDB.This().get(
						new StringBuilder("ROOT.NODES.").append(strCurrentNode)
								.toString())));
				// Cleared so that the "==" pairs seen afterwards describe only this condition.
				mapCondition.clear();
			}
		} else if (strParent.equals("SLIST") && !ifEUnit.isEmpty() && strCurrent.equals(":")) {
			// Records that the state named by strChild1 gets value strChild2, for use when the
			// enclosing SLIST element itself is visited.
			mapAssingnment.put(strChild1, strChild2);
 		}

		// Unlike the parent checks above, these comparisons are case-sensitive.
		if (strCurrent.equals("EQ"))
		{
			// current node equation
				convertCommonTreeToEUnit(EDB.This().get(
					new StringBuilder("ROOT.NODES.").append(strCurrentNode)
						.append(".EQUATION").toString()), equationTree, false, false);
		} else if (strCurrent.equals("IFSTATE")) {
			// one condition complete.
			mapCondition.clear();
		} else if (strCurrent.equals("==")) {
			//add map condition
			mapCondition.put(strChild1, strChild2);
		} else if (strCurrent.equals("IFEXP")) {
			// one IFExp complete.
			EDBUnit cptEUnit = EDB.This().get(
					new StringBuilder("ROOT.NODES.").append(strCurrentNode)
					.append(".CPT").toString());
			// Looks up, in the node's CPT, the units matching the collected "==" conditions, with
			// ifEUnit as the target list.
			findEUnitOnCondition(cptEUnit, mapCondition, ifEUnit);
		} else if (strCurrent.equals("SLIST") && !ifEUnit.isEmpty() && mapAssingnment.size() > 0) {
			setNewStatesValues(ifEUnit, mapAssingnment);
			// Cleared after applying, so the next SLIST starts with no assignments.
			mapAssingnment.clear();
		}
		return strCurrent;
	}


}
