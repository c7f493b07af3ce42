/*
 * Animator TypeEvaluator that blends two ARGB colors in linear light: each RGB channel is decoded
 * from 0..255 with a 2.2 power curve, interpolated by fraction, then re-encoded with the inverse
 * power, while alpha is interpolated directly. getInstance exposes one shared instance.
 */
package app.core;

import android.animation.TypeEvaluator;

public final class GammaColorEvaluator implements TypeEvaluator {
  private static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

  private static final double GAMMA = 2.2;

  public static GammaColorEvaluator getInstance() {
    return INSTANCE;
  }

  @Override public final Object evaluate(float fraction, Object start, Object end) {
    final int c0 = (Integer) start;
    // The unsigned shift keeps alpha in 0..255 even for opaque colors, whose int value is
    // negative.
    final int c0A = ((c0 >>> 24));
    final float a0 = (float) c0A / 0xff;

    final int c1 = (Integer) end;
    final int c1A = ((c1 >>> 24));
    final float a1 = (float) c1A / 0xff;

    final float r0L = (float) Math.pow(((c0 >> 16) & 0xff) / 255f, GAMMA);
    final float g0L = (float) Math.pow(((c0 >> 8) & 0xff) / 255f, GAMMA);
    final float b0L = (float) Math.pow((c0 & 0xff) / 255f, GAMMA);

    final float r1L = (float) Math.pow(((c1 >> 16) & 0xff) / 255f, GAMMA);
    final float g1L = (float) Math.pow(((c1 >> 8) & 0xff) / 255f, GAMMA);
    final float b1L = (float) Math.pow((c1 & 0xff) / 255f, GAMMA);

    final float rL = r0L + (r1L - r0L) * fraction;
    final float gL = g0L + (g1L - g0L) * fraction;
    final float bL = b0L + (b1L - b0L) * fraction;
    // Example: black to white at fraction 0.5 gives linear 0.5, and 0.5^(1/2.2) × 255 ≈ 186, so
    // each channel becomes 0xBA rather than the plain midpoint 0x80.
    final float r = (float) Math.pow(rL, 1.0 / GAMMA) * 255f;
    final float g = (float) Math.pow(gL, 1.0 / GAMMA) * 255f;
    final float b = (float) Math.pow(bL, 1.0 / GAMMA) * 255f;

    return Math.round(((a0 + (a1 - a0) * fraction) * 255f)) << 24
           | Math.round(r) << 16
           | Math.round(g) << 8
           | Math.round(b);
  }
}
