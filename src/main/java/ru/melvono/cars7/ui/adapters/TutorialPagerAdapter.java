/*
 * Shows one tutorial page per image resource id in a ViewPager. instantiateItem inflates
 * screen_tutorial, sets the image for that position and adds the view to the container.
 * destroyItem removes that same view, and isViewFromObject matches a page by identity because the
 * view itself serves as the page key.
 */
package ru.melvono.cars7.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import ru.melvono.cars7.R;

public class TutorialPagerAdapter extends PagerAdapter {
    private Context mContext;
    private int[] mImages;

    public TutorialPagerAdapter(int[] images, Context context) {
        mImages = images;
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.screen_tutorial, container, false);

        ImageView icon = itemView.findViewById(R.id.image_icon);
        icon.setImageResource(mImages[position]);
        // A PagerAdapter must add the page view to the container itself, and the returned object
        // is what destroyItem and isViewFromObject later receive.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so a reference comparison
        // is enough to match them.
        return view == object;
    }
}
