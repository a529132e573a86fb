/*
 * Supplies one ImageView per bitmap in AISNewDialog2.moreImagesList to the ViewPager that
 * AISActivity's timer rotates. The list must be loaded before the pager asks for a count.
 */
package com.gameimax.dialog;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MorePagerAdapter2 extends PagerAdapter {
	private final Activity activity;

	public MorePagerAdapter2(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return AISNewDialog2.moreImagesList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key object, so pages match by identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(activity);
		page.setImageBitmap(AISNewDialog2.moreImagesList.get(position));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem added for this position.
		container.removeView((View) object);
	}
}
