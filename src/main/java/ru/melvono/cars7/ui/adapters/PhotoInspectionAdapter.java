/*
 * Shows the inspection's damage photos in a strip, with the caller supplying the "add" placeholder
 * as the last bitmap. addAll replaces both the shown list and the pending list in one step and
 * redraws everything. Binding decides each row by its position and by whether the same bitmap
 * object is in mLoadPhotos. Only a tap on the last tile reaches the callback.
 */
package ru.melvono.cars7.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melvono.cars7.R;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.interfaces.IPhotoCallback;

/**
 * The damage photos of the inspection. The last photo is the "add" placeholder: a tap on it opens
 * the damage camera. Photos still waiting for upload show a progress.
 */
public class PhotoInspectionAdapter extends RecyclerView.Adapter<PhotoInspectionAdapter.PhotoViewHolder> {

    private final List<Bitmap> mPhotos = new ArrayList<>();
    private final List<Bitmap> mLoadPhotos = new ArrayList<>();
    private final IPhotoCallback mCallback;

    public PhotoInspectionAdapter(IPhotoCallback callback) {
        mCallback = callback;
    }

    /**
     * Replaces the shown photos (placeholder last) and those pending upload.
     */
    public void addAll(List<Bitmap> photos, List<Bitmap> loadPhotos) {
        mPhotos.clear();
        mPhotos.addAll(photos);
        mLoadPhotos.clear();
        mLoadPhotos.addAll(loadPhotos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        Bitmap bitmap = mPhotos.get(position);
        // The placeholder is chosen by position alone. With 4 bitmaps, position 3 is the add tile;
        // with 1 bitmap, the strip shows only the add tile.
        boolean isAdd = position == mPhotos.size() - 1;
        holder.mImage.setImageBitmap(bitmap);
        // CENTER keeps the placeholder icon at its own size, while CENTER_CROP makes real photos
        // fill the tile.
        holder.mImage.setScaleType(isAdd ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_CROP);
        // Color 0 clears the background, so a recycled holder that once showed the add tile does
        // not keep its primary color.
        holder.itemView.setBackgroundColor(isAdd
                ? ContextCompat.getColor(holder.itemView.getContext(), R.color.color_primary) : 0);
        holder.mProgress.setVisibility(mLoadPhotos.contains(bitmap) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView mImage;
        final ProgressBar mProgress;

        PhotoViewHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout item = (FrameLayout) itemView;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(Util.dpToPx(72), Util.dpToPx(96));
            params.setMargins(Util.dpToPx(4), 0, Util.dpToPx(4), 0);
            item.setLayoutParams(params);

            mImage = new AppCompatImageView(context);
            item.addView(mImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mProgress = new ProgressBar(context);
            item.addView(mProgress, new FrameLayout.LayoutParams(Util.dpToPx(32), Util.dpToPx(32), Gravity.CENTER));

            item.setOnClickListener(v -> {
                // The position is checked at tap time. Taps on real photos do nothing.
                if (getAdapterPosition() == mPhotos.size() - 1) mCallback.showDamageController();
            });
        }
    }
}
