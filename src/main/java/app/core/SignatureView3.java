/*
 * Image view that lets the user draw ink strokes over its image and can render image and strokes
 * into one bitmap. Touch events only act when editable: each gesture adds line segments to
 * strokePath, and a tap that stays within 1 dp of where it started also adds a dot to fillPath.
 * onDraw paints both paths over the image. renderBitmap redraws them at the image's own scale, and
 * clearPaths empties them.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

public class SignatureView3 extends ImageView {
    /**
     * Dirty rectangle of the latest touch segment, in view pixels.
     */
    private final RectF bounds;
    private final float strokeWidth;
    /**
     * Half the stroke width, added around the dirty rectangle so the full width of the line gets
     * redrawn.
     */
    private final float halfStroke;
    private final Paint strokePaint;
    /**
     * Line segments of all gestures since the last clearPaths.
     */
    private final Path strokePath;
    private final Paint fillPaint;
    /**
     * Filled dots left by taps that did not move.
     */
    private final Path fillPath;
    private final int inkColor;
    private float lastX;
    private float lastY;
    /**
     * Where the current gesture started; used to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    /**
     * True from ACTION_DOWN until the pointer moves more than 1 dp from the start point.
     */
    private boolean drawing;
    private boolean editable;

    public SignatureView3(Context context) {
        super(context);
        bounds = new RectF();
        strokeWidth = UnitConverter.dpToPx(getContext(), 2);
        halfStroke = strokeWidth / 2;
        strokePaint = new Paint();
        strokePath = new Path();
        fillPaint = new Paint();
        fillPath = new Path();
        inkColor = Color.rgb(39, 64, 139);
        drawing = false;
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(inkColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        // The fill paint copies color, width and anti-aliasing from the stroke paint and changes
        // only the style.
        fillPaint.set(strokePaint);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots are painted before lines, so lines draw over them.
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(strokePath, strokePaint);
    }

    public void clearPaths() {
        drawing = false;
        strokePath.reset();
        fillPath.reset();
    }

    /**
     * Example: a 400x200 view over an 800x600 image gives scale = min(800/400, 600/200) = 2, an
     * 800x400 bitmap, and paths and stroke width doubled to match. Taking the minimum keeps the
     * output within the image's smaller ratio.
     */
    public Bitmap renderBitmap() {
        Drawable drawable = getDrawable();
        float width = getWidth();
        float height = getHeight();
        float scale = Math.min(drawable.getIntrinsicWidth() / width, drawable.getIntrinsicHeight() / height);
        int scaledWidth = Math.round(width * scale);
        int scaledHeight = Math.round(height * scale);
        Paint paint = new Paint(strokePaint);
        paint.setColor(inkColor);
        paint.setStrokeWidth(paint.getStrokeWidth() * scale);
        Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The image is drawn at its native size from the top-left; only the paths are scaled.
        canvas.drawBitmap(toBitmap(drawable), 0, 0, null);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Path path = new Path(strokePath);
        path.transform(matrix);
        canvas.drawPath(path, paint);
        // The same Path object is reused for the dots, after resetting it from fillPath and
        // scaling again.
        path.set(fillPath);
        path.transform(matrix);
        paint.set(fillPaint);
        paint.setColor(inkColor);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    private void moveTo(float x, float y) {
        strokePath.moveTo(x, y);
    }

    private void lineTo(float x, float y) {
        strokePath.lineTo(x, y);
    }

    /**
     * Uses the drawable's own bitmap when it has one. Otherwise the drawable is rendered into a
     * new bitmap of its intrinsic size, or 1x1 when it has no size.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when not editable lets the panel's click listener handle the touch.
        if (!editable) {
            return false;
        } else {
            float eventX = event.getX();
            float eventY = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // DOWN returns early, so only the start point is recorded and no segment is
                    // drawn yet.
                    moveTo(eventX, eventY);
                    lastX = eventX;
                    lastY = eventY;
                    downX = eventX;
                    downY = eventY;
                    drawing = true;
                    return true;
                case MotionEvent.ACTION_UP:
                    // A touch that has not moved leaves a dot
                    if (drawing) {
                        // The dot is centered on the last point and has a 2 dp radius.
                        fillPath.addCircle(lastX, lastY, UnitConverter.dpToPx(getContext(), 2), Path.Direction.CW);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                default:
                    // Other actions, such as cancel, are not handled and add nothing.
                    return false;
            }

            if (drawing) {
                // Moving more than 1 dp on either axis from the start turns the gesture into a
                // drag, so no dot is added on release.
                if (Math.abs(downX - eventX) > UnitConverter.dpToPx(getContext(), 1) || Math.abs(downY - eventY) > UnitConverter.dpToPx(getContext(), 1)) {
                    drawing = false;
                }
            }

            // The dirty rectangle starts as the span from the previous point to this one and then
            // grows to cover the batched points in between.
            updateBounds(eventX, eventY);
            int historySize = event.getHistorySize();

            // Batched historical points are joined in order before the current point, so fast
            // moves stay smooth instead of being cut into long straight segments.
            for (int index = 0; index < historySize; ++index) {
                float historicalX = event.getHistoricalX(index);
                float historicalY = event.getHistoricalY(index);
                expandBounds(historicalX, historicalY);
                lineTo(historicalX, historicalY);
            }

            lineTo(eventX, eventY);
            // Example: from (10,10) to (30,20) with a 4 px stroke, halfStroke is 2 and the region
            // (8,8)-(32,22) is redrawn.
            invalidate((int) (bounds.left - halfStroke), (int) (bounds.top - halfStroke), (int) (bounds.right + halfStroke), (int) (bounds.bottom + halfStroke));
            lastX = eventX;
            lastY = eventY;
            return true;
        }
    }

    /**
     * Using else-if is enough because updateBounds always leaves left <= right and top <= bottom,
     * so a point cannot fall past both sides.
     */
    private void expandBounds(float pointX, float pointY) {
        if (pointX < bounds.left) {
            bounds.left = pointX;
        } else if (pointX > bounds.right) {
            bounds.right = pointX;
        }

        if (pointY < bounds.top) {
            bounds.top = pointY;
        } else if (pointY > bounds.bottom) {
            bounds.bottom = pointY;
        }
    }

    private void updateBounds(float pointX, float pointY) {
        bounds.left = Math.min(lastX, pointX);
        bounds.right = Math.max(lastX, pointX);
        bounds.top = Math.min(lastY, pointY);
        bounds.bottom = Math.max(lastY, pointY);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Only the paths count; the background image is ignored.
     */
    public boolean isEmpty() {
        return strokePath.isEmpty() && fillPath.isEmpty();
    }
}
