package unnamed;

/**
 * 占位使用。
 */
public final class PlaceholderHolder {

}
