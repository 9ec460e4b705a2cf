/*
 * Shows a paged list of trips in a RecyclerView, where a null entry in the list stands for a
 * loading row drawn as a progress bar. getItemViewType picks the row type from the entry,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills trip rows with a fine
 * badge, a route image decoded from Base64, a styled plate number, the price, a local date and a
 * status. The add and remove methods change the shared list in place and send the matching change
 * notice. A tap on a trip row passes its TripDto to the MenuMyTripsController.
 */
package ru.melvono.cars7.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.dto.TripDto;
import ru.melvono.cars7.ui.controllers.menu.MenuMyTripsController;
import ru.melvono.cars7.utils.App;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.helpers.TextHelper;

public class TripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TripDto> mTrips;
    private MenuMyTripsController mController;
    private Context mContext;
    /**
     * The view type constants must match what getItemViewType returns, since onCreateViewHolder
     * branches on them.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;


    public TripAdapter(List<TripDto> trips, Context context, MenuMyTripsController controller) {
        mTrips = trips;
        mContext = context;
        mController = controller;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip, parent, false);
            return new TripViewHolder(view);
        }else if (viewType == VIEW_TYPE_LOADING){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load, parent, false);
            return new LoadViewHolder(view);
        }
        // Reached only for a view type other than the two constants, which getItemViewType never
        // returns.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder type decides the branch. Only trip rows read mTrips here, so a null loading entry
        // is never dereferenced.
        if (holder instanceof TripViewHolder){
            TripViewHolder tripHolder = (TripViewHolder) holder;
            final TripDto trip = mTrips.get(position);
            // Visibility is set both ways because recycled rows may still show the badge from an
            // earlier trip.
            if (trip.isFine()){
                tripHolder.mTxtFine.setVisibility(View.VISIBLE);
            } else {
                tripHolder.mTxtFine.setVisibility(View.GONE);
            }

            // A string that is not valid Base64 makes decode throw. Bytes that are not an image
            // make decodeByteArray return null, which leaves the ImageView empty.
            tripHolder.mImageMap.setImageBitmap(createFullPhoto(trip.getImageRoute()));

            // Spans cover indices 0–1, 1–4 and 4–6, so the plate text must be at least six
            // characters or setSpan throws. For "A123BC", "A" and "BC" use open_sans and "123"
            // uses semibold.
            Spannable spannable = new SpannableString(trip.getNumberCar());
            spannable.setSpan(
                    new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(), "open_sans.ttf")),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            spannable.setSpan(
                    new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(), "open_sans_semibold.ttf")),
                    1,
                    4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannable.setSpan(
                    new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(), "open_sans.ttf")),
                    4,
                    6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            tripHolder.mNumber.setText(spannable);
            tripHolder.mRegion.setText(trip.getRegionCar());


            // The price is formatted by TextHelper with two decimals, and one extra character is
            // appended for the currency glyph span.
            String priceString = TextHelper.getStringFormat(trip.getPrice(), 2, true);
            Spannable priceCurrent = new SpannableString(priceString + "е");

            priceCurrent.setSpan(
                    new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(), "open_sans_semibold.ttf")),
                    0,
                    priceString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // This span loads its font through App.getContext() instead of mContext. Its range is
            // the single appended character.
            priceCurrent.setSpan(
                    new CustomTypefaceSpan("", Typeface.createFromAsset(App.getContext().getAssets(), "RUBSN.otf")),
                    priceString.length(),
                    priceString.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tripHolder.mTxtCost.setText(priceCurrent);

            // The date string is parsed by Joda in ISO form, shifted to the device's default zone
            // and printed as day.month.year hours:minutes.
            DateTimeFormatter dateTimeWrap = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm");
            DateTime dateTime = DateTime.parse(trip.getDateLease()).toDateTime(DateTimeZone.getDefault());
            tripHolder.mTxtDate.setText(dateTime.toString(dateTimeWrap));
            tripHolder.mTxtMark.setText(trip.getMarkCar());
            // Only statuses 4, 6, 7 and 8 set the text. Any other value clears it.
            switch (trip.getStatus()){
                case 6:
                case 7:
                    tripHolder.mTxtStatus.setTextColor(App.getContext().getResources().getColor(R.color.color_accent));
                    tripHolder.mTxtStatus.setText("Оплачен");
                    break;

                case 8:
                    tripHolder.mTxtStatus.setTextColor(App.getContext().getResources().getColor(R.color.color_gray));
                    tripHolder.mTxtStatus.setText("Отменен");
                    break;

                case 4:
                    tripHolder.mTxtStatus.setTextColor(App.getContext().getResources().getColor(R.color.color_red));
                    tripHolder.mTxtStatus.setText("Не оплачен");
                    break;

                default:
                    tripHolder.mTxtStatus.setText("");
                    break;
            }

        } else if (holder instanceof LoadViewHolder){
            LoadViewHolder loadHolder = (LoadViewHolder) holder;
            // Loading rows only need the bar set to indeterminate, since no progress value is
            // known.
            loadHolder.mProgressBar.setIndeterminate(true);
        }
    }

    private Bitmap createFullPhoto(String path) {
        // Flag 0 is Base64.DEFAULT.
        byte[] decodedBytes = Base64.decode(path, 0);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading row. Callers add one with addItem(null) and must take it
        // out before the real items arrive.
        return mTrips.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. The other methods read mTrips without this check.
        return mTrips == null ? 0 : mTrips.size();
    }

    public void addItem(TripDto trip) {
        mTrips.add(trip);
        // The new item sits at the old size, which equals size minus one after the add.
        notifyItemInserted(mTrips.size() - 1);
    }

    public void addAllItem(List<TripDto> trips) {
        mTrips.addAll(trips);
        // A full refresh is sent rather than a range insert, so every visible row rebinds.
        notifyDataSetChanged();
    }

    public void removeAllItem() {
        // The size is taken before clear, since the range notice needs the count of rows that were
        // removed.
        int size = mTrips.size();
        mTrips.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void removeLastItem() {
        // An empty list is left alone. After the removal, size() equals the removed item's index,
        // which is what notifyItemRemoved expects.
        if (mTrips.size() > 0) {
            mTrips.remove(mTrips.size() - 1);
            notifyItemRemoved(mTrips.size());
        }
    }

    public List<TripDto> getAllItem() {
        // Returns the adapter's own list, so callers that change it must also send the change
        // notices themselves.
        return mTrips;
    }

    class TripViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_map)
        ImageView mImageMap;

        @BindView(R.id.txt_fine)
        TextView mTxtFine;

        @BindView(R.id.txt_number)
        AppCompatTextView mNumber;

        @BindView(R.id.txt_region)
        AppCompatTextView mRegion;

        @BindView(R.id.txt_cost)
        TextView mTxtCost;

        @BindView(R.id.txt_mark)
        TextView mTxtMark;

        @BindView(R.id.txt_date)
        TextView mTxtDate;

        @BindView(R.id.txt_status)
        TextView mTxtStatus;

        public TripViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.container_trip)
        void onShowTrip() {
            // The position is looked up at tap time, because a holder's position moves as items
            // are added or removed. NO_POSITION during a pending layout skips the tap.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mController.showTrip(mTrips.get(position));
            }
        }
    }

    class LoadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_bar)
        ProgressBar mProgressBar;

        public LoadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
