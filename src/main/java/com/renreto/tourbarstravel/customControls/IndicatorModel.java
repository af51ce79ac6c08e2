/*
 * Subclasses the slider library's PagerIndicator with no added behaviour, keeping its code and
 * XML-inflation constructors.
 */
package com.renreto.tourbarstravel.customControls;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.slider.library.Indicators.PagerIndicator;

public class IndicatorModel extends PagerIndicator
{
	public IndicatorModel(Context context)
	{
		super(context);
	}

	public IndicatorModel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

}
