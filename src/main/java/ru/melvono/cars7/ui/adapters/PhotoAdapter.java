/*
 * Shows camera photos in a strip and tracks each photo's upload state by which lists hold the same
 * Bitmap object, not by flags on the item. onBindViewHolder looks the shown bitmap up in the
 * loading and failed lists to choose the progress, the veil and the cross. Only changes to the
 * shown list notify the RecyclerView; the host must notify after changing the other lists. Each
 * constructor sets exactly one of the two controllers, and onClickDelete picks its path by
 * checking which one is non-null.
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
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.controllers.main.CameraController;
import ru.melvono.cars7.ui.controllers.main.DamageCameraController;
import ru.melvono.cars7.utils.Util;

/**
 * The photo strip of the camera screens. It keeps four lists of the same bitmaps: 0 all (shown,
 * newest first), 1 loading, 2 failed, 3 uploaded. A shown photo has a progress while loading and
 * a red veil when its upload failed. The cross asks the host to delete the photo.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private final List<Bitmap> mPhotos = new ArrayList<>();
    private final List<Bitmap> mLoadPhotos = new ArrayList<>();
    private final List<Bitmap> mErrorPhotos = new ArrayList<>();
    private final List<Bitmap> mSuccessPhotos = new ArrayList<>();
    /**
     * Only one of the two controllers is set; the other stays null for the adapter's lifetime.
     */
    private CameraController mCameraController;
    private DamageCameraController mDamageController;

    public PhotoAdapter(CameraController controller) {
        mCameraController = controller;
    }

    public PhotoAdapter(DamageCameraController controller) {
        mDamageController = controller;
    }

    /**
     * Any type other than 1, 2 or 3 means the shown list. For example, -1 or 4 both return
     * mPhotos.
     */
    private List<Bitmap> getList(int listType) {
        switch (listType) {
            case 1:
                return mLoadPhotos;
            case 2:
                return mErrorPhotos;
            case 3:
                return mSuccessPhotos;
            default:
                return mPhotos;
        }
    }

    /**
     * List 0 takes the bitmap at its head and shows it; the other lists append it.
     */
    public void addItem(Bitmap bitmap, int listType) {
        if (listType == 0) {
            // The newest photo goes to index 0 and the list is notified, because only this list is
            // drawn.
            mPhotos.add(0, bitmap);
            notifyItemInserted(0);
        } else {
            // No notify here. A photo added to the loading list shows its progress only after the
            // host rebinds it.
            getList(listType).add(bitmap);
        }
    }

    /**
     * Removes from the one list only; an index outside the list does nothing. The host notifies.
     */
    public void removeItem(int index, int listType) {
        List<Bitmap> list = getList(listType);
        // Indexes are per list and do not line up between lists. Index 0 of list 0 is the newest
        // shown photo, but index 0 of list 1 is the oldest photo still loading.
        if (index >= 0 && index < list.size()) list.remove(index);
    }

    public List<Bitmap> getPhotos() {
        // getPhotos and getAll return the same live list. A caller that changes it must notify the
        // adapter itself.
        return mPhotos;
    }

    public List<Bitmap> getAll() {
        return mPhotos;
    }

    public List<Bitmap> getLoadPhotos() {
        return mLoadPhotos;
    }

    public List<Bitmap> getErrorPhotos() {
        return mErrorPhotos;
    }

    public List<Bitmap> getSuccessPhotos() {
        return mSuccessPhotos;
    }

    public void clearError() {
        // No notify. The red veils stay drawn until the rows are rebound.
        mErrorPhotos.clear();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        Bitmap bitmap = mPhotos.get(position);
        // contains compares each entry with equals, so state is found only when the same bitmap
        // object was added to both lists.
        boolean isLoading = mLoadPhotos.contains(bitmap);
        holder.mImage.setImageBitmap(bitmap);
        holder.mProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        holder.mError.setVisibility(mErrorPhotos.contains(bitmap) ? View.VISIBLE : View.GONE);
        // A photo being uploaded cannot be deleted until its upload ends.
        holder.mDelete.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    private void onClickDelete(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        // This branch leaves both the lists and the notification to the camera controller.
        if (mCameraController != null) {
            // The camera screen removes the photo from the lists itself, after the server agrees
            // for an uploaded one.
            mCameraController.removeItem(position);
        } else {
            // The damage controller is told first, using the index the list has before the
            // removal; then the photo leaves only the shown list. The loading, failed and uploaded
            // lists keep it.
            mDamageController.removeItem(position);
            mPhotos.remove(position);
            notifyItemRemoved(position);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView mImage;
        final ProgressBar mProgress;
        final View mError;
        final AppCompatImageView mDelete;

        PhotoViewHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout item = (FrameLayout) itemView;
            // A 72 by 96dp tile with 4dp gaps on both sides.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(Util.dpToPx(72), Util.dpToPx(96));
            params.setMargins(Util.dpToPx(4), 0, Util.dpToPx(4), 0);
            item.setLayoutParams(params);

            // Children are added from bottom to top, since a FrameLayout draws later children over
            // earlier ones: photo, veil, progress, then the cross on top.
            mImage = new AppCompatImageView(context);
            mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(mImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mError = new View(context);
            // ARGB with alpha 0x80, so about half opaque, and the photo stays visible under the
            // veil.
            mError.setBackgroundColor(0x80E53935);
            item.addView(mError, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mProgress = new ProgressBar(context);
            item.addView(mProgress, new FrameLayout.LayoutParams(Util.dpToPx(32), Util.dpToPx(32), Gravity.CENTER));

            mDelete = new AppCompatImageView(context);
            mDelete.setImageResource(R.drawable.ic_close_red_icon);
            mDelete.setPadding(Util.dpToPx(4), Util.dpToPx(4), Util.dpToPx(4), Util.dpToPx(4));
            item.addView(mDelete, new FrameLayout.LayoutParams(Util.dpToPx(28), Util.dpToPx(28), Gravity.TOP | Gravity.END));
            // The position is read at tap time, so the index stays correct after insertions at the
            // head.
            mDelete.setOnClickListener(v -> onClickDelete(getAdapterPosition()));
        }
    }
}
