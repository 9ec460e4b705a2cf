/*
 * Feeds a pager with a fixed row of four CardFragment pages, all created in the constructor and
 * kept in a list so callers can reach a live card by index through getCard. The first page takes
 * 55% of the pager width and each other page 16%. The constructor also sets the pager's animation
 * duration and derives an elevation base and a width factor from the screen density and the
 * folded-card dimensions.
 */
package ru.melvono.cars7.ui.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.ui.custom_views.AnimatedViewPager;
import ru.melvono.cars7.ui.fragments.CardFragment;

public class CardAdapter extends FragmentStatePagerAdapter {
    public static final int MAX_ELEVATION_FACTOR = 2;

    private float baseElevation;
    private float factor;
    private float density;

    private final AnimatedViewPager pager;
    /**
     * Holds one fragment per page; instantiateItem swaps in whatever instance the FragmentManager
     * attaches, which after a state restore may not be the one created here.
     */
    private final List<CardFragment> fragments;

    @SuppressWarnings("deprecation")
    public CardAdapter(FragmentManager fm, AnimatedViewPager pager, float density, List<Tariff> tariffList, MainController controller) {
        super(fm);
        this.pager = pager;
        fragments = new ArrayList<>();
        // One card for each of the fixed pages. CardFragment takes no tariff, so the list is not read.
        for (int i = 0; i < getCount(); i++) {
            addCardFragment(new CardFragment());
        }
        baseElevation = density * MAX_ELEVATION_FACTOR;
        this.density = density;
        pager.setDuration(350);
        // Share of the pager width left after one folded card and its label padding, e.g. 100px of
        // folded parts on a 1000px pager gives 0.9; the pager width must already be known here,
        // since a width of 0 makes the division infinite.
        factor = 1 - ((pager.getResources().getDimension(R.dimen.folded_size)  +
                pager.getResources().getDimension(R.dimen.folded_label_padding))/pager.getWidth());

    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public CardFragment getCard(int i){

        // Returns null past the end; a negative index still reaches get and throws.
        if(fragments.size() > i)
        {
            return fragments.get(i);
        }

        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        fragments.set(position,(CardFragment) fragment);
        return fragment;
    }


    private void addCardFragment(CardFragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public float getPageWidth(int position) {
        if (position == 0) {
            return 0.55f;
        }
        return 0.16f;
    }

}
