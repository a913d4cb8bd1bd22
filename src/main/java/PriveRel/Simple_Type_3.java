/*
 * Holds a six-node network text built as a chain from A to B. B is then the only parent of the
 * discrete nodes C and D and of the continuous nodes Y and Z. getBN returns the field unchanged.
 */
package PriveRel;

public class Simple_Type_3 {

  public String getBN(){
    return mk_hybridTest_1d2c_bnet;
  }

  /**
   * Each conditional table has one branch per parent state, and each branch's probabilities sum to
   * 1 (for example 0.1 + 0.9 and 0.5 + 0.5). Y and Z share the same two NormalDist choices keyed
   * on B. Z's block is joined outside the new String(...) call, and its else-if is split across
   * two literals.
   */
  String mk_hybridTest_1d2c_bnet = 
      new String(
          "defineNode(A, DescriptionB);"
              + "{ "
              + "defineState(Discrete, a1, a2);"
              + "p( A ) = { a1:0.8; a2:0.2; } "
              + "}"
              + "defineNode(B, DescriptionA);"
              + "{ "
              + "defineState(Discrete, b1, b2);"
              + "p( B | A ) = if( A == a1 ) { b1:0.1; b2:0.9; } else if( A == a2 ) { b1:0.5; b2:0.5; } "
              + "}"

              + "defineNode(C, DescriptionA);"
              + "{ "
              + "defineState(Discrete, c1, c2);"
              + "p( C | B ) = if( B == b1 ) { c1:0.1; c2:0.9; } else if( B == b2 ) { c1:0.5; c2:0.5; } "
              + "}"

              + "defineNode(D, DescriptionA);"
              + "{ "
              + "defineState(Discrete, d1, d2);"
              + "p( D | B ) = if( B == b1 ) { d1:0.1; d2:0.9; } else if( B == b2 ) { d1:0.5; d2:0.5; } "
              + "}"

              + "defineNode(Y, DescriptionW);"
              + "{ "
              + "defineState(Continuous);"
              + "p( Y | B ) = if( B == b1  ){ NormalDist( 2, 1 ); } else if( B == b2  ){ NormalDist( -1, 0.5 ); } "
              + "}"
          )
      + "defineNode(Z, DescriptionW);"
      + "{ "
      + "defineState(Continuous);"
      + "p( Z | B ) = if( B == b1  ){ NormalDist( 2, 1 ); } "
      + "else if( B == b2  ){ NormalDist( -1, 0.5 ); } "
      + "}";
}
