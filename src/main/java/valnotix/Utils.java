/*
 * Non-instantiable holder: private constructor and no members.
 */
package valnotix;

public final class Utils {

  private Utils() {}
}
