/*
 * Parses a CPSL script with the ANTLR lexer and parser into a CommonTree, then walks that tree to
 * build a network and start inference. compile calls CompileScript, which resets the progress
 * counters and records the tree size. run then sets the network type and visits the tree
 * post-order, passing each node with its parent and first two children to the default compiler and
 * then to the CPT-creation compiler. Argument nodes store strings in fields that a later run node
 * reads, and all other shared state lives in the EDB singleton that InitEDB rebuilds.
 */
package hmlp.rs.cps;

import edu.gmu.seor.prognos.unbbayesplugin.cps.antlr.CPSLLexer;
import edu.gmu.seor.prognos.unbbayesplugin.cps.antlr.CPSLParser;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;
import hmlp.rs.cps.dmp.DirectMessagePassing;
import hmlp.rs.cps.lw.LikelihoodWeighting;
import hmlp.rs.jt.JunctionTreeEngine;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.tree.CommonTree;

/**
 * Main class for compiling CPSL strings
 */
public class CPSCompilerMain extends EquationOperator{
	
	/**
	 * Static and replaced by every compile call; it holds null after a failed parse.
	 */
	public static CommonTree root = null;
	String strCurrentNode = "";
	/**
	 * Progress counters: countTree counts visited nodes and sizeTree holds the descendant count of
	 * the parsed tree.
	 */
	public Integer countTree = 0;
	public Integer sizeTree = 0;

	public String firstArgument = "";
	public String secondArgument = "";
	public String maxTime = "";
	public String maxIter = "";
	public String maxGMR = "";
	
	CPSCompiler_Default cpscompiler_default = new CPSCompiler_Default();
	CPSCompiler_CPTCreataion cpscompiler_cptcreation = new CPSCompiler_CPTCreataion();
	
	public static CPSCompilerMain CPSLC = null;
	
	/**
	 * Lazily creates one shared instance on the first call and returns that same instance
	 * afterwards.
	 */
	public static CPSCompilerMain This(){
		if(CPSLC == null){
			CPSLC = new CPSCompilerMain();
		}
		return CPSLC;
	}
		
	public void InitCompiler() {
		
		cpscompiler_default.InitCompiler();
		cpscompiler_cptcreation.InitCompiler();
		
		InitEDB();
	}
	
	/**
	 * Clears the whole EDB and rebuilds its skeleton; later lookups such as ROOT.ENGINES.DMP and
	 * ROOT.NET_INFO.CURRENT_ENGINE depend on these exact paths.
	 */
	public void InitEDB(){
		EDB.This().removeAllChildren();
		EDBUnit root = EDB.This().create("ROOT");
		EDBUnit netInfo = root.create("NET_INFO");
		netInfo.create("TYPE");
		netInfo.create("CURRENT_ENGINE");
		
		EDBUnit engine = root.create("ENGINES");
		engine.create("DMP");
		engine.create("LW");
		engine.create("JT");
		
		root.create("NODES");
				
	}
		
	public void resetEDBofCurrentNode(){
		countTree = 0;
		sizeTree = 0;
	}
	
	/**
	 * Keeps both sub-compilers pointed at the same current node as this class.
	 */
	public void setCurrentNode(String name){
		strCurrentNode = name;
		cpscompiler_default.setCurrentNode(name);
		cpscompiler_cptcreation.setCurrentNode(name);
	}
		
	/**
	 * Counts descendants but not the root itself: a root with two leaf children gives 2 + 0 + 0 =
	 * 2.
	 */
	public int getCommonTreeTotalSize(CommonTree tree){
		
		int total = tree.getChildCount();
		for(int i = 0;i < tree.getChildCount();i++){
			total += getCommonTreeTotalSize((CommonTree)tree.getChild(i));
		}
		return total;
	}
	
	/**
	 * Called once per visited node, before it is incremented; with sizeTree 4, the third call
	 * computes 2 / 4 * 100 = 50.
	 */
	public void updateCompilingProgressive(){
		double count = (double)countTree/(double)sizeTree*100;

		countTree++;
	}

	/**
	 * Returns false only when parsing threw a RecognitionException; otherwise it walks the tree
	 * before returning true.
	 */
	public synchronized boolean compile(String strInput){
		root = CompileScript(strInput);
		
		if(root != null){
			run(root);
			return true;
		}
		else {
			return false;
		}
		
	}	
	
