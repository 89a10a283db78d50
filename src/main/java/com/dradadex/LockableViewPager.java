/*
 * A ViewPager whose swiping can be turned off: while disabled, it neither intercepts nor handles
 * touches.
 */
package com.dradadex;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockableViewPager extends ViewPager
{
	private boolean pagerEnabled = true;

	public LockableViewPager(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return this.pagerEnabled ? super.onTouchEvent(event) : false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// Returning false when disabled leaves the events to the child views.
		return this.pagerEnabled ? super.onInterceptTouchEvent(event) : false;
	}

	public void setPagingEnabled(boolean enabled)
	{
		this.pagerEnabled = enabled;
	}
}
