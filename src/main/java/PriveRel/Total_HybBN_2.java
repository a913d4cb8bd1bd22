/*
 * Builds a twelve-node network text. It has six independent two-state discrete roots, A to F. L
 * and M are continuous nodes whose NormalDist choice depends on C and on D. R mixes L and M, with
 * weights chosen by A and B. P and O are built from R, and their branches are chosen by F and by
 * E.
 */
package PriveRel;

public class Total_HybBN_2 {

  /**
   * Each call rebuilds net3 from the definitions and prints the result.
   */
  public String getBN(){
    stressTest3();
    return net3;
  }

  String net3 = "";
  void stressTest3() {
    // Every discrete table sums to 1 (for example 0.88 + 0.12). R has one branch for each A/B
    // pair. For example, with A == a1, B == b2, L = 1 and M = 2, R gives 7*1 + 3*2 = 13, plus
    // NormalDist(3, 3). P with F == f2 and R = 13 then gives -3*13 = -39, plus NormalDist(2, 4).
    net3 = 
        "defineNode(A, DescriptionY);"
        + "{ "
        + "defineState(Discrete, a1, a2);"
        + "p( A ) = { a1:0.01; a2:0.99; } "
        + "}"
        + "defineNode(B, DescriptionY);"
        + "{ "
        + "defineState(Discrete, b1, b2);"
        + "p( B ) = { b1:0.7; b2:0.3; } "
        + "}"

        + "defineNode(C, DescriptionY);"
        + "{ "
        + "defineState(Discrete, c1, c2);"
        + "p( C ) = { c1:0.88; c2:0.12; } "
        + "}"

        + "defineNode(D, DescriptionY);"
        + "{ "
        + "defineState(Discrete, d1, d2);"
        + "p( D ) = { d1:0.87; d2:0.13; } "
        + "}"

        + "defineNode(E, DescriptionY);"
        + "{ "
        + "defineState(Discrete, e1, e2);"
        + "p( E ) = { e1:0.34; e2:0.66; } "
        + "}"

        + "defineNode(F, DescriptionY);"
        + "{ "
        + "defineState(Discrete, f1, f2);"
        + "p( F ) = { f1:0.17; f2:0.83; } "
        + "}"

        + "defineNode(L, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( L | C) = if (C == c1) { NormalDist(5, 10); }  else if (C == c2) { NormalDist(0, 2); } "
        + "}"

        + "defineNode(M, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( M | D ) = if (D == d1) { NormalDist(2, 7);  } else if (D == d2) { NormalDist(3, 2);  }"
        + "}"

        + "defineNode(R, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( R | A, B, L, M ) = if (A == a1 && B == b1) { 6*L + 4*M + NormalDist(2, 3); }  else if (A == a1 && B == b2) { 7*L + 3*M + NormalDist(3, 3); }  else if (A == a2 && B == b1) { 8*L + 2*M + NormalDist(4, 3); }  else if (A == a2 && B == b2) { 9*L + 1*M + NormalDist(5, 3); } "
        + "}"

        + "defineNode(P, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( P | R, F ) = if (F == f1) {-2*R + NormalDist(1, 4);  } else if (F == f2) {-3*R + NormalDist(2, 4);  }"
        + "}"

        + "defineNode(O, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( O | R, E ) = if (E == e1){ 2*R + NormalDist(1, 3); } else if (E == e2){ 3*R + NormalDist(2, 2); } "
        + "}";

    // Printing happens on every rebuild, so each getBN call also writes the text to standard
    // output.
    System.out.println(net3);
  }
}
