/*
 * Stand-in for Room's RxJava 2 artifact's exception (room-rxjava2 is not served by the registry
 * here): what a Single query reports when no row matched.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
  public EmptyResultSetException(String message) {
    super(message);
  }
}
