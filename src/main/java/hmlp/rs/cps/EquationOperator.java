package hmlp.rs.cps;

import hmlp.rs.cps.Jama.Matrix;
import hmlp.rs.cps.TempMath.RPois;
import hmlp.rs.cps.TempMath.RandomNorm;
import hmlp.rs.cps.datastructure.EDBUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Rules on the equation trees that CPSCompiler.convertCommonTreeToEUnit builds: each unit's data
 * is a token, the operands of an operator are its ISA children in order, and the EQUATION unit
 * itself has data "null". Evaluators take the first child as parameter 1 and let every later child
 * overwrite parameter 2.
 */
public class EquationOperator {

	static final Set<String> OPERATORS = new HashSet<String>(Arrays.asList(
			"+", "-", "*", "/", "NormalDist", "PoissonDist", "Log", "Exp", "Root", "Power"));

	static final Set<String> NONLINEAR = new HashSet<String>(Arrays.asList(
			"Log", "Exp", "Root", "Power"));

	// Structural tokens of the tree and the constant e. Case-sensitive, so node names such as E,
	// P or F stay parents.
	static final Set<String> RESERVED = new HashSet<String>(Arrays.asList(
			"FUNCE", "EQ", "SLIST", "IFSTATE", "IFEXP", ":", "==", "&&", "p", "f", "e"));

	public EquationOperator() {
	}

	public boolean isReserved(String str) {
		return RESERVED.contains(str) || isOperater(str) || TempMathFunctions.isNum(str);
	}

	public boolean isOperater(String str) {
		return OPERATORS.contains(str);
	}

	/**
	 * Log, Exp, Root and Power, and a product whose first operand is a variable (R1*R2); a numeric
	 * coefficient first (0.5*X) stays linear.
	 */
	public boolean isNonlinear(String str, String strChild1) {
		if (NONLINEAR.contains(str))
			return true;
		return str.equals("*") && strChild1.length() > 0
				&& !TempMathFunctions.isNum(strChild1) && !isOperater(strChild1);
	}

	/**
	 * Deterministic value. A missing second operand is NaN: "-" is then unary and Exp has base e,
	 * as has a base of 0.0 (the evaluators turn the constant e into 0.0). NormalDist and
	 * PoissonDist give their mean.
	 */
	public Double calculate(String op, Double d1, Double d2) {
		boolean none = d2 == null || d2.isNaN();
		boolean baseE = none || d2 == 0.0;

		if (op.equals("+"))
			return d1 + d2;
		if (op.equals("-"))
			return none ? -d1 : d1 - d2;
		if (op.equals("*"))
			return d1 * d2;
		if (op.equals("/"))
			return d1 / d2;
		if (op.equals("Root"))
			return Math.pow(d1, 1.0 / d2);
		if (op.equals("Power"))
			return Math.pow(d1, d2);
		if (op.equals("Log"))
			return baseE ? Math.log(d1) : Math.log(d1) / Math.log(d2);
		if (op.equals("Exp"))
			return baseE ? Math.exp(d1) : Math.pow(d2, d1);
		if (op.equals("NormalDist") || op.equals("PoissonDist"))
			return d1;
		return Double.NaN;
	}

	/**
	 * One random draw, used to fill CPTs by sampling. Operands are leaf texts or Doubles, a missing
	 * one is null. NormalDist(mean, variance) and PoissonDist(mean) draw; the other operators are
	 * as in calculate(String, Double, Double).
	 */
	public Object calculate(String op, Object o1, Object o2) {
		Double d1 = toDouble(o1);
		Double d2 = toDouble(o2);

		if (op.equals("NormalDist"))
			return d1 + Math.sqrt(d2) * RandomNorm.Get();
		if (op.equals("PoissonDist"))
			return RPois.Get(d1);
		return calculate(op, d1, d2);
	}

	Double toDouble(Object o) {
		if (o == null)
			return Double.NaN;
		if (o instanceof Double)
			return (Double) o;
		return Double.valueOf(o.toString());
	}

	/**
	 * Value of the equation at one point: a name in mapName takes row mapName.get(name) of the
	 * column vector mValue. NormalDist is the variable "NormalDist" when mapName holds it, else 0.
	 */
	public double substitution(int index, EDBUnit eq, Matrix mValue, Map<String, Integer> mapName) {
		double d1 = Double.NaN;
		double d2 = Double.NaN;

		EDBUnit ISA = eq.getRel("ISA");
		if (ISA != null) {
			int i = 0;
			for (String str : ISA.getMap().keySet()) {
				double d = substitution(i, ISA.map.get(str), mValue, mapName);
				if (i == 0)
					d1 = d;
				else
					d2 = d;
				i++;
			}
		}

		String str = eq.getData();

		if (str.equals("NormalDist")) {
			Integer k = mapName.get(str);
			return k == null ? 0.0 : mValue.get(k, 0);
		}
		if (isOperater(str))
			return calculate(str, d1, d2);
		if (mapName.containsKey(str))
			return mValue.get(mapName.get(str), 0);
		if (str.equals("e"))
			return Math.E;
		if (TempMathFunctions.isNum(str))
			return Double.valueOf(str);
		// "null" wrappers and structure units pass their first operand through.
		return ISA == null ? 0.0 : d1;
	}

