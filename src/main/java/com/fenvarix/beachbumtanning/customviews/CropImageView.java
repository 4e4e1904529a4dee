package com.fenvarix.beachbumtanning.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Keeps CENTER_CROP's scale but moves the visible window by a fractional offset on each axis. 0.5
 * on both axes matches plain centering.
 */
public class CropImageView extends AppCompatImageView {
	private static final float DEFAULT_HORIZONTAL_OFFSET = 0.5f;
	private static final float DEFAULT_VERTICAL_OFFSET = 0.5f;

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
		setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyCropOffset();
	}

	public void setCropOffset(float offsetX, float offsetY) {
		// The check reads the current fields, not offsetX and offsetY, so new values outside 0..1
		// are stored without an exception.
		if (mHorizontalOffsetPercent < 0 ||
				mVerticalOffsetPercent < 0 ||
				mHorizontalOffsetPercent > 1 ||
				mVerticalOffsetPercent > 1) {
			throw new IllegalArgumentException("Offset values must be a float between 0.0 and 1.0");
		}
		mHorizontalOffsetPercent = offsetX;
		mVerticalOffsetPercent = offsetY;
		applyCropOffset();
	}

	private void applyCropOffset() {
		// The matrix is rebuilt with setRectToRect and handed back through setImageMatrix so the
		// view picks up the change.
		Matrix matrix = getImageMatrix();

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
		// Cross-multiplied aspect test: the drawable is wider than the view, so height decides the
		// scale and width overflows. Example: drawable 200x100 in view 100x100 gives 200*100 >
		// 100*100, so scale is 1.0.
		if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
			scale = (float) viewHeight / (float) drawableHeight;
		} else {
			scale = (float) viewWidth / (float) drawableWidth;
		}

		// Size of the drawable region that fits in the view. Continuing the example: 100x100 out
		// of the 200x100 drawable.
		float croppedViewWidth = viewWidth / scale;
		float croppedViewHeight = viewHeight / scale;

		// Only the overflow is shifted. Example: (200 - 100) * 0.5 = 50, so columns 50..150 are
		// shown.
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
