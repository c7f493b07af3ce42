/*
 * Wraps a drawable and paints a rounded soft shadow under it. The corners are quarter-ring paths
 * filled with a radial gradient, and the straight sides are rectangles filled with a linear
 * gradient. setShadowSize fixes the even shadow sizes and the derived offset, and getPadding
 * reserves room for them. After a size or bounds change sets dirty, draw rebuilds the cached path,
 * shaders and content bounds, then paints four rotated copies of one corner before the content.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import kam.android.ids.R;
import android.support.v7.graphics.drawable.DrawableWrapper;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

final class ShadowDrawable extends DrawableWrapper {
    final Paint cornerPaint;
    final Paint edgePaint;
    final RectF contentBounds;
    /**
     * Corner radius in pixels, rounded at construction.
     */
    private float radius;
    /**
     * Width of the shadow ring beyond the radius, 1.5 times the vertical shadow size.
     */
    private float shadowOffset;
    private float verticalPadding;
    float rotation;
    /**
     * Set by size and bounds changes; draw rebuilds the path, shaders and content bounds only
     * while it is true.
     */
    private boolean dirty = true;
    boolean addCornerPadding = true;
    private boolean sizeClamped = false;
    float verticalShadowSize;
    float horizontalShadowSize;
    private final int startColor;
    private final int midColor;
    private final int endColor;
    private Path shadowPath;
    /**
     * Used by getPadding to add the gap between a rounded corner and its square box.
     */
    private static final double cos45 = Math.cos(Math.toRadians(45.0D));

    public ShadowDrawable(Context context, Drawable content, float radius, float verticalPadding, float horizontalPadding) {
        super(content);
        this.startColor = ContextCompat.getColor(context, R.color.design_fab_shadow_start_color);
        this.midColor = ContextCompat.getColor(context, R.color.design_fab_shadow_mid_color);
        this.endColor = ContextCompat.getColor(context, R.color.design_fab_shadow_end_color);
        this.cornerPaint = new Paint(5);
        this.cornerPaint.setStyle(Paint.Style.FILL);
        this.radius = Math.round(radius);
        this.contentBounds = new RectF();
        // Copies the corner paint's flags and fill style, then turns antialiasing off for the edge
        // strips only.
        this.edgePaint = new Paint(this.cornerPaint);
        this.edgePaint.setAntiAlias(false);
        this.setShadowSize(verticalPadding, horizontalPadding);
    }

    final void setShadowSize(float verticalSize, float horizontalSize) {
        if(verticalSize >= 0.0F && horizontalSize >= 0.0F) {
            float vShadowSize = (float)Math.round(verticalSize);
            // Sizes are rounded and forced even: 5.4 rounds to 5 and drops to 4, and 7 drops to 6.
            if(vShadowSize % 2.0F == 1.0F) { vShadowSize--; }
            float hShadowSize = (float)Math.round(horizontalSize);
            if(hShadowSize % 2.0F == 1.0F) { hShadowSize--; }

            // The vertical size never exceeds the horizontal one, so 8 and 6 become 6 and 6.
            if(vShadowSize > hShadowSize) {
                vShadowSize = hShadowSize;
                if(!this.sizeClamped) {
                    this.sizeClamped = true;
                }
            }

            // Unchanged sizes skip the rebuild and the invalidation.
            if(this.verticalShadowSize != vShadowSize || this.horizontalShadowSize != hShadowSize) {
                this.verticalShadowSize = vShadowSize;
                this.horizontalShadowSize = hShadowSize;
                // A vertical size of 4 gives an offset of 6; verticalPadding takes the horizontal
                // size.
                this.shadowOffset = (float)Math.round(1.5F * vShadowSize);
                this.verticalPadding = hShadowSize;
                this.dirty = true;
                this.invalidateSelf();
            }
        } else {
            // Either size below zero throws IllegalArgumentException, including when called from
            // the constructor.
            throw new IllegalArgumentException("invalid shadow size");
        }
    }

    /**
     * Top and bottom get 1.5 times the horizontal size and the sides get 1 times it, each plus (1
     * - cos45) * radius when addCornerPadding is on; size 6 and radius 10 give ceil(11.93) = 12
     * and ceil(8.93) = 9.
     */
    @Override
    public final boolean getPadding(Rect padding) {
        int vOffset = (int)Math.ceil(this.addCornerPadding?(float)(1.5F * this.horizontalShadowSize + (1.0D - cos45) * (double)this.radius):(1.5F * this.horizontalShadowSize));
        int hOffset = (int)Math.ceil(this.addCornerPadding?(float)(this.horizontalShadowSize + (1.0D - cos45) * (double)this.radius):this.horizontalShadowSize);
        padding.set(hOffset, vOffset, hOffset, vOffset);
        return true;
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    /**
     * The next draw recomputes the content bounds and shaders for the new bounds.
     */
    @Override
    protected final void onBoundsChange(Rect bounds) {
        this.dirty = true;
    }

    /**
     * Both shadow paints follow the drawable's alpha.
     */
    @Override
    public final void setAlpha(int alpha) {
        super.setAlpha(alpha);
        this.cornerPaint.setAlpha(alpha);
        this.edgePaint.setAlpha(alpha);
    }

    @Override
    public final void draw(Canvas canvas) {
        if(this.dirty) {
            Rect containerBounds = this.getBounds();
            float hOffset = 1.5F * this.horizontalShadowSize;
            // Content is inset by the horizontal size at the sides and by 1.5 times it at top and
            // bottom; bounds (0,0,100,60) with size 6 give (6,9,94,51), which also become the
            // wrapped drawable's bounds.
            this.contentBounds.set((float)containerBounds.left + this.horizontalShadowSize, (float)containerBounds.top + hOffset, (float)containerBounds.right - this.horizontalShadowSize, (float)containerBounds.bottom - hOffset);
            this.getWrappedDrawable().setBounds((int)this.contentBounds.left, (int)this.contentBounds.top, (int)this.contentBounds.right, (int)this.contentBounds.bottom);
            // Both rects are centred on the origin, and edgeRect grows by shadowOffset, so radius
            // 10 and offset 6 make it span -16 to 16.
            RectF cornerRect = new RectF(-this.radius, -this.radius, this.radius, this.radius);
            RectF edgeRect = new RectF(cornerRect);
            edgeRect.inset(-this.shadowOffset, -this.shadowOffset);
            if(this.shadowPath == null) {
                this.shadowPath = new Path();
            } else {
                this.shadowPath.reset();
            }

            // The closed path is the top-left quarter ring between radius and radius +
            // shadowOffset.
            this.shadowPath.setFillType(Path.FillType.EVEN_ODD);
            this.shadowPath.moveTo(-this.radius, 0.0F);
            this.shadowPath.rLineTo(-this.shadowOffset, 0.0F);
            this.shadowPath.arcTo(edgeRect, 180.0F, 90.0F, false);
            this.shadowPath.arcTo(cornerRect, 270.0F, -90.0F, false);
            this.shadowPath.close();
            float shadowTop = -edgeRect.top;
            // The gradient is fully transparent inside the radius, then fades from start to mid to
            // end across the ring; radius 10 and an outer edge of 16 put the stops at 0.625 and
            // 0.8125.
            if(shadowTop > 0.0F) {
                float stopPosition = this.radius / shadowTop;
                float midPosition = stopPosition + (1.0F - stopPosition) / 2.0F;
                this.cornerPaint.setShader(new RadialGradient(0.0F, 0.0F, shadowTop, new int[]{0, this.startColor, this.midColor, this.endColor}, new float[]{0.0F, stopPosition, midPosition, 1.0F}, Shader.TileMode.CLAMP));
            }

            // The edge gradient runs vertically from -radius to the ring's outer edge, with the
            // same colours as the corners.
            this.edgePaint.setShader(new LinearGradient(0.0F, cornerRect.top, 0.0F, edgeRect.top, new int[]{this.startColor, this.midColor, this.endColor}, new float[]{0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP));
            this.edgePaint.setAntiAlias(false);
            this.dirty = false;
        }

        // The whole shadow is rotated by rotation around the content centre; the wrapped content
        // is drawn after the final restore, so it does not turn.
        int saveCount = canvas.save();
        canvas.rotate(this.rotation, this.contentBounds.centerX(), this.contentBounds.centerY());
        float quadBounds = -this.radius - this.shadowOffset;
        float insetDist = this.radius;
        // drawVerticalEdges gates the top and bottom strips and needs content wider than two
        // radii; drawHorizontalEdges gates the left and right strips and needs content taller than
        // two radii.
        boolean drawVerticalEdges = this.contentBounds.width() - 2.0F * insetDist > 0.0F;
        boolean drawHorizontalEdges = this.contentBounds.height() - 2.0F * insetDist > 0.0F;
        // The scales squash each corner toward the radius: with radius 10 and vertical size 4, x
        // scales by 10/12, top corners scale by 10/13 in y, and bottom corners keep a y scale of 1
        // because vOffset2 is 0.
        float hOffset = this.verticalShadowSize - 0.25F * this.verticalShadowSize;
        float vOffset = this.verticalShadowSize - 0.5F * this.verticalShadowSize;
        float vOffset2 = this.verticalShadowSize - 1.0F * this.verticalShadowSize;
        float scaleX1 = insetDist / (insetDist + vOffset);
        float scaleY1 = insetDist / (insetDist + hOffset);
        float scaleY2 = insetDist / (insetDist + vOffset2);
        int saveCount1 = canvas.save();
        // Top-left corner, then the top strip, which spans the content width less two radii.
        canvas.translate(this.contentBounds.left + insetDist, this.contentBounds.top + insetDist);
        canvas.scale(scaleX1, scaleY1);
        canvas.drawPath(this.shadowPath, this.cornerPaint);
        if(drawVerticalEdges) {
            // Undoes the scale along the strip's length so it covers the full straight side while
            // keeping the corner's scale across it.
            canvas.scale(1.0F / scaleX1, 1.0F);
            canvas.drawRect(0.0F, quadBounds, this.contentBounds.width() - 2.0F * insetDist, -this.radius, this.edgePaint);
        }

        canvas.restoreToCount(saveCount1);
        int saveCount2 = canvas.save();
        // Bottom-right corner via a 180 degree turn; its strip spans from -radius - shadowOffset
        // to -radius + shadowOffset, twice the offset, reaching under the content.
        canvas.translate(this.contentBounds.right - insetDist, this.contentBounds.bottom - insetDist);
        canvas.scale(scaleX1, scaleY2);
        canvas.rotate(180.0F);
        canvas.drawPath(this.shadowPath, this.cornerPaint);
        if(drawVerticalEdges) {
            canvas.scale(1.0F / scaleX1, 1.0F);
            canvas.drawRect(0.0F, quadBounds, this.contentBounds.width() - 2.0F * insetDist, -this.radius + this.shadowOffset, this.edgePaint);
        }

        canvas.restoreToCount(saveCount2);
        int saveCount3 = canvas.save();
        // Bottom-left corner via a 270 degree turn, with the left strip running along the content
        // height.
        canvas.translate(this.contentBounds.left + insetDist, this.contentBounds.bottom - insetDist);
        canvas.scale(scaleX1, scaleY2);
        canvas.rotate(270.0F);
        canvas.drawPath(this.shadowPath, this.cornerPaint);
        if(drawHorizontalEdges) {
            canvas.scale(1.0F / scaleY2, 1.0F);
            canvas.drawRect(0.0F, quadBounds, this.contentBounds.height() - 2.0F * insetDist, -this.radius, this.edgePaint);
        }

        canvas.restoreToCount(saveCount3);
        int saveCount4 = canvas.save();
        // Top-right corner via a 90 degree turn, with the right strip.
        canvas.translate(this.contentBounds.right - insetDist, this.contentBounds.top + insetDist);
        canvas.scale(scaleX1, scaleY1);
        canvas.rotate(90.0F);
        canvas.drawPath(this.shadowPath, this.cornerPaint);
        if(drawHorizontalEdges) {
            canvas.scale(1.0F / scaleY1, 1.0F);
            canvas.drawRect(0.0F, quadBounds, this.contentBounds.height() - 2.0F * insetDist, -this.radius, this.edgePaint);
        }

        canvas.restoreToCount(saveCount4);
        canvas.restoreToCount(saveCount);
        // The content is painted last, so it sits on top of the shadow.
        super.draw(canvas);
    }

    /**
     * Returns 1.5 times the given size, so 4 gives 6, the same factor used for shadowOffset.
     */
    public static float computeCornerRadius(float maxShadowSize) {
        return 1.5F * maxShadowSize;
    }

    /**
     * Returns its argument unchanged.
     */
    public static float identityValue(float value) { return value; }
}
