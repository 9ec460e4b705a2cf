/*
 * Shows a list of PriceData entries in a RecyclerView, one item_price row each, with the title as
 * plain text and the price as a two-typeface string. onBindViewHolder reads the entry at the
 * position, builds the price text through createTextWithRouble and colors both views by the
 * entry's discount flag. The context passed in supplies the colors and the font assets.
 */
package ru.melvono.cars7.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.models.PriceData;
import ru.melvono.cars7.utils.CustomTypefaceSpan;

public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder> {

    private List<PriceData> mDataList;
    private Context mContext;

    public PriceAdapter(List<PriceData> dataList, Context context) {
        mDataList = dataList;
        mContext = context;
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PriceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price, parent, false));
    }

    @Override
    public void onBindViewHolder(PriceViewHolder holder, int position) {
        holder.mTitle.setText(mDataList.get(position).getTitle());
        holder.mPrice.setText(createTextWithRouble(mDataList.get(position).getPrice()));

        // Both branches set both colors because row views are recycled: without the else branch, a
        // row that once showed a discounted entry would keep the accent color for a regular one.
        if (mDataList.get(position).isDiscount()) {
            holder.mTitle.setTextColor(mContext.getResources().getColor(R.color.color_accent));
            holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.color_accent));
        } else {
            holder.mTitle.setTextColor(mContext.getResources().getColor(R.color.color_primary));
            holder.mPrice.setTextColor(mContext.getResources().getColor(R.color.color_primary));
        }
    }

    /**
     * Builds the whole part, a comma, a two-digit fraction and a space, then appends the character
     * 'г'. The number text gets open_sans_semibold.ttf and the last character alone gets
     * RUBSN.otf, both loaded from assets on every call.
     */
    private Spannable createTextWithRouble(double price){
        // Hundredths come from the double itself. 12.05 gives a value near 5, which rounds to 5
        // and yields "12,05 ". 12.5 gives 50 and yields "12,50 ". 12 gives 0 and yields "12,00 ".
        // The int cast drops the fraction toward zero.
        double fraction = price*100%100;
        String textPrice = "";
        String intPrice = String.valueOf((int)price);
        // Values below 10 need a leading zero, so 5 prints as "05" and not "5".
        if (fraction > 0 && fraction < 10){
            String cents = String.valueOf(Math.round(fraction));
            textPrice = intPrice + "," + "0" + cents +" ";
        } else if (fraction > 0){
            String cents = String.valueOf(Math.round(fraction));
            textPrice = intPrice + "," + cents +" ";
        }else {
            textPrice = intPrice + "," + "00" + " ";
        }

        // The span bounds come from textPrice, so the typeface change falls exactly between the
        // number with its trailing space and the appended character.
        Spannable spannable = new SpannableString(textPrice+ "г");

        spannable.setSpan(
                new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(), "open_sans_semibold.ttf")),
                0,
                textPrice.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannable.setSpan(
                new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(), "RUBSN.otf")),
                textPrice.length(),
                textPrice.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class PriceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_lease)
        TextView mTitle;

        @BindView(R.id.price_lease)
        TextView mPrice;

        PriceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
