package app.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.elrotor.nature.photo.frames.R;

import java.util.WeakHashMap;

import k0.k0_2;
import k0.w0_2;

import k6.f_2;
import k6.i_2;
import k6.m_2;

/**
 * Builds the button's background: a RippleDrawable around an InsetDrawable holding a surface layer
 * under a background layer, plus a ripple mask.
 */
public final class MaterialButtonBackground {
    public boolean useSurfaceColor;
    public ColorStateList backgroundTint;
    public boolean backgroundReady = false;
    public ColorStateList rippleColor;
    public int strokeWidth;
    public int maxElevation;
    public int elevation;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public i_2 shapeAppearance;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public RippleDrawable rippleDrawable;
    public final MaterialButton button;
    public boolean pendingUpdate = false;
    public boolean checkable = false;
    public boolean enabled = true;
    public f_2 rippleMask;

    public final void setShapeAppearanceModel(i_2 shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        // Each layer is null-checked because none exist until createBackground has run; the stored
        // model is used when they are built.
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getStrokeShape() != null) {
            getStrokeShape().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void updateInsets(int top, int bottom) {
        View button = this.button;
        WeakHashMap<View, w0_2> weakHashMap = k0_2.a;
        int paddingStart = k0_2.e_2.f(button);
        int paddingTop = button.getPaddingTop();
        View view = button;
        int paddingEnd = k0_2.e_2.e(view);
        int paddingBottom = button.getPaddingBottom();
        // Old insets are kept for the padding shift. Example: top inset 4 -> 10 with paddingTop 12
        // gives a new paddingTop of 18.
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetTop = top;
        this.insetBottom = bottom;
        // Builds the background while backgroundReady is false, so the InsetDrawable uses the new
        // insets.
        if (!this.backgroundReady) {
            createBackground();
        }
        // Shift the padding by the change of the vertical insets.
        k0_2.e_2.k(view, paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    public final void createBackground() {
        f_2 background = new f_2(this.shapeAppearance);
        background.i(this.button.getContext());
        c0.a_2.b_2.h(background, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            c0.a_2.b_2.i(background, mode);
        }
        ColorStateList strokeColor = this.strokeColor;
        // The stroke width is written straight into the drawable's state, so invalidateSelf is
        // needed to redraw it.
        background.g.k = this.strokeWidth;
        background.invalidateSelf();
        f_2.b_2 backgroundState = background.g;
        // The color is reassigned only when the reference differs, and onStateChange applies it
        // for the current drawable state.
        if (backgroundState.d != strokeColor) {
            backgroundState.d = strokeColor;
            background.onStateChange(background.getState());
        }
        f_2 surface = new f_2(this.shapeAppearance);
        // Tint 0 leaves the surface fill transparent, so only its stroke shows: colorSurface when
        // useSurfaceColor is set, otherwise 0.
        surface.setTint(0);
        int surfaceColor = this.useSurfaceColor ? w4.a_2.d(this.button, R.attr.colorSurface) : 0;
        surface.g.k = this.strokeWidth;
        surface.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        f_2.b_2 surfaceState = surface.g;
        if (surfaceState.d != surfaceStroke) {
            surfaceState.d = surfaceStroke;
            surface.onStateChange(surface.getState());
        }
        // The mask shares the shape model, so the ripple is confined to the button's shape.
        f_2 mask = new f_2(this.shapeAppearance);
        this.rippleMask = mask;
        c0.a_2.b_2.g(mask, -1);
        // Layer order matters: index 0 is the surface and index 1 the background, which
        // getShapeDrawable relies on. The inset applies to both layers.
        RippleDrawable rippleDrawable = new RippleDrawable(h6.a_2.a(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{surface, background}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
        this.rippleDrawable = rippleDrawable;
        this.button.setInternalBackground(rippleDrawable);
        // This must follow the assignment of rippleDrawable, because getShapeDrawable reads that
        // field and returns null before it is set.
        f_2 shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.j(this.elevation);
            shapeDrawable.setState(this.button.getDrawableState());
        }
    }

    /**
     * Updates only stroke width and stroke colors. The surface layer is updated only when the
     * background layer exists.
     */
    public final void updateTint() {
        int color;
        f_2 shapeDrawable = getShapeDrawable(false);
        f_2 shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            ColorStateList strokeColor = this.strokeColor;
            shapeDrawable.g.k = this.strokeWidth;
            shapeDrawable.invalidateSelf();
            f_2.b_2 state = shapeDrawable.g;
            if (state.d != strokeColor) {
                state.d = strokeColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                int i = this.strokeWidth;
                if (this.useSurfaceColor) {
                    color = w4.a_2.d(this.button, R.attr.colorSurface);
                } else {
                    color = 0;
                }
                shapeDrawable2.g.k = i;
                shapeDrawable2.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(color);
                f_2.b_2 surfaceState = shapeDrawable2.g;
                if (surfaceState.d != surfaceStroke) {
                    surfaceState.d = surfaceStroke;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }

    public MaterialButtonBackground(MaterialButton materialButton, i_2 shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    public final m_2 getStrokeShape() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        // Returns null with no ripple or only one layer. It returns layer 2 when more than two
        // layers exist, otherwise layer 1.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (m_2) this.rippleDrawable.getDrawable(2);
        }
        return (m_2) this.rippleDrawable.getDrawable(1);
    }

    // true returns the surface stroke layer, false the background layer.
    public final f_2 getShapeDrawable(boolean z) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Layer 0 is the InsetDrawable from createBackground; unwrapping it gives the two-layer
        // stack.
        return (f_2) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!z ? 1 : 0);
    }
}
