/*
 * Shows an image scaled the way CENTER_CROP scales it, but with an adjustable crop position. The
 * part of the image that overflows the view is split by horizontal and vertical fractions between
 * 0 and 1, instead of always being centered. applyCropOffset builds the image matrix from the
 * padded view size, the drawable's intrinsic size and those fractions. It runs again whenever the
 * size, the drawable or the fractions change.
 */
package com.fenvarix.beachbumtanning.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
	private static final float DEFAULT_HORIZONTAL_OFFSET = 0.5f;
	private static final float DEFAULT_VERTICAL_OFFSET = 0.5f;

	/**
	 * Fraction of the overflowing width cut from the left: 0 shows the image's left edge, 1 its
	 * right edge, and 0.5 centers it; the vertical field works the same way from the top.
	 */
	private float mHorizontalOffsetPercent = DEFAULT_HORIZONTAL_OFFSET;
	private float mVerticalOffsetPercent = DEFAULT_VERTICAL_OFFSET;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// MATRIX, as the view draws with the image matrix only under it; applyCropOffset computes
		// CENTER_CROP's scale itself.
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyCropOffset();
	}

	/**
	 * The superclass constructor can call this before the view has a size; onSizeChanged
	 * recomputes the matrix once it has one.
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		applyCropOffset();
	}

	/**
	 * Rejects fractions outside 0..1 before storing either one, then reapplies the matrix at once.
	 */
	public void setCropOffset(float offsetX, float offsetY) {
		if (offsetX < 0 ||
				offsetY < 0 ||
				offsetX > 1 ||
				offsetY > 1) {
			throw new IllegalArgumentException("Offset values must be a float between 0.0 and 1.0");
		}
		mHorizontalOffsetPercent = offsetX;
		mVerticalOffsetPercent = offsetY;
		applyCropOffset();
	}

	private void applyCropOffset() {
		// A new matrix is built with setRectToRect and handed to setImageMatrix, which redraws the
		// view when it differs from the one in use (getImageMatrix would return that one itself).
		Matrix matrix = new Matrix();

		int drawableWidth = 0;
		int drawableHeight = 0;

		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

		Drawable drawable = getDrawable();
		if (drawable != null) {
			drawableWidth = getDrawable().getIntrinsicWidth();
			drawableHeight = getDrawable().getIntrinsicHeight();
		}

		float scale;
		// A cross-multiplied aspect test: when the image is relatively wider, height decides the
		// scale and width overflows. For example, a 400x200 image in a 100x100 view gives 40000 >
		// 20000 and a scale of 100/200 = 0.5. The visible source is then 200x200, leftOffset is
		// (400-200)*0.5 = 100, and the source rect is 100,0,300,200.
		if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
			scale = (float) viewHeight / (float) drawableHeight;
		} else {
			scale = (float) viewWidth / (float) drawableWidth;
		}

		float croppedViewWidth = viewWidth / scale;
		float croppedViewHeight = viewHeight / scale;

		float leftOffset = (drawableWidth - croppedViewWidth) * mHorizontalOffsetPercent;
		float topOffset = (drawableHeight - croppedViewHeight) * mVerticalOffsetPercent;

		RectF source = new RectF(
				leftOffset,
				topOffset,
				leftOffset + croppedViewWidth,
				topOffset + croppedViewHeight);
		RectF destination = new RectF(0, 0, viewWidth, viewHeight);
		matrix.setRectToRect(source, destination, Matrix.ScaleToFit.FILL);
		setImageMatrix(matrix);
	}

}