	public EDBUnit convert(EDBUnit eq, String var) {
		return convert(eq, var, eq.getParent().getParent().getName());
	}

	/**
	 * Solves out = f(var, ...) for var. The result is a new tree in the same format, holding out,
	 * the other variables and NormalDist: 3*X-2 gives (out - -2)/3, and Root(X, 2)+6 gives
	 * Power(out - 6, 2). The first occurrence of var is used; without one the tree is empty.
	 */
	public EDBUnit convert(EDBUnit eq, String var, String out) {
		EDBUnit ret = new EDBUnit("EQUATION");
		List<EDBUnit> path = new ArrayList<EDBUnit>();
		if (findPath(eq, var, path))
			invert(ret, path, path.size() - 1, out);
		return ret;
	}

	boolean findPath(EDBUnit eq, String var, List<EDBUnit> path) {
		path.add(eq);
		if (eq.getData().equals(var))
			return true;
		EDBUnit ISA = eq.getRel("ISA");
		if (ISA != null)
			for (String str : ISA.getMap().keySet())
				if (findPath(ISA.map.get(str), var, path))
					return true;
		path.remove(path.size() - 1);
		return false;
	}

	/**
	 * Writes under dest the value of path[i] in terms of out, by undoing its parent operator.
	 */
	void invert(EDBUnit dest, List<EDBUnit> path, int i, String out) {
		EDBUnit parent = i > 0 ? path.get(i - 1) : null;
		if (parent == null || !isOperater(parent.getData())) {
			dest.createDummy(out);
			return;
		}

		String op = parent.getData();
		int k = 0;
		EDBUnit other = null;
		for (int j = 0; parent.get(j) != null; j++) {
			if (parent.get(j) == path.get(i))
				k = j;
			else
				other = parent.get(j);
		}

		String inv = op;
		boolean otherFirst = false;
		if (op.equals("+")) {
			inv = "-";
		} else if (op.equals("-")) {
			inv = other == null ? "-" : (k == 0 ? "+" : "-");
			otherFirst = k == 1;
		} else if (op.equals("*")) {
			inv = "/";
		} else if (op.equals("/")) {
			inv = k == 0 ? "*" : "/";
			otherFirst = k == 1;
		} else if (op.equals("Root")) {
			inv = "Power";
		} else if (op.equals("Power")) {
			inv = "Root";
		} else if (op.equals("Log")) {
			inv = "Exp";
		} else if (op.equals("Exp")) {
			inv = "Log";
		} else {
			dest.createDummy(out);
			return;
		}

		EDBUnit u = dest.createDummy(inv);
		if (otherFirst)
			copyTree(u, other);
		invert(u, path, i - 1, out);
		if (!otherFirst && other != null)
			copyTree(u, other);
	}

	void copyTree(EDBUnit dest, EDBUnit src) {
		EDBUnit u = dest.createDummy(src.getData());
		EDBUnit ISA = src.getRel("ISA");
		if (ISA != null)
			for (String str : ISA.getMap().keySet())
				copyTree(u, ISA.map.get(str));
	}

	/**
	 * One combination per branch of the if-chain in eq, in script order: the "==" pairs of the
	 * branch's IFEXP (node -> state) and, as its equation, the statements of the branch's SLIST.
	 * Without an if-chain the list stays empty.
	 */
	public void get_DiscreteNode_combination(EDBUnit cpt, ArrayList<DiscreteNodesCombination> list,
			EDBUnit eq) {
		EDBUnit ISA = eq.getRel("ISA");
		if (ISA == null)
			return;
		for (String str : ISA.getMap().keySet()) {
			EDBUnit branch = ISA.map.get(str);
			while (branch != null && branch.getData().equals("IFSTATE")) {
				DiscreteNodesCombination dc = new DiscreteNodesCombination();
				EDBUnit cond = branch.get(0).getRel("ISA");
				if (cond != null)
					for (String c : cond.getMap().keySet()) {
						EDBUnit t = cond.map.get(c);
						if (t.getData().equals("=="))
							dc.set(t.get(0).getData(), t.get(1).getData());
					}
				EDBUnit body = branch.get(1).getRel("ISA");
				if (body != null)
					for (String s : body.getMap().keySet())
						dc.setEquation(body.map.get(s));
				list.add(dc);
				branch = branch.get(2);
			}
		}
	}

	/**
	 * As get_DiscreteNode_combination; without an if-chain it adds the single combination
	 * "This[null]" whose equation is the whole expression.
	 */
	public void get_DiscreteNode_combination_for_DMP(EDBUnit cpt,
			ArrayList<DiscreteNodesCombination> list, EDBUnit eq) {
		get_DiscreteNode_combination(cpt, list, eq);
		if (list.isEmpty()) {
			DiscreteNodesCombination dc = new DiscreteNodesCombination();
			dc.set("This", null);
			EDBUnit ISA = eq.getRel("ISA");
			if (ISA != null)
				for (String str : ISA.getMap().keySet())
					dc.setEquation(ISA.map.get(str));
			list.add(dc);
		}
	}
}
