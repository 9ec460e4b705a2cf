/*
 * Shows a list of Notification items through data binding. onCreateViewHolder inflates one
 * ItemNotificationBinding per row and keeps it in the holder. onBindViewHolder sets the row's item
 * and runs executePendingBindings at once, so a recycled row shows its new data in the same frame.
 */
package ru.melvono.cars7.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Notification;
import ru.melvono.cars7.databinding.ItemNotificationBinding;

/**
 * The notification feed: title and text of each push.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied. Changes the caller makes to it appear
     * only after the adapter is notified.
     */
    private final List<Notification> mList;

    public NotificationAdapter(List<Notification> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself; attaching it here
        // would add it twice.
        return new ViewHolder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mBinding.setItem(mList.get(position));
        holder.mBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and mList.get is never
        // reached.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemNotificationBinding mBinding;

        ViewHolder(ItemNotificationBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
