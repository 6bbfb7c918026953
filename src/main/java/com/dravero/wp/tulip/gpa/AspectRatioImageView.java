package com.dravero.wp.tulip.gpa;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView
        extends ImageView {

    public AspectRatioImageView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public AspectRatioImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    /**
     * Keeps the measured width and sets the height from the default content ratio, ignoring the
     * height spec. Multiplying before dividing keeps int precision: width 360 with a 720×1280
     * default gives 640.
     */
    @Override
    public final void onMeasure( int paramInt1, int paramInt2 ) {

        super.onMeasure(paramInt1, paramInt2);

        setMeasuredDimension(
                getMeasuredWidth(),
                getMeasuredWidth()
                * getResources().getInteger(R.integer.ContentDefaultHeight)
                / getResources().getInteger(R.integer.ContentDefaultWidth)
        );

    }

}
