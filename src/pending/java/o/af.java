/*
 * Builds and animates the layered, shadowed background of a floating action button.
 * updateBackground stacks an optional border, a tinted fill and an inner layer that is colored
 * only when focused or pressed. It wraps them in a ShadowDrawable and hands that to the shadow
 * host. setState runs the animator of the first of four state entries that matches the button
 * state, and its listener moves the shadow toward that state's elevation. updateBackground must
 * run before updatePadding or any state animation reads shadowDrawableWrapper; setElevations skips
 * its work until then.
 */
package o;

import android.support.v4.content.ContextCompat;

import kam.android.ids.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.design.widget.FloatingActionButton;
import android.util.StateSet;

import app.core.AnimatorHolder;
import app.core.BorderDrawable;
import app.core.ContextResources;
import app.core.EasingInterpolator;
import app.core.Interpolators;
import app.core.RotationWatcher;
import app.core.ShadowDrawable;
import app.core.ShadowSupport;
import app.core.VisibilityImageButton;

public class af {
    public Drawable shapeDrawable;
    /**
     * Top layer, tinted by createColorStateList so it shows a color only in the focused or pressed
     * states.
     */
    Drawable innerDrawable;
    /**
     * Null when updateBackground received a border width of zero or less.
     */
    public BorderDrawable borderDrawable;
    Drawable layerDrawable;
    /**
     * Null until updateBackground; the animation listeners and updatePadding read it without a
     * check.
     */
    ShadowDrawable shadowDrawableWrapper;
    /**
     * Resting elevation. pressedTranslationZ is added to it for the pressed and focused entries,
     * and both are read when the shadow is built and at the start of each animation run.
     */
    public float elevation;
    public float pressedTranslationZ;
    static final EasingInterpolator interpolator = Interpolators.fastOutSlowIn;
    public final VisibilityImageButton fab;
    public int animationState = 0;
    /**
     * Entries are checked in the order the constructor adds them, and the first match wins.
     */
    private final AnimatorHolder stateListAnimator;
    private final Rect tmpRect = new Rect();
    public RotationWatcher motionHelper;
    float rotation;
    static final int[] PRESSED_ENABLED_STATE_SET = {16842919, 16842910};
    static final int[] FOCUSED_ENABLED_STATE_SET = {16842908, 16842910};
    static final int[] ENABLED_STATE_SET = {16842910};
    /**
     * An empty spec matches every state, so the entry using it acts as the fallback.
     */
    static final int[] EMPTY_STATE_SET = new int[0];
    final ShadowSupport.LayoutHost shadowCallback;

    GradientDrawable createShapeDrawable() {
        return new GradientDrawable();
    }

    final class IdleAnimation extends ShadowAnimatorListener {
        IdleAnimation() {
            super((byte) 0);
        }

        @Override
        protected final float getTargetElevation() {
            return 0.0f;
        }
    }

    /**
     * Used for both the pressed and the focused entries.
     */
    final class PressedAnimation extends ShadowAnimatorListener {
        PressedAnimation() {
            super((byte) 0);
        }

        @Override
        protected final float getTargetElevation() {
            return elevation + pressedTranslationZ;
        }
    }

    final class EnabledAnimation extends ShadowAnimatorListener {
        EnabledAnimation() {
            super((byte) 0);
        }

        @Override
        protected final float getTargetElevation() {
            return elevation;
        }
    }

    /**
     * Drives one state animator by mapping the animated fraction to a shadow size between the size
     * shown when the run starts and the target for its state.
     */
    abstract class ShadowAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        private float startElevation;
        private boolean hasStarted;
        private float targetElevation;

