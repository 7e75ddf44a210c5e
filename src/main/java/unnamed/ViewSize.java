package unnamed;

/**
 * A width and a height in px.
 */
public class ViewSize {

    /**
     * The fields are final, so a size is replaced, never changed. Nothing checks for negative
     * values.
     */
    public final int width;
    public final int height;

    public ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
