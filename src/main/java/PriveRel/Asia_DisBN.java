/*
 * Keeps a discrete Bayesian network as one script string of defineNode, defineState and p(...)
 * statements, and returns it unchanged through getBN. Each node block names its states first, then
 * gives a table whose if-branches cover every combination of parent states, with each branch's
 * probabilities summing to 1.
 */
package PriveRel;

public class Asia_DisBN {

  /**
   * Returns the field itself, not a copy. Because net is neither private nor final, code in this
   * package that reassigns it changes what later calls return.
   */
  public String getBN(){
    // As a worked check of the table format: for D with E == e_yes and B == b_no, the branch gives
    // present 0.7 and absent 0.3, which sum to 1. E's branches give e_yes 1.0 unless both T and L
    // are no.
    return net;
  }

  /**
   * The eight-node chest-clinic network: A (visit to Asia) -> T (tuberculosis); S (smoking) -> L
   * (lung cancer) and B (bronchitis); E = T or L; E -> X (abnormal X-ray); E, B -> D (dyspnoea).
   * The first state of every node is its "yes" state.
   */
  String net = new String("defineNode(A, DescriptionA);"
      + "{"
      + "defineState(Discrete, a_yes, a_no);"
      + "p( A ) = { a_yes: 0.01; a_no: 0.99;  } "
      + "}"

      + "defineNode(S, DescriptionS);"
      + "{"
      + "defineState(Discrete, s_yes, s_no);"
      + "p( S ) = { s_yes: 0.5; s_no: 0.5;  } "
      + "}"

      + "defineNode(T, DescriptionT);"
      + "{ "
      + "defineState(Discrete, t_yes, t_no);"
      + "p( T | A ) = if( A == a_yes ) { t_yes: 0.05; t_no: 0.95; }"
      + "else if ( A == a_no ) { t_yes: 0.01; t_no: 0.99; } "
      + " }"

      + "defineNode(L, DescriptionL);"
      + "{ "
      + "defineState(Discrete, l_yes, l_no);"
      + "p( L | S ) = if( S == s_yes ) { l_yes: 0.1; l_no: 0.9; }"
      + "else if ( S == s_no ) { l_yes: 0.01; l_no: 0.99; } "
      + " }"

      + "defineNode(B, DescriptionB);"
      + "{ "
      + "defineState(Discrete, b_yes, b_no);"
      + "p( B | S ) = if( S == s_yes ) { b_yes: 0.6; b_no: 0.4; }"
      + "else if ( S == s_no ) { b_yes: 0.3; b_no: 0.7; } "
      + " }"

      + "defineNode(E, DescriptionE);"
      + "{ "
      + "defineState(Discrete, e_yes, e_no);"
      + "p( E | T, L ) = if( T == t_yes && L == l_yes ) { e_yes: 1.0; e_no: 0.0; }"
      + "else if ( T == t_yes && L == l_no ) { e_yes: 1.0; e_no: 0.0; } "
      + " else if ( T == t_no && L == l_yes ) { e_yes: 1.0; e_no: 0.0; } "
      + " else if ( T == t_no && L == l_no ) { e_yes: 0.0; e_no: 1.0; } "
      + " }"

      + "defineNode(X, DescriptionX);"
      + "{ "
      + "defineState(Discrete, abnormal, normal);"
      + "p( X | E ) = if( E == e_yes ) { abnormal: 0.98; normal: 0.02; }"
      + "else if ( E == e_no ) { abnormal: 0.05; normal: 0.95; } "
      + " }"

      + "defineNode(D, DescriptionD);"
      + "{ "
      + "defineState(Discrete, present, absent);"
      + "p( D | E, B ) = if( E == e_yes && B == b_yes ) { present: 0.9; absent: 0.1; }"
      + "else if ( E == e_yes && B == b_no ) { present: 0.7; absent: 0.3; } "
      + " else if ( E == e_no && B == b_yes ) { present: 0.8; absent: 0.2; } "
      + " else if ( E == e_no && B == b_no ) { present: 0.1; absent: 0.9; } "
      + " }"
      );

}
