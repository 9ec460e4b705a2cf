/*
 * A dialog fragment wrapping a DatePicker that opens on the current date and reports the chosen
 * date as a padded string, a year or a Joda-Time DateTime. The positive listener is stored and
 * attached only when the view is created, so it must be set before showing. getYear() and
 * getDateTime() read the picker directly and need the view to exist, while getDate() returns an
 * empty string before that.
 */
package ru.melvono.cars7.ui.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;

import ru.melvono.cars7.R;

public class DatePickerDialog extends DialogFragment {
    @BindView(R.id.date_picker) DatePicker mDatePicker;
    @BindView(R.id.btn_positive) Button mBtnPositive;

    private View.OnClickListener mClickOnPositive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_datepicker, container);

        /* Butterknife */
        ButterKnife.bind(this, v);

        /* Date picker */
        setCurrentDateOnView();

        // Setting a listener after the view exists has no effect on the button.
        if (mClickOnPositive != null) {
            mBtnPositive.setOnClickListener(mClickOnPositive);
        }

        return v;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The add is committed directly and IllegalStateException is swallowed, so a commit
        // refused after state was saved leaves the dialog unshown.
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException ignored) {
        }
    }

    /* Listeners */
    public void setClickPositive(View.OnClickListener listener) {
        mClickOnPositive = listener;
    }

    public String getDate() {
        if (mDatePicker == null) {
            return "";
        }

        // Pads day and month to two digits and raises the picker's zero-based month by one; day 5
        // with month 2 gives "05.03." followed by the year.
        return String.format(Locale.getDefault(), "%02d.%02d.%d",
                mDatePicker.getDayOfMonth(),
                mDatePicker.getMonth() + 1,
                mDatePicker.getYear());
    }

    /**
     * Get year
     * @return year
     */
    public int getYear() {
        return mDatePicker.getYear();
    }

    /**
     * Get date time
     * @return date time by joda.time
     */
    public DateTime getDateTime() {
        // Midnight of the picked day in the default time zone; Joda months start at 1, hence the
        // +1.
        return new DateTime(
                mDatePicker.getYear(),
                mDatePicker.getMonth() + 1,
                mDatePicker.getDayOfMonth(), 0, 0);
    }

    /**
     * Set current date on view
     */
    public void setCurrentDateOnView() {
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based like DatePicker's month, so no shift is needed; the null
        // listener means changes are not reported.
        mDatePicker.init(year, month, day, null);
    }
}
