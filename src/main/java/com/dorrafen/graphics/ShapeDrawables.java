package com.dorrafen.graphics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds drawn in code for the SDK's controls.
 */
public final class ShapeDrawables {

	private ShapeDrawables() {
	}

	/**
	 * A rectangle with corners of {@code radius} px and a border of {@code strokeWidth} px in
	 * {@code strokeColor}, filled with {@code fillColor}, or top to bottom with
	 * {@code gradientColors} where given.
	 */
	public static Drawable create(int strokeWidth, int radius, int strokeColor, int fillColor, int[] gradientColors) {
		GradientDrawable drawable;
		if (gradientColors != null) {
			// fillColor is not used when gradientColors is given.
			drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
		} else {
			drawable = new GradientDrawable();
			drawable.setColor(fillColor);
		}
		// The corners and the border apply to both kinds of fill.
		drawable.setCornerRadius(radius);
		drawable.setStroke(strokeWidth, strokeColor);
		return drawable;
	}

	/**
	 * The same as create.
	 */
	public static Drawable createRoundRect(int strokeWidth, int radius, int strokeColor, int fillColor,
			int[] gradientColors) {
		return create(strokeWidth, radius, strokeColor, fillColor, gradientColors);
	}
}
