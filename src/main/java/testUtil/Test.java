/*
 * Checks that two numbers, given as strings or Doubles, lie within a tolerance, else throws
 * IllegalArgumentException; every overload funnels into the three-argument Double version, with a
 * default gap of 0.001 for two strings and 0.01 otherwise.
 */
package testUtil;

public class Test {
    public void check(String s1, String s2){
        check(s1, s2, 0.001);
    }
    public void check(String s1, String s2, double gap){
        // Non-numeric text makes Double.valueOf throw NumberFormatException before any comparison.
        Double d1 = Double.valueOf(s1);
        Double d2 = Double.valueOf(s2);
        check(d1, d2, gap);
    }
    public void check(String s1, Double d2) {
        Double d1 = Double.valueOf(s1);
        check(d1, d2, 0.01);
    }
    public void check(Double d1, Double d2) {
        check(d1, d2, 0.01);
    }
    public void check(Double d1, Double d2, double gap) {
        // round both values to four decimal places before comparing
        d1 = Math.round(d1*10000)/10000D;
        d2 = Math.round(d2*10000)/10000D;
        Double diff = d1 - d2;
        diff = Math.abs(diff);
        // For example, 2.00004 rounds to 2.0, so its difference from 2.0 is 0 and the check
        // passes.
        if(diff > gap){
            throw new IllegalArgumentException("Gap[" + diff.toString() + "] is too big");
        }
    }
}
