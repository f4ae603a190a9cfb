/*
 * Subclassable SurfaceView that paints its background once, on a fresh thread each time the
 * surface is created, through the overridable doDraw. getBitmap runs the same doDraw on an
 * offscreen bitmap, so the drawing can be captured without the surface.
 */
package com.melnorix.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 *  需要更新的背景等都可以 继承此view 来现实背景
 */

public abstract class AbstractMySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    SurfaceHolder surfaceHolder;

    public AbstractMySurfaceView(Context context) {
        super(context);
        // 实例化SurfaceHolder对象
        surfaceHolder = this.getHolder();
        // 给surfaceHolder添加一个回调     是继承surfaceView 的关键
        surfaceHolder.addCallback(this);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Drawing happens off the UI thread; the runnable draws one frame and ends, so nothing
        // redraws until the surface is created again.
        new Thread(new MyRunnable()).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
    class MyRunnable implements Runnable {

        @Override
        public void run() {
            // 获取画布
            Canvas canvas = surfaceHolder.lockCanvas(null);
            // lockCanvas returns null when the surface is not ready, and in that case this frame
            // is skipped.
            if (canvas == null) {
                return;
            }
            doDraw(canvas);
            // 把内容渲染到SurfaceView中
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * 需要更新的背景都在这里
     * @param canvas
     */
    protected void doDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.YELLOW);
        // The default drawing is a yellow rectangle from (100,100) to (1000,500) in pixels, cut
        // off on smaller surfaces.
        RectF rectF = new RectF(100, 100, 1000, 500);
        canvas.drawRect(rectF, paint);
    }

    /**
     * 获取canvas 中的 bitmap
     * @return
     */
    public Bitmap getBitmap() {
        // Sized to the current view; before layout the width and height are zero and createBitmap
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        doDraw(canvas);
        return bitmap;
    }

}
