/*
 * Builds the text of a network with one discrete root, TType1, and four continuous nodes. X2
 * switches between two NormalDist choices depending on TType1. Y5 adds X2, X3 and X4 to a
 * NormalDist term. The text is assembled by appending one node block at a time to net3.
 */
package PriveRel;

public class Simple_5d_DisBN {

  /**
   * Rebuilds net3 before returning it, so every call returns one copy of all five nodes and
   * prints the whole text.
   */
  public String getBN(){
    stressTest_CParents();
    return net3;
  }

  String net3 = "";

  void stressTest_CParents() {
    // Plain assignment, not +=, resets net3 here. Each later += then appends to a string that
    // holds only TType1's block, so repeated calls never stack old text.
    net3 = 
        "defineNode(TType1, DescriptionY);"
        + "{ "
        + "defineState(Discrete, T1, T2);"
        + "p( TType1 ) = { T1 : 0.8; T2 : 0.2; } "
        + "}";

    // X2 has a branch for each of TType1's two states, T1 and T2. TType1's table sums to 1 (0.8 +
    // 0.2).
    net3 += 
        "defineNode(X2, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( X2 | TType1 ) = if (TType1 == T1){ NormalDist(5, 1); }"
        + "else if (TType1 == T2){ NormalDist(3, 2); }"
        + "}";

    net3 += 
        "defineNode(X3, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( X3 ) =  NormalDist(6, 4); "
        + "}";

    net3 += 
        "defineNode(X4, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( X4 ) =  NormalDist(7, 5); "
        + "}";

    // Y5 is added last because it lists X2, X3 and X4 as parents. Its block is built after all
    // three of them.
    net3 += 
        "defineNode(Y5, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( Y5 | X2, X3, X4 ) =  X2 + X3 + X4 + NormalDist(1.5, 2.5);"
        + "}";
    // The printing happens inside the builder, so any direct call to stressTest_CParents also
    // writes the full text to standard output.
    System.out.println(net3);
  }
}
