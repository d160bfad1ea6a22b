package k6;

/** Stand-in for material's Shapeable. */
public interface m_2 {
    void setShapeAppearanceModel(i_2 shapeAppearanceModel);
}
