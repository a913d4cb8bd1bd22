/*
 * Holds only a package-private file string set to empty, with no methods.
 */
package CPS;

public class DMP_with_UBN_Test
{
	String file = "";
}
