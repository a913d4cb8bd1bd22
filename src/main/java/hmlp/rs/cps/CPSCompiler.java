/*
 * Builds and edits the per-node structures of a network kept in the global EDB tree under
 * ROOT.NODES: node skeletons, states, parent and child links, and a CPT whose ISA branches
 * enumerate parent states and end in chains of the node's own states. It also turns an ANTLR
 * expression tree into nested EDBUnit dummies, rewriting subtraction as addition of negated terms.
 * It finds the CPT leaves that fit a state condition so their values can be set. IsCPTEUnit and
 * SetExperimentNumber read strCurrentNode, so setCurrentNode must come first.
 */
package hmlp.rs.cps;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.HashMap;

import org.antlr.runtime.tree.CommonTree;

public class CPSCompiler extends EquationOperator {

	public String strCurrentNode = "";
	/**
	 * Numeric bounds written by createSTATE for continuous nodes: the state just before PINF and
	 * the state just after NINF; they stay null until such states are added.
	 */
	Double dExtreamPINF;
	Double dExtreamNINF;

	public HashMap<String, String> mapCondition = new HashMap<String, String>();
	public HashMap<String, String> mapAssingnment = new HashMap<String, String>();

	// 判斷t2是否就是目前節點的CPT這個EUnit(以參考是否相同來比較)
	public boolean IsCPTEUnit(EDBUnit t2) {
		EDBUnit t1 = EDB.This().get("ROOT.NODES." + strCurrentNode + ".CPT");
		if (t1 == t2)
			return true;
		return false;
	}

	public void setCurrentNode(String str) {
		// 只是設定一個變數給其他的函數使用
		strCurrentNode = str;
	}

	public EDBUnit createNODE(String str) {
		// ROOT.NODES下放所有節點的資訊，以節點名稱做為key
		// ISA, ROOT.NODES.Node_A
		EDBUnit nodes = EDB.This().get("ROOT.NODES");
		// LVL2, NODE_A
		EDBUnit n = nodes.create(str);

		// ISA, ROOT.NODES.Node_A.INFO
		EDBUnit n_info = n.create("INFO");

		// These child names are the keys that later calls read back with get("STATES"),
		// get("INFO.TYPE") and so on, so each must keep its spelling.
		n.create("STATES_MEAN");
		n.create("STATES");
		n.create("PARENTS");
		n.create("CHILDREN");
		n.create("CPT");
		n.create("SCRIPT");
		n.create("EQUATION");
		n.create("OLD_BEL");
		n.create("BEL");

		n_info.create("KIND");
		n_info.create("DESCRIPTION");
		n_info.create("TYPE"); // continuous, discrete
		n_info.create("SEARCH_FLAG");

		return n;
	}

	public EDBUnit createSTATE(EDBUnit p, String s, String v) {
		EDBUnit states = p.get("STATES");

		// 增加到節點的STATES結構中
		EDBUnit st = states.createNext(s);
		st.setData(v);

		// 判斷節點的類型，如果為連續型，則同時記錄到STATES_MEAN中
		EDBUnit type = p.get("INFO.TYPE");
		// INFO.TYPE is read on every call, so it has to be filled before states are added for the
		// STATES_MEAN and bound bookkeeping to run.
		if (type.getData().equalsIgnoreCase("Continuous")) {

			EDBUnit statesMean = p.get("STATES_MEAN");
			// Taken before the new state is appended, so it is the previous state: adding NINF,
			// -5, 0, 5, PINF sets dExtreamNINF to -5 and dExtreamPINF to 5, and both neighbouring
			// names must parse as doubles.
			EDBUnit stMeanLast = statesMean.getLastNext();
			// 將狀態名稱及數值放入STATES_MEAN中
			EDBUnit stMean = statesMean.createNext(s);
			stMean.setData(v);

			/************************************
			 * stMeanLast = NINF * stMean = -12345(Example)
			 * **************************************
			 */

			if (stMeanLast.getName().equalsIgnoreCase("NINF")) {

				// NINF之後的第一個狀態名稱即為下限
				dExtreamNINF = Double.valueOf(stMean.getName());
			}

			/************************************
			 * stMeanLast = 12345(Example) * stMean = PINF
			 * **************************************
			 */

			if (stMean.getName().equalsIgnoreCase("PINF")) {
				// PINF之前的最後一個狀態名稱即為上限
				dExtreamPINF = Double.valueOf(stMeanLast.getName());
			}
		}
		return st;
	}

	public void deletAllSTATES(EDBUnit p) {

		EDBUnit states = p.get("STATES");

		// Only STATES is cleared; STATES_MEAN and the stored bounds keep their old contents.
		states.removeAllChildren();
	}

