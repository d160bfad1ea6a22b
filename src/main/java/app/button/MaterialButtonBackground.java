/*
 * Builds and updates the layered background of a MaterialButton: a ripple whose content is an
 * inset pair of shape drawables (a transparent surface stroke layer under the tinted background
 * layer) and whose mask is a white shape. createBackground must run before the other methods can
 * reach any drawable, because they all find the layers through rippleDrawable and get null until
 * it is set. setShapeAppearanceModel, updateInsets and updateTint then change the built layers in
 * place, or trigger a rebuild, from the shared fields.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.elrotor.nature.photo.frames.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class MaterialButtonBackground {
    /**
     * When set, the surface layer's stroke takes the theme's colorSurface; otherwise its stroke
     * color is 0.
     */
    public boolean useSurfaceColor;
    public ColorStateList backgroundTint;
    /**
     * Checked by updateInsets: while it is false, each inset change rebuilds the whole background.
     */
    public boolean backgroundReady = false;
    public ColorStateList rippleColor;
    public int strokeWidth;
    public int maxElevation;
    public int elevation;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public ShapeAppearanceModel shapeAppearance;
    /**
     * The four insets are passed to the InsetDrawable that wraps the two shape layers, so the
     * ripple content is drawn inside the button bounds by these amounts.
     */
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public RippleDrawable rippleDrawable;
    public final MaterialButton button;
    public boolean pendingUpdate = false;
    public boolean checkable = false;
    public boolean enabled = true;
    /**
     * Kept so the ripple mask can be reached; with the ripple built by createBackground it is also
     * the layer that getStrokeShape returns.
     */
    public MaterialShapeDrawable rippleMask;

    /**
     * Before createBackground has run, every getter returns null, so only the field is stored and
     * the next build uses it. Afterwards the background, surface and mask layers are all reshaped
     * in place.
     */
    public final void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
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

    /**
     * Padding is read before the insets change and before any rebuild, so the later shift is
     * measured from the padding the button had.
     */
    public final void updateInsets(int top, int bottom) {
        View button = this.button;
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        View view = button;
        int paddingEnd = ViewCompat.getPaddingEnd(view);
        int paddingBottom = button.getPaddingBottom();
        // The old insets are kept so only the difference is applied: insetTop 4 changed to 10 with
        // paddingTop 12 gives a new paddingTop of 18, keeping the content's distance from the
        // drawn background the same.
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetTop = top;
        this.insetBottom = bottom;
        if (!this.backgroundReady) {
            createBackground();
        }
        // Shift the padding by the change of the vertical insets.
        ViewCompat.setPaddingRelative(view, paddingStart, paddingTop + top - oldTop, paddingEnd, paddingBottom + bottom - oldBottom);
    }

    /**
     * Layer order matters to the getters: inside the LayerDrawable, index 0 is the surface and
     * index 1 is the background. The LayerDrawable is drawn first to last, so the surface is under
     * the background.
     */
    public final void createBackground() {
        MaterialShapeDrawable background = new MaterialShapeDrawable(this.shapeAppearance);
        background.initializeElevationOverlay(this.button.getContext());
        DrawableCompat.setTintList(background, this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(background, mode);
        }
        ColorStateList strokeColor = this.strokeColor;
        // A stroke width change only needs a redraw, but a new stroke color needs onStateChange so
        // the color list is resolved against the current drawable state. The reference check skips
        // that work when the same list is set again.
        background.drawableState.strokeWidth = this.strokeWidth;
        background.invalidateSelf();
        MaterialShapeDrawable.MaterialShapeDrawableState backgroundState = background.drawableState;
        if (backgroundState.strokeColor != strokeColor) {
            backgroundState.strokeColor = strokeColor;
            background.onStateChange(background.getState());
        }
        MaterialShapeDrawable surface = new MaterialShapeDrawable(this.shapeAppearance);
        // A tint of 0 makes the surface fill transparent, so this layer shows only its stroke.
        surface.setTint(0);
        int surfaceColor = this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0;
        surface.drawableState.strokeWidth = this.strokeWidth;
        surface.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        MaterialShapeDrawable.MaterialShapeDrawableState surfaceState = surface.drawableState;
        if (surfaceState.strokeColor != surfaceStroke) {
            surfaceState.strokeColor = surfaceStroke;
            surface.onStateChange(surface.getState());
        }
        MaterialShapeDrawable mask = new MaterialShapeDrawable(this.shapeAppearance);
        this.rippleMask = mask;
        DrawableCompat.setTint(mask, Color.WHITE);
        // The ripple color is passed through RippleUtils before use, and the mask limits the
        // ripple to the button shape.
        RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{surface, background}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
        // The field must be set before getShapeDrawable is called below, because that getter reads
        // the layers through rippleDrawable.
        this.rippleDrawable = rippleDrawable;
        this.button.setInternalBackground(rippleDrawable);
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.elevation);
            // Copying the button's current drawable state makes the new background show the right
            // colors at once, such as the pressed or disabled state, instead of its default state.
            shapeDrawable.setState(this.button.getDrawableState());
        }
    }

    /**
     * Updates stroke width and colors on the existing layers without rebuilding them. It does
     * nothing before createBackground, and the surface layer is updated only when the background
     * layer exists.
     */
    public final void updateTint() {
        int color;
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable shapeDrawable2 = getShapeDrawable(true);
        if (shapeDrawable != null) {
            ColorStateList strokeColor = this.strokeColor;
            shapeDrawable.drawableState.strokeWidth = this.strokeWidth;
            shapeDrawable.invalidateSelf();
            MaterialShapeDrawable.MaterialShapeDrawableState state = shapeDrawable.drawableState;
            if (state.strokeColor != strokeColor) {
                state.strokeColor = strokeColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                int i = this.strokeWidth;
                if (this.useSurfaceColor) {
                    color = MaterialColors.getColor(this.button, R.attr.colorSurface);
                } else {
                    color = 0;
                }
                shapeDrawable2.drawableState.strokeWidth = i;
                shapeDrawable2.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(color);
                MaterialShapeDrawable.MaterialShapeDrawableState surfaceState = shapeDrawable2.drawableState;
                if (surfaceState.strokeColor != surfaceStroke) {
                    surfaceState.strokeColor = surfaceStroke;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }

    /**
     * Only the button and shape are stored; no drawable exists until createBackground runs.
     */
    public MaterialButtonBackground(MaterialButton materialButton, ShapeAppearanceModel shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Returns null until the ripple has at least two layers. For the ripple built by
     * createBackground (content plus mask), layer 1 is the mask; a third layer, when present, is
     * returned instead.
     */
    public final Shapeable getStrokeShape() {
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (Shapeable) this.rippleDrawable.getDrawable(2);
        }
        return (Shapeable) this.rippleDrawable.getDrawable(1);
    }

    // true returns the surface stroke layer, false the background layer.
    public final MaterialShapeDrawable getShapeDrawable(boolean surface) {
        // The path is ripple layer 0, the InsetDrawable, then the LayerDrawable inside it. The
        // casts hold for the structure createBackground builds.
        LayerDrawable layerDrawable = this.rippleDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
    }
}
