package hmlp.rs.cps;

import hmlp.rs.cps.datastructure.EDB;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.antlr.runtime.tree.CommonTree;

/**
 * Compiler for Creating CPT
 */
public class CPSCompiler_CPTCreataion extends CPSCompiler{
		
	/**
	 * Number of equation evaluations per CPT row. A setSampleSize child overwrites it, and
	 * Integer.valueOf throws NumberFormatException on non-integer text.
	 */
	public int size_sampling = 1000;		
	
	public void InitCompiler() {
		
	}
	
	public String run(int curIndex, String strCurrent, String strParent, String strChild1, String strChild2
								, CommonTree parentTree, CommonTree firstChildTree, CommonTree secondChildTree){
																	
		if(strParent.equalsIgnoreCase("setSampleSize")){
			size_sampling = Integer.valueOf(strCurrent);
		}else if(strParent.equalsIgnoreCase("createCPT")){
			EDBUnit kind = EDB.This().get("ROOT.NODES."+strCurrent+".INFO.KIND");
			if(kind.getData().equalsIgnoreCase("Probability")){
				createCPT(EDB.This().get("ROOT.NODES."+strCurrent));
				createCPTbyEquation(strCurrent);
			}else if(kind.getData().equalsIgnoreCase("Deterministic")){
				createCPT(EDB.This().get("ROOT.NODES."+strCurrent));
				createCPTbyDeterministicEquation(strCurrent);
			}	
			
			// The relabel must come after the CPT is filled, because sampling checks for
			// "Continuous" to choose interval counting.
			EDBUnit type = EDB.This().get("ROOT.NODES."+strCurrent+".INFO.TYPE");
			
			//Defalut setting for discretized
			if(type.getData().equalsIgnoreCase("Continuous")){
				type.setData("Discretized");
			}
		}
				
		return strCurrent;
		
	}
	
	//A Node has no Parent but has Equation (equation), do it here.
	public void createCPTbyEquation(String name){
		
		EDBUnit type = EDB.This().get("ROOT.NODES."+name+".INFO.TYPE");
		EDBUnit eqList = EDB.This().get("ROOT.NODES."+name+".EQUATION");
		EDBUnit cpt = EDB.This().get("ROOT.NODES."+name+".CPT");
		
		if(eqList==null){
			//That means the node is not "Equation" but "Probability" if it goes here.
			return;
		}		
		
		// Each discrete-parent combination carries its own equation. Every CPT row matching that
		// combination is filled by sampling it.
		ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination = new ArrayList<DiscreteNodesCombination>();
		get_DiscreteNode_combination(cpt, listDiscreteNodeCombination, eqList);			
		
		EDBUnit eq = null;		
		//Create CPT case by case with a Map <Continuous Node, Value>
		if(!listDiscreteNodeCombination.isEmpty()){
			for(DiscreteNodesCombination dc : listDiscreteNodeCombination){
				eq = dc.getEquation();				
								
				ArrayList<EDBUnit> ifEUnit = new ArrayList<EDBUnit>();
				findEUnitOnCondition(cpt, dc.mapValuesForAssingnment, ifEUnit);
				
				//Fill CPT values
				for(EDBUnit cptOne : ifEUnit){																		
					createCPTbyEquation(eq, cptOne, type);					
				}											
			}
			return;
		}else{
			//There is only equation and there is no discrete node combination
			//Therefore, the previous procedure will be skipped
			createCPTbyEquation(eqList, cpt, type);
		}
	}
	
	/**
	 * Set by a ":" in the equation, which writes a probability straight into the row instead of
	 * producing a sample.
	 */
	boolean bCheckAssign = false;
	
