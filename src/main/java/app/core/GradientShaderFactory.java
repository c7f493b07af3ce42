/*
 * Gives a ShapeDrawable a vertical five-color linear gradient, rebuilt for each size passed to
 * resize.
 */
package app.core;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    final ShapeDrawable owner;
    final int firstColor;
    final int secondColor;
    final int thirdColor;
    final int fourthColor;
    final int fifthColor;

    GradientShaderFactory(ShapeDrawable owner, int firstColor, int secondColor, int thirdColor, int fourthColor, int fifthColor) {
        this.owner = owner;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.fifthColor = fifthColor;
    }

    @Override
    public Shader resize(int width, int height) {
        // Both ends share x = width / 2, so the gradient runs straight down. Stops sit at 0, 20,
        // 50, 80 and 100 percent; for height 200, secondColor lands at y 40 and thirdColor at y
        // 100. CLAMP extends the edge colors.
        return new LinearGradient(width / 2, 0, width / 2, height,
                new int[]{firstColor, secondColor, thirdColor, fourthColor, fifthColor},
                new float[]{0f, .2f, .5f, .8f, 1f},
                Shader.TileMode.CLAMP);
    }
}
