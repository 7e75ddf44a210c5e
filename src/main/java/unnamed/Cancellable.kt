package unnamed

/**
 * Exposes its child list and whether it is still active.
 */
public interface Cancellable {
    public val children: ChildList

    public val isActive: Boolean
}