	/**
	 * Evaluates the equation size_sampling times and counts each distinct result, normalising only
	 * the in-range counts. Example: 1000 samples with 150 in range gives 0.15, under 0.20, so a
	 * dialog is shown and the row keeps raw counts.
	 */
	public void createCPTbyEquation(EDBUnit eq, EDBUnit cptOne, EDBUnit type){

		if(cptOne.getNext() == null){
			//A node without states has no CPT values to fill
			return;
		}
		
		Object d;
		Map<Object, Integer> mapSample = new HashMap<Object, Integer>();
				
		for(int i = 0;i < size_sampling;i++){
			
			bCheckAssign = false;											
			d = createCPTbyEquation(0, eq, cptOne);
			
			// The loop breaks before counting, so after a ":" pass mapSample stays empty and only
			// the directly written values remain.
			if(bCheckAssign){
				//There is probability definition in equation
				break;
			}
			
			//Item counting for sampling (A Observation table)
			if(mapSample.containsKey(d)){
				Integer c = mapSample.get(d);
				mapSample.put(d, ++c);	
			}else{
				mapSample.put(d, 1);
			}
		}	

		//Create a CPT 
		if(!mapSample.isEmpty()){
			// The fill methods add to this, so it must start at 0 for each row.
			sizeForMarginalize = 0;
			if(type.getData().equalsIgnoreCase("Discrete")){
				fillCPTValuesForDiscrete(cptOne.getNext(), mapSample);
			}else if(type.getData().equalsIgnoreCase("Continuous")){
				fillCPTValuesForContinuous(cptOne.getNext(), mapSample);
			}	
			
			Double sufficient = Double.valueOf(sizeForMarginalize)/Double.valueOf(size_sampling);
			
			if(sufficient < 0.20){
				JOptionPane.showMessageDialog(null, "More than 80% of the generated samples falls outside of the range of the state space");
				return;
			}
			
			Marginalize(cptOne.getNext());
		}
	}
	
	/**
	 * Bottom-up evaluation. The first ISA child becomes parameter 1 and any later child overwrites
	 * parameter 2. "null" passes parameter 1 through, "e" yields 0.0, and any other non-operator
	 * leaf is returned as its text.
	 */
	public Object createCPTbyEquation(int index, EDBUnit eq, EDBUnit cptOne){
		
		Object ret = null;			
		Object dParameter1 = null;
		Object dParameter2 = null;
		
		int i = 0;
		
		EDBUnit ISA = eq.getRel("ISA");
				
		if(ISA != null){			
			for(String str : ISA.getMap().keySet()){
				EDBUnit child = ISA.map.get(str);
				if(i==0){
					dParameter1 = createCPTbyEquation(i, child, cptOne);				
				}else{
					dParameter2 = createCPTbyEquation(i, child, cptOne);
				}
				i++;
			}									
		}
		
		String strCurrent = eq.getData();
		
		if(strCurrent.equalsIgnoreCase("NULL")){	
		}else if(strCurrent.equalsIgnoreCase(":")){				//Transform to Discrete Probability Function
			cptOne.getNext2(dParameter1.toString()).setData(dParameter2.toString());
			bCheckAssign = true;			
		}				
				
		if(isOperater(strCurrent)){
			ret = calculate(strCurrent, dParameter1, dParameter2);
		}else if(strCurrent.equalsIgnoreCase("null")){					
			return dParameter1;
		}else if(strCurrent.equalsIgnoreCase("e")){
			return 0.0;
		}else{			
			ret = strCurrent;
		}		
				
		return ret;		
	}
	
	int sizeForMarginalize = 0;
	
	public void fillCPTValuesForDiscrete(EDBUnit cptOne, Map<Object, Integer> mapSample){
		
		if(cptOne == null){
			return;
		}
		
		// Map lookup uses equals, so only Double samples equal to the state's numeric name are
		// counted. States with no match keep their old data.
		Double d = cptOne.getNameByDouble();						
		
		if(mapSample.containsKey(d)){
			sizeForMarginalize += mapSample.get(d);	
			cptOne.setData(mapSample.get(d).toString());
		}
		
		fillCPTValuesForDiscrete(cptOne.getNext(), mapSample);			
	}
	
	/**
	 * Consecutive state names bound the interval (lower, upper]. NINF means minus infinity as a
	 * lower bound and PINF plus infinity as an upper bound. For states NINF, 0, 10, PINF, a sample of
	 * 5.0 is counted into state "0". The last state gets no count, and non-Double samples throw
	 * ClassCastException.
	 */
	public void fillCPTValuesForContinuous(EDBUnit cptOne, Map<Object, Integer> mapSample){
		
		if(cptOne.getNext()==null){
			//EOF
			return;
		}
		
		String state1 = cptOne.getName();
		String state2 = cptOne.getNext().getName();
		
		Double d1 = 0.0;
		Double d2 = 0.0;
		
		if(state1.equalsIgnoreCase("NINF")){
			d1 = Double.NEGATIVE_INFINITY;
		}else{
			d1 = Double.valueOf(state1);
		}
		
		if(state2.equalsIgnoreCase("PINF")){
			d2 = Double.POSITIVE_INFINITY;
		}else{
			d2 = Double.valueOf(state2);
		}
		
		for(Object key: mapSample.keySet()){	
			Integer c = mapSample.get(key);
			Double dk = (Double)key;
			
			if(d1 < dk  && dk <= d2){
				sizeForMarginalize += c;
				Double d = cptOne.getDataByDouble();		//This can be different
				if(d == null){	
					cptOne.setData(c.toString());
				}else{
					d += c;
					cptOne.setData(d.toString());
				}							
			}
		}
		
		fillCPTValuesForContinuous(cptOne.getNext(), mapSample);									
	}
	
