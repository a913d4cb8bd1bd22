/*
 * Builds a thirteen-node network text in two halves. Six two-state discrete nodes form the first
 * half: A and B feed C, D feeds E, and D with E feeds F. Seven continuous nodes form the second
 * half and are linear sums with NormalDist terms: L and M feed N, O feeds P, and P with O feeds Q.
 * R joins the two halves by choosing a linear form of N and Q from the states of C and F.
 */
package PriveRel;

public class Total_HybBN_1 {

  /**
   * Each call rebuilds net3 and prints it.
   */
  public String getBN(){
    stressTest3();
    return net3;
  }

  /**
   * Starts empty and is overwritten, not appended to, by each stressTest3 call. Repeated getBN
   * calls therefore return the same text.
   */
  String net3 = "";
  void stressTest3() {
    // Each node block follows the blocks of its parents, and every discrete row sums to 1 (for
    // example 0.09 + 0.91). For example, with C == c2, F == f1, N = 1 and Q = 2, R's branch gives
    // 3*1 + 2*2 = 7, plus NormalDist(4, 3).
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
        + "p( C | A, B ) = if (A == a1 && B == b1) { c1:0.1; c2:0.9; }  else if (A == a1 && B == b2) { c1:0.2; c2:0.8; }  else if (A == a2 && B == b1) { c1:0.3; c2:0.7; }  else if (A == a2 && B == b2) { c1:0.4; c2:0.6; } "
        + "}"
        + "defineNode(D, DescriptionY);"
        + "{ "
        + "defineState(Discrete, d1, d2);"
        + "p( D ) = { d1:0.07; d2:0.93; } "
        + "}"
        + "defineNode(E, DescriptionY);"
        + "{ "
        + "defineState(Discrete, e1, e2);"
        + "p( E | D ) = if (D == d1){ e1:0.2; e2:0.8; }  else if (D == d2){ e1:0.49; e2:0.51; } "
        + "}"
        + "defineNode(F, DescriptionY);"
        + "{ "
        + "defineState(Discrete, f1, f2);"
        + "p( F | D, E ) = if (D == d1 && E == e1) { f1:0.09; f2:0.91; }  else if (D == d1 && E == e2) { f1:0.19; f2:0.81; }  else if (D == d2 && E == e1) { f1:0.29; f2:0.71; }  else if (D == d2 && E == e2) { f1:0.39; f2:0.61; } "
        + "}"
        + "defineNode(L, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( L ) =  NormalDist(5, 10);  "
        + "}"
        + "defineNode(M, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( M ) =  NormalDist(2, 7);  "
        + "}"
        + "defineNode(N, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( N | L, M ) =  2*L + 5*M + NormalDist(0, 5);  "
        + "}"
        + "defineNode(O, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( O ) =  NormalDist(1, 2);  "
        + "}"
        + "defineNode(P, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( P | O ) = -2*O + NormalDist(1, 4);  "
        + "}"
        + "defineNode(Q, DescriptionY);"
        + "{ "
        + "defineState(Continuous);"
        + "p( Q | P, O ) =  2*P + 5*O + NormalDist(1, 3);  "
        + "}"
        + "defineNode(R, DescriptionY);"
        + "{ "
        + "defineState(Continuous);" 
        + "p( R | C, F, N, Q ) = if (C == c1 && F == f1) { 1*N + 4*Q + NormalDist(2, 3); }  else if (C == c1 && F == f2) { 2*N + 3*Q + NormalDist(3, 3); }  else if (C == c2 && F == f1) { 3*N + 2*Q + NormalDist(4, 3); }  else if (C == c2 && F == f2) { 4*N + 1*Q + NormalDist(5, 3); } "
        + "}";

    // Because the printing is inside stressTest3, every getBN call also writes the full text to
    // standard output.
    System.out.println(net3);
  }
}
