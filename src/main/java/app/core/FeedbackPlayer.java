package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

/**
 * The data capture button: a button floating over the screen, at the side the scan settings
 * choose, that triggers the scanner while it is pressed (PressStateListener). It needs the
 * permission to draw over other apps.
 */
public class FeedbackPlayer {
    private final Context context;
    private final WindowManager windowManager;
    private View button;

    public FeedbackPlayer(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Shows the button; a button already shown stays as it is.
     */
    public void start() {
        if (button != null) {
            return;
        }
        ImageButton view = new ImageButton(context);
        view.setImageResource(android.R.drawable.ic_menu_camera);
        view.setOnTouchListener(new PressStateListener(this));
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        boolean right = DataCapturePrefs.getDataCaptureButtonPosition() == R.id.scan_settings_dialog_chbRight;
        params.gravity = Gravity.CENTER_VERTICAL | (right ? Gravity.RIGHT : Gravity.LEFT);
        windowManager.addView(view, params);
        button = view;
    }

    /**
     * Removes the button if it is shown.
     */
    public void stop() {
        if (button != null) {
            windowManager.removeView(button);
            button = null;
        }
    }

    public void release() {
        stop();
    }
}