	public synchronized CommonTree CompileScript(String inputscript) {
					
		ANTLRStringStream stream = new ANTLRStringStream(inputscript);
		CPSLLexer lex = new CPSLLexer(stream);
		CommonTokenStream tokens = new CommonTokenStream(lex);
		CPSLParser g = new CPSLParser(tokens, null);
		CommonTree ret = null;
		
        try {
        	// Counters are reset before parsing, so progress for this script starts at zero.
        	resetEDBofCurrentNode();
            CPSLParser.program_return parserResult = g.program();            
            ret = (CommonTree)parserResult.getTree();
            sizeTree = getCommonTreeTotalSize(ret);
            
            return ret;
            
        } catch (RecognitionException e) {
            e.printStackTrace();
            return null;
        }
	}
	
	public void run(CommonTree aNode){
		// The network type is written before the main walk, so the sub-compilers can already read
		// it.
		checkNetworkInformation(0,aNode);
		run(0, aNode);
	}
	
	/**
	 * Post-order: children are handled before this node. Child 0's result goes to strChild1Result,
	 * and every later index overwrites strChild2Result. The node's own text is returned.
	 */
	public String run(int curIndex, CommonTree commonTreeNode){
				
		String strChild1Result = "";
		String strChild2Result = "";
		
		updateCompilingProgressive();
		
		for(int i = 0;i < commonTreeNode.getChildCount();i++){
			CommonTree child = (CommonTree)commonTreeNode.getChild(i);
			if(i==0){
				strChild1Result = run(i, child);
			}
			else{
				strChild2Result = run(i, child);
			}
		}
		
		String strChild1 = "";
		String strChild2 = "";
		String strParent = "";
		String strCurrent = commonTreeNode.toString();
		
		// ANTLR's getChild returns null for an absent index, so leaves and single-child nodes
		// leave these strings empty.
		CommonTree firstChildTree = (CommonTree)commonTreeNode.getChild(0);
		CommonTree secondChildTree = (CommonTree)commonTreeNode.getChild(1);
		CommonTree parentTree = (CommonTree)commonTreeNode.getParent();
		
		if(firstChildTree != null){
			strChild1 = firstChildTree.toString();
		}
		if(secondChildTree != null){
			strChild2 = secondChildTree.toString();
		}
		if(parentTree != null){
			strParent = parentTree.toString();
		}
				
		cpscompiler_default.run(curIndex, strCurrent, strParent, strChild1, strChild2, parentTree, firstChildTree, secondChildTree);
		cpscompiler_cptcreation.run(curIndex, strCurrent, strParent, strChild1, strChild2, parentTree, firstChildTree, secondChildTree);
		
		// The strings stored here are read later by the DMP and LW branches of a run node.
		if(strCurrent.equalsIgnoreCase("arg")){
			System.out.println("The first argument "+strChild1+", The second argument "+strChild2);

			firstArgument = strChild1;
			secondArgument = strChild2;
		}else if(strCurrent.equalsIgnoreCase("maxTime")){
			System.out.println("The maxTime argument "+strChild1);

			maxTime = strChild1;
		}else if(strCurrent.equalsIgnoreCase("maxIter")){
			System.out.println("The maxIter argument "+strChild1);

			maxIter = strChild1;
		}else if(strCurrent.equalsIgnoreCase("maxGMR")){
			System.out.println("The maxGMR argument "+strChild1);
			maxGMR = strChild1;
		}else if(strCurrent.equalsIgnoreCase("run")){
			// Each engine branch records itself as CURRENT_ENGINE, empties its own subtree and
			// fills a fresh NODES child from ROOT.NODES before starting.
			if(strChild1.equalsIgnoreCase("DMP")){
				EDB.This().get("ROOT.NET_INFO.CURRENT_ENGINE").setData("DMP");
				EDBUnit e = EDB.This().get("ROOT.ENGINES.DMP");
				e.removeAllChildren();
				EDBUnit nodesE = e.create("NODES");
				nodesE.copy(EDB.This().get("ROOT.NODES"));
				
				DirectMessagePassing DMP = new DirectMessagePassing();
				
				// With no second child DMP gets fixed defaults. A second child named arg passes
				// the two stored arguments with an empty middle value. Any other second child
				// passes maxIter, maxTime and maxGMR.
				if(secondChildTree==null){
					DMP.run("60", "100000000", "0");		//Default
				}else{
					if (secondChildTree.toString().equals("arg")){
						DMP.run(firstArgument, "", secondArgument);
					}else{
						DMP.run(maxIter, maxTime, maxGMR);
					}
				}
				
			}else if(strChild1.equalsIgnoreCase("LW")){
				EDB.This().get("ROOT.NET_INFO.CURRENT_ENGINE").setData("LW");
				EDBUnit e = EDB.This().get("ROOT.ENGINES.LW");
				e.removeAllChildren();
				EDBUnit nodesE = e.create("NODES");
				nodesE.copy(EDB.This().get("ROOT.NODES"));
				
				LikelihoodWeighting LW = new LikelihoodWeighting();
				LW.run(firstArgument, secondArgument);

				
			}else if(strChild1.equalsIgnoreCase("JT")){
				EDB.This().get("ROOT.NET_INFO.CURRENT_ENGINE").setData("JT");
				EDBUnit e = EDB.This().get("ROOT.ENGINES.JT");
				e.removeAllChildren();
				EDBUnit nodesE = e.create("NODES");
				nodesE.copy(EDB.This().get("ROOT.NODES"));
				
				JunctionTreeEngine JT = new JunctionTreeEngine();				
				JT.run(strChild2);
			}
		}else if(strCurrent.equalsIgnoreCase("defineEvidence")){
			
			// A second child of "-" is a unary minus, so "-" over "3" becomes the evidence value
			// "-3".
			if(strChild2.equalsIgnoreCase("-")){
				CommonTree grandChild = (CommonTree)secondChildTree.getChild(0);				
				strChild2 = "-" + grandChild.toString();
			}
			
			// The named node must already exist under ROOT.NODES.
			EDBUnit node = EDB.This().get("ROOT.NODES."+strChild1);
			EDBUnit ev = node.create("EVIDENCE"); 
			ev.setData(strChild2);
			
		}					
		
		return strCurrent;		
		
	}
	
