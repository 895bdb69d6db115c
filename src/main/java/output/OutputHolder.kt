package output

/**
 * Held by HomeViewModel; it carries no state.
 */
class OutputHolder
