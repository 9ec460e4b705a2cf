/*
 * Shows a list of certifications as rows of value and expiry date in a RecyclerView. The
 * constructor walks the given list from its end and lets fixed-amount certifications (type 0) draw
 * down a running total that starts at summaWithoutCert. It trims the one that overruns the total,
 * drops every entry left at zero, then restores the original order. onBindViewHolder formats each
 * kept entry as an amount with a trailing glyph in a separate font, or as a bold percentage, plus
 * an accent-coloured expiry date.
 */
package ru.melvono.cars7.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.dto.CertificationDto.Certification;
import ru.melvono.cars7.utils.CustomTypefaceSpan;

public class CertificationAdapter extends RecyclerView.Adapter<CertificationAdapter.CertificationViewHolder> {
    class CertificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_cost)
        TextView mTxtCost;
        @BindView(R.id.text_date)
        TextView mTxtDate;

        public CertificationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private List<Certification> mList;
    private Context mContext;

    public CertificationAdapter(Context context, List<Certification> list, int summaWithoutCert) {
        mContext = context;
        mList = new ArrayList<>();
        int tempSumma = summaWithoutCert;
        // Reverses the caller's list in place and, below, may lower the summa of its
        // certifications, so the caller sees both changes.
        Collections.reverse(list);
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getType() == 0) {
                tempSumma -= list.get(i).getSumma();
                // Example: a total of 500 and amounts 300, 400, 100 in walk order leave 200 after
                // the first; the second overruns and is cut to 200 with the total set to 0; the
                // third is cut to 0 and dropped.
                if(tempSumma < 0) {
                    tempSumma += list.get(i).getSumma();
                    list.get(i).setSumma(tempSumma < 0 ? 0 : tempSumma);
                    tempSumma = 0;
                }
            }
            // Entries of other types are kept unless their summa is already 0.
            if(list.get(i).getSumma() != 0) {
                mList.add(list.get(i));
            }
        }
        Collections.reverse(mList);
    }

    public List<Certification> getList() {
        return mList;
    }

    @Override
    public CertificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_certification, parent, false);
        return new CertificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CertificationViewHolder holder, int position) {
        Certification certification = mList.get(position);
        if(certification.getType() == 0) {
            holder.mTxtCost.setText(getStringWithRouble(String.valueOf(certification.getSumma())));
        } else {
            holder.mTxtCost.setText(String.valueOf(certification.getSumma()) + '%');
            holder.mTxtCost.setTypeface(holder.mTxtCost.getTypeface(), Typeface.BOLD);
        }
        String string = "Срок действия до: ";
        // Expects an ISO date-time string; the month abbreviation comes from the default locale.
        DateTime date = DateTime.parse(certification.getTimeLife());
        String stringDate = date.toString("dd MMM yyyy");
        Spannable spannable = new SpannableString(string + stringDate);
        spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(), "open_sans.ttf"),
                false), 0, (string + stringDate).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_accent)), string.length(),
                (string + stringDate).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTxtDate.setText(spannable);
    }

    /**
     * Renders the number in the semibold font and appends a single character drawn with the
     * RUBSN.otf font.
     */
    private Spannable getStringWithRouble(String text) {
        String temp = "Й";
        Spannable spannable = new SpannableString(text + temp);
        spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(), "open_sans_semibold.ttf"),
                true), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(), "RUBSN.otf"),
                false), text.length(), text.length() + temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Appends the certification unless one with an equal ID is already listed; items added here
     * skip the constructor's trimming against the total.
     */
    public void addItem(Certification item) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getID().equals(item.getID()))
                return;
        }
        mList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
