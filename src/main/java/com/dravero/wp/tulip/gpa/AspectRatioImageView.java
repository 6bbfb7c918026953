/*
 * Image view whose measured height always follows its measured width, scaled by the ratio of the
 * content's default height to its default width.
 */
package com.dravero.wp.tulip.gpa;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView
        extends ImageView {

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Multiplying before dividing keeps integer precision: a width of 360 with a 1280 by 720
        // height-to-width pair gives 360 * 1280 / 720 = 640.
        setMeasuredDimension(
                getMeasuredWidth(),
                getMeasuredWidth()
                * getResources().getInteger(R.integer.ContentDefaultHeight)
                / getResources().getInteger(R.integer.ContentDefaultWidth)
        );

    }

}
