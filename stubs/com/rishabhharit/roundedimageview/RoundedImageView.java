// Small working replacement for RoundedImageView (not the real library): an ImageView clipped to
// rounded corners in onDraw. The app can't declare app:cornerRadius (aapt v1 won't pin attrs at the
// ids R.java gives), so the radius is half the shorter side (round, as the app's avatars
// are).
package com.rishabhharit.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    private final Path path = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), r, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
