/*
 * Lists payment methods as rows built in code and sends taps to the injected MenuPaymentPresenter.
 * Each tap picks the bill or the card call from getIsBill and passes the item's id. The adapter
 * owns a copy of the items. updateItems replaces all of them and redraws every row, while
 * removeItem drops a single row with its animation. The presenter comes from the controller's
 * component in the constructor, so that component must exist before the adapter is built. Both
 * click handlers read the row position at tap time and repeat the lease check that the binding
 * applies.
 */
package ru.melvono.cars7.ui.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Card;
import ru.melvono.cars7.mvp.presenters.MenuPaymentPresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuPaymentController;
import ru.melvono.cars7.utils.Util;

/**
 * Bound bank cards and corporate bills. A tap on a row makes it the active payment method, the
 * cross deletes it. While a booking or trip exists (isExitLease) the active method can be neither
 * changed nor deleted.
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {

    @Inject
    MenuPaymentPresenter mPresenter;

    private final List<Card> mCards;
    private final boolean mIsExitLease;

    public PaymentAdapter(List<Card> cards, MenuPaymentController controller, boolean isExitLease) {
        // Copied so that later edits to the caller's list do not change the rows until updateItems
        // is called.
        mCards = new ArrayList<>(cards);
        mIsExitLease = isExitLease;
        // Injection runs before any row exists, so mPresenter is set before the first click can
        // reach it.
        controller.getComponent().inject(this);
    }

    public void updateItems(List<Card> cards) {
        mCards.clear();
        mCards.addAll(cards);
        // The whole list is rebound because the rows may have changed in any way, including which
        // one is active.
        notifyDataSetChanged();
    }

    public void update(List<Card> cards) {
        updateItems(cards);
    }

    public void removeItem(int position) {
        // A stale position is ignored instead of throwing. For example, 3 in a list of 3 cards is
        // out of range and nothing happens.
        if (position < 0 || position >= mCards.size()) return;
        mCards.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        Card card = mCards.get(position);
        // The label is a bill or card prefix followed by the item's pseudonym.
        holder.mTitle.setText((card.getIsBill() ? "Счёт ИНН •••• " : "Карта •••• ") + card.getPseudonym());
        // INVISIBLE rather than GONE keeps the check's space, so the delete crosses line up on
        // every row.
        holder.mCheck.setVisibility(card.getIsActive() ? View.VISIBLE : View.INVISIBLE);
        // During a lease only the active method loses its cross. Every other row can still be
        // deleted.
        holder.mDelete.setVisibility(mIsExitLease && card.getIsActive() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mCards.size();
    }

    private void onClickItem(int position) {
        // NO_POSITION means the row is being removed or is not yet laid out, so there is no item
        // to act on. During a lease no tap changes the active method.
        if (position == RecyclerView.NO_POSITION || mIsExitLease) return;
        Card card = mCards.get(position);
        // Tapping the method that is already active sends no request.
        if (card.getIsActive()) return;
        if (card.getIsBill()) mPresenter.setActiveBill(card.getId());
        else mPresenter.setActive(card.getId());
    }

    private void onClickDelete(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        Card card = mCards.get(position);
        // This guard matches the hidden cross in onBindViewHolder, so a tap that arrives before a
        // rebind still cannot delete the active method during a lease.
        if (mIsExitLease && card.getIsActive()) return;
        // The row position goes to the presenter together with the id, in the same index space
        // that removeItem uses.
        if (card.getIsBill()) mPresenter.deleteBill(card.getId(), position);
        else mPresenter.deleteCard(card.getId(), position);
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView mTitle;
        final AppCompatImageView mCheck;
        final AppCompatImageView mDelete;

        PaymentViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            // Each row is 56dp tall and as wide as the list.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(56)));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(Util.dpToPx(16), 0, Util.dpToPx(8), 0);

            AppCompatImageView icon = new AppCompatImageView(context);
            icon.setImageResource(R.drawable.card_icon);
            row.addView(icon, new LinearLayout.LayoutParams(Util.dpToPx(32), Util.dpToPx(32)));

            mTitle = new AppCompatTextView(context);
            mTitle.setTextSize(16);
            mTitle.setTextColor(ContextCompat.getColor(context, android.R.color.black));
            mTitle.setPadding(Util.dpToPx(16), 0, Util.dpToPx(8), 0);
            // Width 0 with weight 1 lets the title fill the space left over, which pushes the
            // check and the cross to the end of the row.
            row.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            mCheck = new AppCompatImageView(context);
            mCheck.setImageResource(R.drawable.check_icon);
            row.addView(mCheck, new LinearLayout.LayoutParams(Util.dpToPx(24), Util.dpToPx(24)));

            mDelete = new AppCompatImageView(context);
            mDelete.setImageResource(R.drawable.ic_close_gray);
            // 12dp of padding inside a 48dp box leaves a 24dp icon with a 48dp touch area.
            mDelete.setPadding(Util.dpToPx(12), Util.dpToPx(12), Util.dpToPx(12), Util.dpToPx(12));
            row.addView(mDelete, new LinearLayout.LayoutParams(Util.dpToPx(48), Util.dpToPx(48)));

            // getAdapterPosition is read when the tap happens, not when the row is bound, so the
            // index stays correct after rows are inserted or removed.
            row.setOnClickListener(v -> onClickItem(getAdapterPosition()));
            mDelete.setOnClickListener(v -> onClickDelete(getAdapterPosition()));
        }
    }
}
