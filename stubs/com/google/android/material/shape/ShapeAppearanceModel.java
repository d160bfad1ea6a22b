package com.google.android.material.shape;

/** Stand-in for material's ShapeAppearanceModel: one corner size for all four corners, in pixels. */
public final class ShapeAppearanceModel {
    public final float cornerSize;

    public ShapeAppearanceModel(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