	public void removeAllEvidences() {
		// 取出所有節點的EVIDENCE節點，並透過removeAllChildren來刪除
		EDBUnit nodes = EDB.This().get("ROOT.NODES");
		EDBUnit ISA = nodes.getRel("ISA");
		for (String str : ISA.getMap().keySet()) {
			// 取出每一個節點
			EDBUnit node = ISA.map.get(str);
			// createNODE makes no EVIDENCE child, so nodes that never got one are skipped.
			EDBUnit evidence = node.get("EVIDENCE");
			if (evidence != null)
				evidence.removeAllChildren();
		}
	}

	public EDBUnit createPARENT(EDBUnit p, String s) {
		EDBUnit parents = p.get("PARENTS");
		// 取出名稱為s的父親節點
		EDBUnit newParent = parents.getNext(s);
		// 判斷這個父親節點是否存在，若存在則離開這個函數
		if (newParent != null)
			return newParent;
		// 若這個父親節點不存在，則用createNext來建立
		newParent = parents.createNext(s);

		// 同時在父親節點的CHILDREN中加入目前的節點
		EDBUnit parent = EDB.This().get("ROOT.NODES." + s);
		// The reverse link is added only when the parent node already exists under ROOT.NODES; the
		// child name is checked first, so repeat calls add no duplicate.
		if (parent != null) {
			EDBUnit children = parent.get("CHILDREN");
			EDBUnit c = children.getNext(p.getName());
			if (c == null) {
				children.createNext(p.getName());
			}
		}

		return newParent;
	}

	// 將每一個父親節點所擁有的狀態產生在CPT中
	public EDBUnit createParentStateOnCPT(EDBUnit CPT, EDBUnit nextNode) {
		// Adds one CPT level per parent in PARENTS order; with parents A and then B, B's states
		// hang under every A branch, so the tree is as deep as the parent count.
		if (nextNode == null)
			return null;

		String str = nextNode.getName();
		EDBUnit parentState = EDB.This().get(
				"ROOT.NODES." + str + ".STATES");
		EDBUnit parentType = EDB.This().get(
				"ROOT.NODES." + str + ".INFO.TYPE");

		// A parent listed in PARENTS but absent from ROOT.NODES leaves parentState null, and this
		// call throws NullPointerException.
		createSTATEonCPT(CPT, parentState.getNext(), str, parentType.getData());

		// 遞迴至下一個父親節點
		return createParentStateOnCPT(CPT, nextNode.getNext());
	}

	public EDBUnit FindNextParentState(EDBUnit lastCPT, EDBUnit nextNode,
			String strData, String strParentType) {
		if (nextNode == null)
			return null;

		// 若是連續型
		if (strParentType.equalsIgnoreCase("Continuous")) {

			// 連續型的最後一個狀態不建立
			if (nextNode.getNext() == null)
				return null;
		}

		// 在lastCPT下建立這個父親狀態，資料為父親節點名稱
		EDBUnit newLast = lastCPT.create(nextNode.getName());

		// Each branch carries the parent's name as data; findEUnitOnCondition2 reads it back to
		// look that parent up in the condition map.
		newLast.setData(strData);

		// 遞迴至下一個父親狀態
		return FindNextParentState(lastCPT, nextNode.getNext(), strData,
				strParentType);
	}

	public void createSTATEonCPT(EDBUnit lastCPT, EDBUnit pStates,
			String strParentName, String strParentType) {
		// 若這個CPT已經有子節點，則遞迴到最末端的子節點，再在那裡建立父親狀態

		EDBUnit lastCPTISA = lastCPT.getRel("ISA");
		// Descends to the current leaves so the new parent's states are added under each one: two
		// states of A and three of B give six leaves.
		if (lastCPTISA != null && lastCPTISA.map.size() != 0)
			for (String str : lastCPTISA.map.keySet()) {
				EDBUnit t = lastCPTISA.map.get(str);
				createSTATEonCPT(t, pStates, strParentName, strParentType);
			}
		else
			FindNextParentState(lastCPT, pStates, strParentName, strParentType);
	}

	public void createCurrentStatesOnLastOfCPT(EDBUnit lastCPT, EDBUnit curNode) {
		EDBUnit lastCPTISA = lastCPT.getRel("ISA");
		if (lastCPTISA != null && lastCPTISA.map.size() != 0)
			for (String str : lastCPTISA.map.keySet()) {
				EDBUnit t = lastCPTISA.map.get(str);
				createCurrentStatesOnLastOfCPT(t, curNode);
			}
		else {
			EDBUnit states = curNode.get("STATES");

			// getNext() starts at the first state, and every state gets "0.0" as a getNext chain
			// on the leaf rather than as ISA children.
			CreateNextState(lastCPT, states.getNext(), "0.0");
		}
	}

