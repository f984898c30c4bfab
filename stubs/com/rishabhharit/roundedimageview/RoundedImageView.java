// Small working replacement for RoundedImageView (not the real library): an ImageView clipped to
// rounded corners in onDraw. The app can't declare app:cornerRadius (aapt v1 won't pin attrs at the
// ids R.java gives), so the radius defaults to half the shorter side (round, as the app's avatars
// are); setCornerRadius(px) sets another.
package com.rishabhharit.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    private final Path path = new Path();
    private int cornerRadius = -1;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCornerRadius() {
        return cornerRadius < 0 ? Math.min(getWidth(), getHeight()) / 2 : cornerRadius;
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getCornerRadius();
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), r, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