	/**
	 * Every call returns true, so each loop stops after its first child and only the leftmost leaf
	 * is examined. That leaf's text becomes TYPE when its parent is defineNetwork and it is child
	 * 0; otherwise TYPE becomes DEFALT.
	 */
	public boolean checkNetworkInformation(int curIndex, CommonTree aNode){
		for(int i = 0;i < aNode.getChildCount();i++){
			CommonTree child = (CommonTree)aNode.getChild(i);
			if(checkNetworkInformation(i, child)){
				return true;
			}			
		}
		
		String strParent = "";
		String strCurrent = aNode.toString();
		CommonTree parentTree = (CommonTree)aNode.getParent();
			
		if(parentTree != null){
			strParent = parentTree.toString();
		}
		
		if(strParent.equalsIgnoreCase("defineNetwork")){
			if(curIndex == 0){
				EDB.This().setData("ROOT.NET_INFO.TYPE", strCurrent);
			}
		}else{
			EDB.This().setData("ROOT.NET_INFO.TYPE", "DEFALT");
		}
		
		return true;
		
	}
	
	/////////////////////////////Just Bridges//////////////////
	
	public EDBUnit createNODE(String name){
		// These bridge methods forward to the default compiler, so callers that hold the singleton
		// can reach its node, state, parent, CPT and evidence helpers.
		return cpscompiler_default.createNODE(name);
	}
	
	public EDBUnit createSTATE(EDBUnit node, String state, String value){
		return cpscompiler_default.createSTATE(node, state, value);		
	}
	
	public EDBUnit createPARENT(EDBUnit node, String name){
		return cpscompiler_default.createPARENT(node, name);
	}
	
	public EDBUnit createCPT(EDBUnit curNode){
		return cpscompiler_default.createCPT(curNode);
	}
	
	public void convertCommonTreeToEUnit(EDBUnit eq, CommonTree cTree, boolean skip, boolean hasMinus){
		cpscompiler_default.convertCommonTreeToEUnit(eq, cTree, skip, hasMinus);
	}
	
	public void removeAllEvidences(){
		cpscompiler_default.removeAllEvidences();
	}
}