	public EDBUnit CreateNextState(EDBUnit lastCPT, EDBUnit nextNode,
			String strData) {
		if (nextNode == null) {
			return null;
		} else {

			// 在lastCPT之後建立這個狀態
			EDBUnit newLast = lastCPT.createNext(nextNode.getName());

			newLast.setData(strData);

			// 遞迴至下一個狀態
			return CreateNextState(lastCPT, nextNode.getNext(), strData);
		}
	}

	/**
	 * Stops one short of the end, so for states NINF, 0, PINF only NINF and 0 get entries.
	 */
	public EDBUnit CreateNextStateForContinuous(EDBUnit lastCPT,
			EDBUnit nextNode, String strData) {
		// 連續型的最後一個狀態不建立
		if (nextNode == null || nextNode.getNext() == null) {
			return null;
		} else {
			EDBUnit newLast = lastCPT.createNext(nextNode.getName());

			newLast.setData(strData);

			// 遞迴至下一個狀態
			return CreateNextStateForContinuous(lastCPT, nextNode.getNext(),
					strData);
		}
	}

	/**
	 * Case-insensitive linear search that also compares the starting unit itself; returns null
	 * when no name matches.
	 */
	public EDBUnit FindNextState(EDBUnit nextNode, String strStateName) {
		if (nextNode == null)
			return null;

		if (nextNode.getName().equalsIgnoreCase(strStateName))
			return nextNode;

		// 遞迴至下一個狀態
		return FindNextState(nextNode.getNext(), strStateName);
	}

	public EDBUnit createCPT(EDBUnit curNode) {
		// ROOT.NODES.Node_A.PARENTS
		EDBUnit parents = curNode.get("PARENTS");
		// ROOT.NODES.Node_A.CPT
		EDBUnit CPT = curNode.get("CPT");
		// 清除該節點的CPT下的所有子節點
		CPT.removeAllChildren();
		// 遞迴產生所有父親節點的狀態結構
		createParentStateOnCPT(CPT, parents.getNext());

		// 在最末端產生目前節點的狀態，初始值為0.0
		createCurrentStatesOnLastOfCPT(CPT, curNode);
		return CPT;
	}

	public void setNewStatesValues(ArrayList<EDBUnit> ifEUnit,
			HashMap<String, String> map) {
		// 遍歷ifEUnit中的每一個EUnit
		for (EDBUnit t : ifEUnit)

			// 依照map中的狀態名稱，將對應的狀態設定為map中的數值
			for (String strState : map.keySet()) {

				String strVaule = map.get(strState);
				EDBUnit state = t.getNext().getNext(strState);

				// An unknown state name is skipped; the other assignments still apply.
				if (state == null)
					continue;

				// The value is stored as given, with no parsing.
				state.setData(strVaule);
			}
	}

	public EDBUnit SetExperimentNumber(EDBUnit cur) {

		// 取得下一個狀態，如果為null則離開執行程序
		EDBUnit n = cur.getNext();
		if (n == null)
			return null;

		// ROOT.NODES.Node_A.STATES
		EDBUnit s = EDB.This().get(
				"ROOT.NODES." + strCurrentNode + ".STATES");

		// 在STATES中找出同名的狀態
		EDBUnit r = FindNextState(s, n.getName());

		// data2為"null"時不累加
		if (r.getData2().equals("null"))
			return null;

		// 將data2加到該狀態的數值中
		Double d1 = Double.parseDouble(n.getData());
		Double d2 = Double.parseDouble(r.getData2());
		d1 = d1 + d2;
		// For example, data "0.0" plus data2 "3" gives "3.0"; a "null" data2 ends the whole walk,
		// so later states keep their values.
		n.setData(d1.toString());
		// 遞迴到下一個狀態
		return SetExperimentNumber(n);

	}

