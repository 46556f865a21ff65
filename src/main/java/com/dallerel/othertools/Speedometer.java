/*
 * Draws a rotating gauge image and a decibel label from NeedleSmoother's current value. On the
 * first draw it decodes the noise_index drawable, scales it to the view's size and sets up a
 * white, centered text paint with the digital font. Every draw then rotates the scaled bitmap
 * about a fixed pivot and writes the whole-number level below it.
 */
package com.dallerel.othertools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dallerel.measurefree.R;

public class Speedometer extends ImageView {

    private Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private int mWidthView;
    private int mHeightView;
    private Paint paint = new Paint();
    private float deltaW;
    private float deltaH;

    public Speedometer(Context context) {
        super(context);
    }

    public Speedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The scaled bitmap is built once, so it keeps the view size of the first draw. The view
        // must already be laid out with a nonzero size at that point.
        if (null == bitmap) {
            Bitmap bitmapTemp = BitmapFactory.decodeResource(getResources(), R.drawable.noise_index);

            int ibW = bitmapTemp.getWidth();
            int ibH = bitmapTemp.getHeight();
            mWidthView = getWidth();
            mHeightView = getHeight();
            deltaW = (float) mWidthView / ibW;
            deltaH = (float) mHeightView / ibH;
            matrix.postScale(deltaW, deltaH);
            bitmap = Bitmap.createBitmap(bitmapTemp, 0, 0, ibW, ibH, matrix, true);
            paint = new Paint();
            // The text size works out to (int)(44.16) = 44 pixels.
            paint.setTextSize((int) (46 * 0.96));
            paint.setTypeface(MainActivity.digitalFont);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.WHITE);
        }

        int xWidth = mWidthView / 2;
        // Pivot at half the width and 215/460 of the height; in a 460-pixel-tall view that is y =
        // 215.
        int yHeight = mHeightView * 215 / 460;
        float degrees;
        // 85 dB leaves the image unrotated, and each dB adds 5/3 of a degree. 40 dB gives -75° and
        // 130 dB gives +75°.
        degrees = (NeedleSmoother.currentValue - 85) * 5f / 3f;
        // setRotate overwrites the scaling set earlier, which is safe because the scale is already
        // baked into the bitmap.
        matrix.setRotate(degrees, xWidth, yHeight);
        canvas.drawBitmap(bitmap, matrix, paint);

        // The label sits at 36/46 of the height and shows the level cut to an integer, such as "62
        // DB".
        int dbHeight = mHeightView * 36 / 46;
        canvas.drawText((int) NeedleSmoother.currentValue + " DB", xWidth, dbHeight, paint);
    }
}
