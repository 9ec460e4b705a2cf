/*
 * Shows cancellation causes from a string array in a RecyclerView and reports a tap to the owning
 * CancelController. The selected index is kept in mPositionSelect, where -1 means none; binding
 * reads it to choose the semibold font. A tap either opens the damage flow or cancels with the
 * tapped cause text.
 */
package ru.melvono.cars7.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.controllers.main.CancelController;

public class CancelAdapter extends RecyclerView.Adapter<CancelAdapter.CancelViewHolder> {

    private String[] mCauses;
    private final Context mContext;
    private String mLeaseId;
    private int mPositionSelect = -1;
    private CancelController mController;

    public CancelAdapter(String[] causes, String lease_Id, CancelController controller) {
        mCauses = causes;
        mLeaseId = lease_Id;
        // getActivity() is read once here, so the controller must already be attached to an
        // activity; the font lookups in onBindViewHolder use this context.
        this.mContext = controller.getActivity();
        this.mController = controller;
    }

    @NonNull
    @Override
    public CancelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cancel, parent, false);
        return new CancelViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CancelViewHolder holder, int position) {
        holder.mTextCause.setText(mCauses[position]);
        // Example: after row 2 is tapped, mPositionSelect is 2, so row 2 binds with
        // open_sans_semibold and every other row with open_sans.
        holder.mTextCause.setTypeface(ResourcesCompat.getFont(mContext, (mPositionSelect == position) ? R.font.open_sans_semibold : R.font.open_sans));
    }

    @Override
    public int getItemCount() {
        return mCauses.length;
    }

    class CancelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_cause)
        TextView mTextCause;

        public CancelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.container_cause)
        void onClickCause() {
            // NO_POSITION occurs while the row is being removed or a layout is pending; in that
            // case the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mPositionSelect = getAdapterPosition();
            // Rebinds every row so the previously selected row returns to the regular font.
            notifyDataSetChanged();

            // Index 4 goes to showDamage instead of cancelling; every other index passes the cause
            // string shown in that row.
            if (mPositionSelect == 4) { // Damaged
                mController.showDamage();
            } else {
                mController.cancelLease(mCauses[mPositionSelect]);
            }
        }
    }
}
