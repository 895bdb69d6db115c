/*
 * Declares a final Error subclass, built from a message and optional cause, which catch blocks for
 * Exception do not catch.
 */
package app.errors;

public final class AppError extends Error {
  public AppError(String message) {
    super(message);
  }

  public AppError(String message, Throwable cause) {
    super(message, cause);
  }
}