	public void Marginalize(EDBUnit cptOne){
		
		if(cptOne == null){
			return;
		}
		
		Double d = cptOne.getDataByDouble();
		// Counts of 30 and 120 with sizeForMarginalize 150 become 0.2 and 0.8.
		Double p = d/sizeForMarginalize;
		cptOne.setData(p.toString());
		
		Marginalize(cptOne.getNext());
		
	}
	
	/**
	 * Every CPT row gets one computed value. The distinct values, sorted ascending, replace
	 * STATES, and each row becomes one-hot. For example, rows giving 2.0, 5.0, 2.0 become states
	 * 2.0 and 5.0 with rows [1,0], [0,1], [1,0].
	 */
	public void createCPTbyDeterministicEquation(String name){
		
		EDBUnit type = EDB.This().get("ROOT.NODES."+name+".INFO.TYPE");
		EDBUnit eqList = EDB.This().get("ROOT.NODES."+name+".EQUATION");
		EDBUnit cpt = EDB.This().get("ROOT.NODES."+name+".CPT");	
		EDBUnit states = EDB.This().get("ROOT.NODES."+name+".STATES");	
		
		if(eqList==null){
			//That means the node is not "Equation" but "Probability" if it goes here.
			return;
		}
		
		Map<EDBUnit, Object> mapResultsByEq = new HashMap<EDBUnit, Object>();
					
		ArrayList<DiscreteNodesCombination> listDiscreteNodeCombination = new ArrayList<DiscreteNodesCombination>();
		get_DiscreteNode_combination(cpt, listDiscreteNodeCombination, eqList);			
		
		EDBUnit eq = null;
		
		//Create CPT case by case with a Map <Continuous Node, Value>
		if(!listDiscreteNodeCombination.isEmpty()){
			for(DiscreteNodesCombination dc : listDiscreteNodeCombination){
				eq = dc.getEquation();
												
				ArrayList<EDBUnit> ifEUnit = new ArrayList<EDBUnit>();
				findEUnitOnCondition(cpt, dc.mapValuesForAssingnment, ifEUnit);
				
				//Fill CPT values
				for(EDBUnit cptOne : ifEUnit){					
					// A combination whose equation has no children falls back to the whole
					// equation list.
					if(!eq.hasChildren()){
						eq = eqList;
					}
					createCPTbyManyDeterministicEquation(eq, cptOne, type, mapResultsByEq, dc.mapValuesForAssingnment);
				}
			}
		}else{
			//There is only equation and there is no discrete node combination
			//Therefore, the previous procedure will be skipped
			createCPTbyOneDeterministicEquation(eqList, cpt, type, mapResultsByEq);
		}
				
		//Define New States
		ArrayList<Double> arrayNewStates = new ArrayList<Double>();
		
		for(EDBUnit e : mapResultsByEq.keySet()){
			Object d = mapResultsByEq.get(e);
			if(!arrayNewStates.contains(d)){
				arrayNewStates.add((Double)d);
			}			
		}
			
		Collections.sort(arrayNewStates);
		
		//Override STATES
		states.removeAllChildren();
		
		for(Double d : arrayNewStates){
			states.createNext(d.toString());
		}
				 
		//Override new CPT
		for(EDBUnit e : mapResultsByEq.keySet()){
			Object finded = mapResultsByEq.get(e);
			
			// Old state entries are dropped so that the row holds exactly the new state chain.
			e.removeAllNEXTChildren();
						
			EDBUnit t = e;
			for(Double d : arrayNewStates){
				t = t.createNext(d.toString());
				if(finded.equals(d)){
					t.setData("1");
				}else{
					t.setData("0");
				}	
			}					
		}		
	}
	
