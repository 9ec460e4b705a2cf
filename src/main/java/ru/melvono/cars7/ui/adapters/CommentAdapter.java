/*
 * Lists short texts in a comment bottom sheet, taken from one of two lists chosen by mType: causes
 * when it is 0, comments otherwise. A tapped row passes its text to BottomSheetComment.setComment.
 * The item count, the binding and the click handler all branch on the same mType, so the list that
 * was not chosen is never read.
 */
package ru.melvono.cars7.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Cause;
import ru.melvono.cars7.data.storage.database.Comment;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetComment;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private List<Comment> mComments;
    private List<Cause> mCauses;
    private Context mContext;
    private BottomSheetComment mSheetComment;
    /**
     * Fixed at construction: 0 selects mCauses and any other value selects mComments.
     */
    private int mType;

    public CommentAdapter(List<Comment> comments, List<Cause> causes, int type, BottomSheetComment bsComment) {
        mComments = comments;
        mCauses = causes;
        this.mType = type;
        this.mSheetComment = bsComment;
    }

    @Override
    public CommentAdapter.CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        // Stored before the holder is built because the holder's constructor reads mContext to
        // load its font; it stays null until the first onCreateViewHolder call.
        mContext = parent.getContext();
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {

        if (mType == 0) holder.mComment.setText(mCauses.get(position).getCause());
        else holder.mComment.setText(mComments.get(position).getComment());

    }

    @Override
    public int getItemCount() {
        if (mType == 0) return mCauses.size();
        else return mComments.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_comment)
        TextView mComment;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Creates the open_sans.ttf typeface from assets again for each new holder.
            mComment.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "open_sans.ttf"));
        }

        @OnClick(R.id.container_comment)
        void onClickComment() {
            // Skips taps while the row has no adapter position, e.g. during removal.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (mType == 0) mSheetComment.setComment(mCauses.get(getAdapterPosition()).getCause());
            else mSheetComment.setComment(mComments.get(getAdapterPosition()).getComment());
        }
    }
}
