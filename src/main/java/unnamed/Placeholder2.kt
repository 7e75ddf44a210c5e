package unnamed

/**
 * Empty class with no members or behavior.
 */
class Placeholder
