package valnotix;

/**
 * Immutable pair of two values. Nulls are allowed, and equality compares values.
 */
public final class Pair<A, B> {

  private final A first;
  private final B second;

  /**
   * Private, so instances come only from of().
   */
  private Pair(A first, B second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Creates a tuple of two elements.
   *
   * @param <A> type of the first element in the tuple
   * @param <B> type of the second element in the tuple
   * @param a   first element of the tuple
   * @param b   second element of the tuple
   * @return a tuple of two elements
   */
  public static <A, B> Pair<A, B> of(A a, B b) {
    return new Pair<A, B>(a, b);
  }

  public A getFirst() {
    return first;
  }

  public B getSecond() {
    return second;
  }

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    // Requires the exact same class, so subclasses never compare equal.
    if (getClass() != o.getClass()) {
      return false;
    }
    Pair other = (Pair) o;
    if (first == null) {
      if (other.first != null) {
        return false;
      }
    } else if (!first.equals(other.first)) {
      return false;
    }
    if (second == null) {
      if (other.second != null) {
        return false;
      }
    } else if (!second.equals(other.second)) {
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    final int prime = 31;
    int result = 1;
    // When both values are null: 31*(31*1+0)+0 = 961.
    result = prime * result + ((first == null) ? 0 : first.hashCode());
    result = prime * result + ((second == null) ? 0 : second.hashCode());
    return result;
  }
}
