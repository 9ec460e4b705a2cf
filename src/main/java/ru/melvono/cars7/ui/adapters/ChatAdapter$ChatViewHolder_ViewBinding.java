/*
 * Connects a chat row's views to ChatAdapter.ChatViewHolder: the message text, photo, link title,
 * link preview image and progress bar become the holder's fields, and taps on the title or preview
 * image go to the holder's onClickTitle and onClickImage. The two clickable views are kept in
 * fields so unbind can detach their listeners. Each lookup fails through ButterKnife's Utils,
 * naming the field, when the view is missing or has another type.
 */
package ru.melvono.cars7.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class ChatAdapter$ChatViewHolder_ViewBinding implements Unbinder {
    private ChatAdapter.ChatViewHolder target;

    private View titleUrlView;
    private View imageUrlView;

    public ChatAdapter$ChatViewHolder_ViewBinding(final ChatAdapter.ChatViewHolder target, View source) {
        this.target = target;

        target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", AppCompatImageView.class);
        View view = Utils.findRequiredView(source, R.id.title_url, "field 'mTitleUrl' and method 'onClickTitle'");
        target.mTitleUrl = Utils.castView(view, R.id.title_url, "field 'mTitleUrl'", TextView.class);
        titleUrlView = view;
        // The debouncing listener ignores repeat taps until the current one has been handled, so a
        // quick double tap opens the link once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitle();
            }
        });
        view = Utils.findRequiredView(source, R.id.image_url, "field 'mImageUrl' and method 'onClickImage'");
        target.mImageUrl = Utils.castView(view, R.id.image_url, "field 'mImageUrl'", AppCompatImageView.class);
        imageUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImage();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ChatAdapter.ChatViewHolder target = this.target;
        // Clearing is one-shot: a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessage = null;
        target.mPhoto = null;
        target.mTitleUrl = null;
        target.mImageUrl = null;
        target.mProgressBar = null;

        // Removing the listeners drops the references to the holder that they capture.
        titleUrlView.setOnClickListener(null);
        titleUrlView = null;
        imageUrlView.setOnClickListener(null);
        imageUrlView = null;
    }
}
