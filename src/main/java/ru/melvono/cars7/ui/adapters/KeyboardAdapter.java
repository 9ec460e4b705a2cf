/*
 * Shows reply buttons for the support chat, one per KeyboardDto and labelled with its name. addAll
 * replaces the whole set and refreshes the list. A tap hands the row's position, which is an index
 * into the list last passed to addAll, to SupportController.getMessage. getHeight gives a fixed 55
 * dp row height in pixels.
 */
package ru.melvono.cars7.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.dto.KeyboardDto;
import ru.melvono.cars7.ui.controllers.menu.SupportController;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.KeyboardViewHolder> {

    /**
     * Owned by the adapter: addAll copies elements into it, so later changes to the caller's list
     * do not appear here.
     */
    private List<KeyboardDto> mKeyboards = new ArrayList<>();
    private final SupportController mController;
    private Context mContext;

    public KeyboardAdapter(SupportController controller) {
        mContext = controller.getActivity();
        this.mController = controller;
    }

    @Override
    public KeyboardAdapter.KeyboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyboard, parent, false);
        return new KeyboardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mKeyboards.size();
    }

    public void addAll(List<KeyboardDto> keyboards) {
        mKeyboards.clear();
        mKeyboards.addAll(keyboards);
        // A full refresh, since the entire content may have changed.
        notifyDataSetChanged();
    }

    public int getHeight(){
        float den = ViewHelper.getDensity(mContext);
       // Converts 55 dp to pixels, truncated by the int cast, e.g. 165 px at density 3.0.
       return (int)(55 * den);
    }

    @Override
    public void onBindViewHolder(KeyboardAdapter.KeyboardViewHolder holder, int position) {
        KeyboardDto keyboard = mKeyboards.get(position);
        holder.mBtnKeyboard.setText(keyboard.getName());
        // With no transformation method the name is shown exactly as given, without the default
        // all-caps styling buttons can apply.
        holder.mBtnKeyboard.setTransformationMethod(null);
    }


    class KeyboardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        ConstraintLayout mContainer;
        @BindView(R.id.btn_keyboard)
        Button mBtnKeyboard;

        KeyboardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.btn_keyboard)
        void onClick(){
            // Ignores taps while the row has no adapter position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mController.getMessage(getAdapterPosition());
        }

    }

}
