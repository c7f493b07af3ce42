package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button under a photo grid that takes another photo.
 */
public class AddPhotoButton extends Button {

    public AddPhotoButton(Context context) {
        super(context);
    }

    public AddPhotoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