	public void createCPTbyManyDeterministicEquation(EDBUnit eq, EDBUnit cptOne, EDBUnit type, Map<EDBUnit, Object> mapResultsByEq, Map<String, String> mapValuesForAssingnment){
		Object d = createCPTbyDeterministicEquation(0, eq, mapValuesForAssingnment, cptOne);
		mapResultsByEq.put(cptOne, d);
	}
	
	/**
	 * Walks the CPT tree through ISA and evaluates only at leaves. Each level maps parent name to
	 * state, overwriting the same key, so the map always reflects the current path. A CPT without
	 * ISA (a node without parents) is itself the only leaf.
	 */
	public void createCPTbyOneDeterministicEquation(EDBUnit eq, EDBUnit cptOne, EDBUnit type, Map<EDBUnit, Object> mapResultsByEq){
		
		EDBUnit lastCPTISA = cptOne.getRel("ISA");
		
		if(lastCPTISA != null && lastCPTISA.map.size()!=0){
			for(String str : lastCPTISA.map.keySet()){							
				EDBUnit t = lastCPTISA.map.get(str);
				Map<String, String> mapValuesForAssingnment = new HashMap<String, String>();
				getCasesForcreateCPTbyOneDeterministicEquation(eq, t, type, mapResultsByEq, mapValuesForAssingnment);			
			}
		}else{
			mapResultsByEq.put(cptOne, createCPTbyDeterministicEquation(0, eq, new HashMap<String, String>(), cptOne));
			return;
		}	
	}
	
	public void getCasesForcreateCPTbyOneDeterministicEquation(EDBUnit eq, EDBUnit cpt, EDBUnit type, Map<EDBUnit, Object> mapResultsByEq, Map<String, String> mapValuesForAssingnment){
			
		mapValuesForAssingnment.put(cpt.getData(), cpt.getName());
		
		EDBUnit lastCPTISA = cpt.getRel("ISA");
		
		if(lastCPTISA != null && lastCPTISA.map.size()!=0){
			for(String str : lastCPTISA.map.keySet()){							
				EDBUnit t = lastCPTISA.map.get(str);				
				getCasesForcreateCPTbyOneDeterministicEquation(eq, t, type, mapResultsByEq, mapValuesForAssingnment);
			}	
			return;
		}		
		
		Object d = createCPTbyDeterministicEquation(0, eq, mapValuesForAssingnment, cpt);
		mapResultsByEq.put(cpt, d);
	}
	
	/**
	 * Results start as NaN. A leaf naming a parent takes that parent's current state value; any
	 * other leaf must parse as a number, or NumberFormatException is thrown.
	 */
	public Object createCPTbyDeterministicEquation(int index, EDBUnit eq, Map<String, String> mapValuesForAssingnment, EDBUnit cptOne){
		
		Object ret = Double.NaN;			
		Object dParameter1 = Double.NaN;
		Object dParameter2 = Double.NaN;
		
		int i = 0;
		
		EDBUnit ISA = eq.getRel("ISA");
				
		if(ISA != null){			
			for(String str : ISA.getMap().keySet()){
				EDBUnit child = ISA.map.get(str);
				if(i==0){
					dParameter1 = createCPTbyDeterministicEquation(i, child, mapValuesForAssingnment, cptOne);				
				}else{
					dParameter2 = createCPTbyDeterministicEquation(i, child, mapValuesForAssingnment, cptOne);
				}
				i++;
			}									
		}
		
		String strCurrent = eq.getData();
		
		if(strCurrent.equalsIgnoreCase("NULL")){	//UniformRealNumber
			return dParameter1;
		}else if(strCurrent.equalsIgnoreCase(":")){				//Transform to Discrete Probability Function
			cptOne.getNext2(dParameter1.toString()).setData(dParameter2.toString());
			bCheckAssign = true;			
		}
				
		if(isOperater(strCurrent)){
			ret = calculate(strCurrent, (Double)dParameter1, (Double)dParameter2);
		}else if(strCurrent.equalsIgnoreCase("null")){					
			return dParameter1;
		}else if(strCurrent.equals("e")){
			return 0.0;
		}else{			
			String state = mapValuesForAssingnment.get(strCurrent);
			if(state != null){
				ret = Double.valueOf(state);
			}else{
				ret = Double.valueOf(strCurrent);
			}			
		}		
		
		return ret;		
	}

}