        protected abstract float getTargetElevation();

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Start and target are captured on the first frame of each run. A run that interrupts
            // another therefore starts from the size already on screen.
            if (!hasStarted) {
                startElevation = shadowDrawableWrapper.horizontalShadowSize;
                targetElevation = getTargetElevation();
                this.hasStarted = true;
            }
            ShadowDrawable shadowDrawableWrapper = af.this.shadowDrawableWrapper;
            float animatedFraction = valueAnimator.getAnimatedFraction();
            float f = this.startElevation;
            // Linear blend on the eased fraction: start 2, target 8 and fraction 0.5 give 5. The
            // vertical shadow size is passed through unchanged.
            f += (this.targetElevation - f) * animatedFraction;
            ShadowDrawable shadowDrawableWrapper2 = af.this.shadowDrawableWrapper;
            shadowDrawableWrapper.setShadowSize(f, shadowDrawableWrapper2.verticalShadowSize);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            ShadowDrawable shadowDrawableWrapper = af.this.shadowDrawableWrapper;
            float f = this.targetElevation;
            // Snaps to the target and clears hasStarted so the next run captures again.
            // ValueAnimator also calls this after cancel, so a cancelled run jumps to its target
            // too.
            shadowDrawableWrapper.setShadowSize(f, shadowDrawableWrapper.verticalShadowSize);
            this.hasStarted = false;
        }

        private ShadowAnimatorListener() {
        }

        ShadowAnimatorListener(byte b) {
            this();
        }
    }

    public interface ShadowDelegate {
    }

    /**
     * Adds the pressed, focused, enabled and empty entries in that order, and each animator also
     * reports to the holder's listener. Because lookup takes the first match, a state with both
     * the pressed and focused values gets the pressed entry. A state without the ENABLED_STATE_SET
     * value matches only the empty entry, which animates the shadow to zero.
     */
    public af(FloatingActionButton floatingActionButton, FloatingActionButton.e shadowHost) {
        this.fab = floatingActionButton;
        this.shadowCallback = shadowHost;
        this.stateListAnimator = new AnimatorHolder();
        AnimatorHolder animatorHolder = this.stateListAnimator;
        ValueAnimator createAnimator = createAnimator(new PressedAnimation());
        AnimatorHolder.AnimatorItem animatorItem = new AnimatorHolder.AnimatorItem(PRESSED_ENABLED_STATE_SET, createAnimator);
        createAnimator.addListener(animatorHolder.listener);
        animatorHolder.animators.add(animatorItem);
        animatorHolder = this.stateListAnimator;
        createAnimator = createAnimator(new PressedAnimation());
        animatorItem = new AnimatorHolder.AnimatorItem(FOCUSED_ENABLED_STATE_SET, createAnimator);
        createAnimator.addListener(animatorHolder.listener);
        animatorHolder.animators.add(animatorItem);
        animatorHolder = this.stateListAnimator;
        createAnimator = createAnimator(new EnabledAnimation());
        animatorItem = new AnimatorHolder.AnimatorItem(ENABLED_STATE_SET, createAnimator);
        createAnimator.addListener(animatorHolder.listener);
        animatorHolder.animators.add(animatorItem);
        animatorHolder = this.stateListAnimator;
        createAnimator = createAnimator(new IdleAnimation());
        animatorItem = new AnimatorHolder.AnimatorItem(EMPTY_STATE_SET, createAnimator);
        createAnimator.addListener(animatorHolder.listener);
        animatorHolder.animators.add(animatorItem);
        this.rotation = this.fab.getRotation();
    }

    /**
     * colorStateList tints the fill, i is the inner color for focused and pressed, and i2 is the
     * border width. The border layer comes first, so it is drawn beneath the fill.
     */
    public void updateBackground(ColorStateList colorStateList, PorterDuff.Mode mode, int i, int i2) {
        GradientDrawable createShapeDrawable = createShapeDrawable();
        createShapeDrawable.setShape(1);
        createShapeDrawable.setColor(-1);
        this.shapeDrawable = dw.i(createShapeDrawable);
        dw.a(this.shapeDrawable, colorStateList);
        if (mode != null) {
            dw.b(this.shapeDrawable, mode);
        }
        createShapeDrawable = createShapeDrawable();
        createShapeDrawable.setShape(1);
        createShapeDrawable.setColor(-1);
        this.innerDrawable = dw.i(createShapeDrawable);
        dw.a(this.innerDrawable, createColorStateList(i));
        Drawable[] drawableArr;
        if (i2 > 0) {
            this.borderDrawable = createBorderDrawable(i2, colorStateList);
            drawableArr = new Drawable[]{this.borderDrawable, this.shapeDrawable, this.innerDrawable};
        } else {
            this.borderDrawable = null;
            drawableArr = new Drawable[]{this.shapeDrawable, this.innerDrawable};
        }
        this.layerDrawable = new LayerDrawable(drawableArr);
        // The shadow starts at elevation with a maximum of elevation plus pressedTranslationZ, so
        // both fields should be set before this call.
        this.shadowDrawableWrapper = new ShadowDrawable(this.fab.getContext(), this.layerDrawable, this.shadowCallback.getPercent(), this.elevation, this.elevation + this.pressedTranslationZ);
        this.shadowDrawableWrapper.addCornerPadding = false;
        this.shadowDrawableWrapper.invalidateSelf();
        // Padding is not refreshed here; updatePadding does that.
        this.shadowCallback.setBackgroundDrawable(this.shadowDrawableWrapper);
    }

    /**
     * Recolors the inner layer rather than borderDrawable, using the same focused-or-pressed list.
     * It does nothing before updateBackground.
     */
    public void updateBorderTint(int i) {
        if (this.innerDrawable != null) {
            dw.a(this.innerDrawable, createColorStateList(i));
        }
    }

    /**
     * The shadow size becomes f and its maximum becomes f plus the stored pressedTranslationZ,
     * then the host padding is refreshed.
     */
    public void setElevations(float f, float f2) {
        if (this.shadowDrawableWrapper != null) {
            this.shadowDrawableWrapper.setShadowSize(f, this.pressedTranslationZ + f);
            updatePadding();
        }
    }

    /**
     * Finds the first entry that matches the state. If it is the current entry, nothing restarts,
     * so repeated calls with the same state are cheap. Otherwise the running animator is
     * cancelled, which snaps the shadow to its old target, and the new animator starts from there.
     */
    public void setState(int[] iArr) {
        AnimatorHolder animatorHolder = this.stateListAnimator;
        AnimatorHolder.AnimatorItem animatorItem = null;
        int size = animatorHolder.animators.size();
        for (int i = 0; i < size; i++) {
            AnimatorHolder.AnimatorItem animatorItem2 = animatorHolder.animators.get(i);
            if (StateSet.stateSetMatches(animatorItem2.values, iArr)) {
                animatorItem = animatorItem2;
                break;
            }
        }
        if (animatorItem != animatorHolder.currentItem) {
            if (!(animatorHolder.currentItem == null || animatorHolder.animator == null)) {
                animatorHolder.animator.cancel();
                animatorHolder.animator = null;
            }
            animatorHolder.currentItem = animatorItem;
            if (animatorItem != null) {
                animatorHolder.animator = animatorItem.itemAnimator;
                animatorHolder.animator.start();
            }
        }
    }

    /**
     * end() jumps the running animator to its last frame, so the shadow lands on the target. The
     * current entry is kept, so a setState call with the same state will not rerun it.
     */
    public void cancelAnimation() {
        AnimatorHolder animatorHolder = this.stateListAnimator;
        if (animatorHolder.animator != null) {
            animatorHolder.animator.end();
            animatorHolder.animator = null;
        }
    }

    public void onCompatShadowChanged() {
    }

    /**
     * Reads the shadow's padding into the reused tmpRect, lets onPaddingChanged adjust it, then
     * applies it to the host.
     */
    public final void updatePadding() {
        Rect rect = this.tmpRect;
        getPadding(rect);
        onPaddingChanged(rect);
        this.shadowCallback.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    void getPadding(Rect rect) {
        this.shadowDrawableWrapper.getPadding(rect);
    }

    void onPaddingChanged(Rect rect) {
    }

    public boolean shouldCompatPad() {
        return true;
    }

    /**
     * The values 0 to 1 are only a progress fraction, run over 100 ms with fastOutSlowIn easing.
     * The listener is added twice so it receives both end and per-frame callbacks.
     */
    private static ValueAnimator createAnimator(ShadowAnimatorListener shadowAnimatorListener) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(100);
        valueAnimator.addListener(shadowAnimatorListener);
        valueAnimator.addUpdateListener(shadowAnimatorListener);
        valueAnimator.setFloatValues(new float[]{0.0f, 1.0f});
        return valueAnimator;
    }

    final BorderDrawable createBorderDrawable(int i, ColorStateList colorStateList) {
        Context context = this.fab.getContext();
        BorderDrawable newBorder = newBorder();
        newBorder.topOuterColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_outer_color);
        newBorder.topInnerColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_inner_color);
        newBorder.endInnerColor = ContextCompat.getColor(context, R.color.design_fab_stroke_end_inner_color);
        newBorder.endOuterColor = ContextCompat.getColor(context, R.color.design_fab_stroke_end_outer_color);
        newBorder.setBorderWidth(i);
        newBorder.setBorderTint(colorStateList);
        return newBorder;
    }

    BorderDrawable newBorder() {
        return new BorderDrawable();
    }

    /**
     * The first matching row wins: focused-enabled or pressed-enabled give i, and the empty row
     * catches every other state with 0, which is fully transparent. For example, an enabled but
     * idle button matches neither of the first two rows, so its inner layer is transparent.
     */
    private static ColorStateList createColorStateList(int i) {
        int[][] iArr = new int[3][];
        int[] iArr2 = new int[3];
        iArr[0] = FOCUSED_ENABLED_STATE_SET;
        iArr2[0] = i;
        iArr[1] = PRESSED_ENABLED_STATE_SET;
        iArr2[1] = i;
        iArr[2] = new int[0];
        iArr2[2] = 0;
        return new ColorStateList(iArr, iArr2);
    }
}
