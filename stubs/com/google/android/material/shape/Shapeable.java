package com.google.android.material.shape;

/** Stand-in for material's Shapeable. */
public interface Shapeable {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
