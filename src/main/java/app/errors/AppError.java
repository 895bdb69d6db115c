package app.errors;

/**
 * Extends Error, so catch (Exception) blocks never intercept it.
 */
public final class AppError extends Error {
  public AppError(String s) {
    super(s);
  }

  public AppError(String s, Throwable t) {
    super(s, t);
  }
}