	public void convertCommonTreeToEUnit(EDBUnit eq, CommonTree cTree,
			boolean skip, boolean hasMinus) {
		EDBUnit echild = eq;

		// --- 只對減號做出特別處理
		if (cTree.toString().equalsIgnoreCase("-")) {
			CommonTree child1 = (CommonTree) cTree.getChild(0);
			CommonTree child2 = (CommonTree) cTree.getChild(1);

			if ((child1 != null) && (child2 == null)
					&& (TempMathFunctions.isNum(child1.toString()))
					&& (!hasMinus)) {
				// Unary minus on a number becomes one dummy, such as "-5". skip=true keeps the
				// number from being added a second time. A subtracted -5 (A - (-5)) is negated below.
				echild = eq.createDummy("-" + child1.toString());
				convertCommonTreeToEUnit(echild, child1, true, false);
				return;
			}
			// ----------- 例子 -- A - 0.4 -- 減去一個數字，轉為加上負數
			else if ((child1 != null) && (child2 != null)
					&& (TempMathFunctions.isNum(child2.toString()))) {
				EDBUnit eNew = eq.createDummy("+");// Add

				echild = eNew.createDummy("-" + child2.toString());

				convertCommonTreeToEUnit(eNew, child1, false, false);

				convertCommonTreeToEUnit(echild, child2, true, false);
				return;
			}
			// ---------- 例子 -- A - (B*1) -- 減去一個運算式
			else if ((child1 != null) && (child2 != null)
					&& (isOperater(child2.toString()))) {
				EDBUnit eNew = eq.createDummy("+");// Add

				convertCommonTreeToEUnit(eNew, child1, false, false);

				// hasMinus=true leaves the negation of the subtracted subexpression to the block
				// below.
				convertCommonTreeToEUnit(eNew, child2, false, true);
				return;
			}

		}

		// --- 被減去的運算式，將其左邊的數字轉為負數
		if (hasMinus) {
			CommonTree child1 = (CommonTree) cTree.getChild(0);
			CommonTree child2 = (CommonTree) cTree.getChild(1);

			// Negating the left number negates the whole only for a product, a quotient or
			// NormalDist's mean; A - (2 + Y) takes the unary minus below.
			if (TempMathFunctions.isNum(child1.toString())
					&& (cTree.toString().equals("*") || cTree.toString().equals("/")
							|| cTree.toString().equals("NormalDist"))) {
				// For A - (3 * X) this yields "+" over A and "*" over "-3" and X; the number is
				// already folded into the dummy name, so it is visited with skip=true.
				EDBUnit eNew = eq.createDummy(cTree.toString());
				echild = eNew.createDummy("-" + child1.toString());

				convertCommonTreeToEUnit(echild, child1, true, false);

				convertCommonTreeToEUnit(eNew, child2, false, false);
				return;
			}
			// Otherwise (A - X*Y, A - (2 + Y)) the subtracted expression goes under a unary minus.
			eq = eq.createDummy("-");
		}

		// --- 這裡負責將所有運算子、變數、數字填入EUnit結構
		if (!skip) {
			// Each node becomes a dummy named by its token with its children recursed beneath it,
			// so (+ A 2) gives "+" over "A" and "2"; with skip=true the children attach to eq.
			echild = eq.createDummy(cTree.toString());
		}
		for (int i = 0; i < cTree.getChildCount(); i++) {
			CommonTree child = (CommonTree) cTree.getChild(i);
			convertCommonTreeToEUnit(echild, child, false, false);
		}
	}

	public void findEUnitOnCondition(EDBUnit cptEUnit,
			HashMap<String, String> mapCondition, ArrayList<EDBUnit> ifEUnit) {
		// 每次開始時先將ifEUnit清空

		ifEUnit.clear();
		// CPT的子節點以ISA的結構儲存
		EDBUnit ISA = cptEUnit.getRel("ISA");

		// 如果有子節點，則遞迴往下找；否則將現在的CPT丟入ifEUnit中
		if (ISA != null) {
			for (String str : ISA.getMap().keySet()) {
				// 取出每一個子節點
				EDBUnit child = ISA.map.get(str);
				findEUnitOnCondition2(child, mapCondition, ifEUnit, 0);
			}
		} else
			ifEUnit.add(cptEUnit);

	}

	public void findEUnitOnCondition2(EDBUnit cptNext,
			HashMap<String, String> mapCondition, ArrayList<EDBUnit> ifEUnit,
			int existedCount) {
		// 取出這個CPT項目所屬的節點名稱
		String strNode = cptNext.getData();

		// 取出條件中這個節點的狀態
		String strState = mapCondition.get(strNode);

		EDBUnit finded = null;
		if (strState != null)
			// 找出與條件吻合的狀態
			finded = cptNext.find(strState, strNode);

		// 找到吻合的條件則計數器+1
		if (finded != null)
			existedCount++;

		// 如果還有子節點，則遞迴遍歷下一層
		EDBUnit ISA = cptNext.getRel("ISA");
		if (ISA != null) {
			for (String str : ISA.getMap().keySet()) {
				// 取出每一個子節點
				EDBUnit child = ISA.map.get(str);
				findEUnitOnCondition2(child, mapCondition, ifEUnit, existedCount);
			}
		} else {
			// 到達末端時，若所有條件都吻合，則丟到ifEUnit中

			if (existedCount == mapCondition.size())

				ifEUnit.add(cptNext);

		}
	}
}
