/*
 * Holds a seven-node network text in which two discrete roots, A and B, and two continuous roots,
 * V and U, all feed X. X then feeds the continuous children Y and Z. getBN returns the stored text
 * as is.
 */
package PriveRel;

public class Simple_Type_17 {

  public String getBN(){
    return mk_hybridTest_1d2c_bnet;
  }

  /**
   * X has one branch for each of the four A/B state pairs, and each branch weights V and U
   * differently. For example, with A == a2, B == b1, V = 22 and U = 12, the branch gives 0.3*22 +
   * 0.7*12 = 6.6 + 8.4 = 15, plus NormalDist( 3.1, 1.5 ). The Z block is joined outside the new
   * String(...) call.
   */
  String mk_hybridTest_1d2c_bnet = 
      new String(
          "defineNode(A, DescriptionB);"
              + "{ "
              + "defineState(Discrete, a1, a2);"
              + "p( A ) = { a1:0.8; a2:0.2; } "
              + "}"
              + "defineNode(B, DescriptionB);"
              + "{ "
              + "defineState(Discrete, b1, b2);"
              + "p( B ) = { b1:0.77; b2:0.23; } "
              + "}"

              + "defineNode(V, DescriptionW);"
              + "{ "
              + "defineState(Continuous);"
              + "p( V ) = NormalDist( 22, 2.5 );  "
              + "}"

              + "defineNode(U, DescriptionW);"
              + "{ "
              + "defineState(Continuous);"
              + "p( U ) = NormalDist( 12, 3.5 );  "
              + "}"

              + "defineNode(X, DescriptionA);"
              + "{ "
              + "defineState(Continuous);"
              + "p( X | A, B, V, U ) = if( A == a1 && B == b1  ) { 0.1*V + 0.5*U  + NormalDist( 1.1, 1.5 ); } else if( A == a1 && B == b2  ) { 0.2*V + 0.6*U  + NormalDist( 2.1, 1.5 ); } else if( A == a2 && B == b1  ) { 0.3*V + 0.7*U  + NormalDist( 3.1, 1.5 ); } else if( A == a2 && B == b2  ) { 0.4*V + 0.8*U  + NormalDist( 4.1, 1.5 ); } "
              + "}"

              + "defineNode(Y, DescriptionW);"
              + "{ "
              + "defineState(Continuous);"
              + "p( Y | X ) = X + NormalDist( 2, 1 );  "
              + "}"
          )
      + "defineNode(Z, DescriptionW);"
      + "{ "
      + "defineState(Continuous);"
      + "p( Z | X ) = X + NormalDist( 3, 3 );  "
      + "}";
}
