/*
 * Feeds a view pager one TariffFragment per Tariff in the list, each built with the adapter's lock
 * flag. The same ICarCallback is attached to every fragment the pager receives, whether getItem
 * builds it or instantiateItem returns one kept by FragmentStatePagerAdapter's saved state. The
 * list is read by index and never changed here.
 */
package ru.melvono.cars7.ui.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.ui.fragments.TariffFragment;
import ru.melvono.cars7.utils.interfaces.ICarCallback;

public class TariffAdapter extends FragmentStatePagerAdapter {

    private final List<Tariff> tariffList;
    private final ICarCallback mCallback;
    private final boolean mIsLockCar;

    public TariffAdapter(FragmentManager fm, List<Tariff> tariffList, ICarCallback callback, boolean isLockCar) {
        super(fm);
        this.tariffList = tariffList;
        mCallback = callback;
        mIsLockCar = isLockCar;
    }

    @Override
    public int getCount() {
        return tariffList.size();
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is built per call; the pager decides when to ask, so the position must be
        // valid for tariffList.
        TariffFragment tariffFragment = TariffFragment.newInstance(tariffList.get(i), mIsLockCar);
        tariffFragment.setCallback(mCallback);

        return tariffFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Fragments restored from saved state skip getItem, so the callback is attached here too.
        TariffFragment tariffFragment = (TariffFragment) super.instantiateItem(container, position);
        tariffFragment.setCallback(mCallback);
        return tariffFragment;
    }

    public TariffFragment getTariff(int position) {
        return null;
    }
}
