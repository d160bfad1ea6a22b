package k6;

/** Stand-in for material's ShapeAppearanceModel: one corner size for all four corners, in pixels. */
public final class i_2 {
    public final float cornerSize;

    public i_2(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
