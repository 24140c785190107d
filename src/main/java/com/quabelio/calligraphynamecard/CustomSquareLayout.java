/*
 * Makes a FrameLayout whose measured height is its width times heightRatio. The ratio comes from
 * the unprefixed heightRatio XML attribute and defaults to 1.0 for a square, and the height is
 * capped at maxHeight when one is set.
 */
package com.quabelio.calligraphynamecard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CustomSquareLayout extends FrameLayout {

	private float heightRatio;

	private int maxHeight = -1;

	public CustomSquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attrs must be non-null, which holds when the view is inflated from XML through this only
		// constructor.
		heightRatio = attrs.getAttributeFloatValue(null, "heightRatio", 1.0f);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int index = 0; index < getChildCount(); index++) {
			final View child = getChildAt(index);

			final ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params.height == LayoutParams.MATCH_PARENT) {
				// The child's own params are rewritten, so after the first layout a MATCH_PARENT
				// child keeps this fixed pixel height.
				params.height = b - t;// 把父里面的子元素height 修改为父元素的高度。
			}
		}

		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Rounded up: width 720 with ratio 0.5625 gives 405, and ratio 0.5 gives 360.
		int height = (int) Math.ceil(width * heightRatio);
		// -1 means no cap.
		if (maxHeight != -1 && height > maxHeight) {
			height = maxHeight;
		}

		setMeasuredDimension(width, height);
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}
}
