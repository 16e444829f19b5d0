package com.syvatix.aphone.baseapp.activity.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of CropImageActivity, which moves and zooms it by its matrix. For a crop status
 * other than 0 (the whole picture) it frames the square that the crop keeps: four fifths of the
 * view's shorter side, in its middle.
 */
public class ImageZoomView extends ImageView {
	private int status = 0;
	private final Paint paint = new Paint();

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		// The frame is 3 pixels wide and drawn in red.
		paint.setStrokeWidth(3);
		paint.setColor(Color.RED);
	}

	public void setStatus(int status) {
		this.status = status;
		// Redraws at once, so the frame appears or goes as soon as the status changes.
		invalidate();
	}

	/** The square that the crop keeps, in the view's coordinates. */
	public RectF getClipRect() {
		// The side is four fifths of the shorter side. For example, a 400 by 600 view gives a side
		// of 320, with left 40 and top 140.
		float side = Math.min(getWidth(), getHeight()) * 4 / 5f;
		float left = (getWidth() - side) / 2;
		float top = (getHeight() - side) / 2;
		return new RectF(left, top, left + side, top + side);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (status != 0) {
			canvas.drawRect(getClipRect(), paint);
		}
	}
}
