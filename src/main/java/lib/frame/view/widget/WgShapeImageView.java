/*
 * Shapes the image in onDraw by clipping the canvas rather than by reshaping the bitmap, so any
 * drawable, including one Glide loads, gets the shape. The shape and border setters only store
 * values and invalidate, and each draw recomputes the geometry from the current size.
 */
package lib.frame.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * ImageView drawn as a circle (the default, for avatars) or as a plain rectangle, with an
 * optional border; setUrl loads the image with Glide.
 */
public class WgShapeImageView extends AppCompatImageView {

    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_CIRCLE = 1;

    private int mShapeType = SHAPE_CIRCLE;
    private int mBorderWidth;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();

    public WgShapeImageView(Context context) {
        this(context, null);
    }

    public WgShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(0xFFFFFFFF);
        // Avatars fill the shape unless the layout picks another scale type.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    public void setShapeType(int shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    public void setUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle fits the shorter side: a 100x60 view gives center (50, 30) and radius 30.
        float radius = Math.min(cx, cy);
        if (mShapeType == SHAPE_CIRCLE) {
            mClipPath.reset();
            mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
            // Only the image is clipped; restoring before drawing the border keeps the stroke from
            // being cut by the clip.
            canvas.save();
            canvas.clipPath(mClipPath);
            super.onDraw(canvas);
            canvas.restore();
            if (mBorderWidth > 0) {
                // A stroke is centered on its path, so the radius shrinks by half the width: width
                // 4 and radius 30 draw at 28, covering 26 to 30, inside the clip circle.
                canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
            }
        } else {
            super.onDraw(canvas);
            if (mBorderWidth > 0) {
                // The same half-width inset keeps the rectangle border inside the view bounds.
                float half = mBorderWidth / 2f;
                canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mBorderPaint);
            }
        }
    }
}
