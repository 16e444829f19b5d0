package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * An image view whose picture fits the view and is zoomed with two fingers (up to MAX_SCALE) and
 * moved with one while zoomed. A tap is a click.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 3f;

	private Matrix matrix = new Matrix();
	/** Zoom over the fitted size: 1 is fitted. */
	private float scale = 1f;
	private ScaleGestureDetector scaleDetector;
	private int touchSlop;
	private float lastX, lastY, downX, downY;
	/** The finger moved or zoomed since it went down, so lifting it is no tap. */
	private boolean isMoved;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// MATRIX, so the picture is drawn by the matrix built here.
		setScaleType(ScaleType.MATRIX);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamped so scale stays from 1 to MAX_SCALE: at scale 2.5 a factor of 1.5 is cut
				// to 1.2, giving 3.
				float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
				scale *= factor;
				// Scales about the point between the fingers, which stays in place.
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				isMoved = true;
				fixTranslation();
				return true;
			}
		});
	}

	/** Back to the fitted picture. */
	public void resetZoom() {
		scale = 1f;
		Drawable drawable = getDrawable();
		int width = getWidth(), height = getHeight();
		matrix.reset();
		// With no picture, no size yet or no intrinsic size, the matrix stays the identity.
		if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0
				&& drawable.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			// CENTER fits the whole picture keeping its shape: 200x100 in a 400x400 view becomes
			// 400x200, 100 px from the top.
			matrix.setRectToRect(src, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
		}
		setImageMatrix(matrix);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Not yet while ImageView's constructor sets the layout's picture.
		if (matrix != null) {
			resetZoom();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size refits the picture, and any zoom is lost.
		resetZoom();
	}

	/** Whether the zoomed picture goes on past the view's side (direction < 0: left). */
	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF rect = pictureRect();
		if (rect == null) {
			return false;
		}
		// The half pixel keeps rounding from counting as more picture on that side.
		return direction < 0 ? rect.left < -0.5f : rect.right > getWidth() + 0.5f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so isInProgress() is current below.
		scaleDetector.onTouchEvent(event);
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			isMoved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
				isMoved = true;
			}
			// One finger moves the picture only while zoomed and not during a pinch.
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && scale > 1f) {
				matrix.postTranslate(x - lastX, y - lastY);
				fixTranslation();
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger still down goes on from where it is.
			isMoved = true;
			// Of the fingers at index 0 and 1, takes the one that stays down.
			int index = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(index);
			lastY = event.getY(index);
			break;
		case MotionEvent.ACTION_UP:
			if (!isMoved) {
				performClick();
			}
			break;
		default:
			break;
		}
		// Takes every gesture, so the moves and the release come here.
		return true;
	}

	/** Keeps the picture over the view: centred where it is smaller, edge to edge where wider. */
	private void fixTranslation() {
		RectF rect = pictureRect();
		if (rect != null) {
			matrix.postTranslate(fix(rect.left, rect.right, getWidth()), fix(rect.top, rect.bottom, getHeight()));
		}
		// Applied even with no picture, so the view always draws with the current matrix.
		setImageMatrix(matrix);
	}

	/**
	 * Offset to add on one axis. Size 400: 0 to 200 moves by 100 to centre; 50 to 850 by -50; -500
	 * to 300 by 100, to meet the edge.
	 */
	private static float fix(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

	private RectF pictureRect() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		matrix.mapRect(rect);
		return rect;
	}
}
