/*
 * Shows a support chat in a RecyclerView, picking a sent or received layout by each message's
 * type. Binding turns the message text into styled text: line-break and bold tags become newlines
 * and semibold spans, and the first link becomes a blue, underlined, tappable span that opens
 * through the controller. A link preview title and image, and an attached photo or video
 * thumbnail, are shown when present. Media of a type other than 0 that is not yet stored is
 * fetched, saved as a PNG file and handed to the controller with the message id; updateItemPath
 * and updateMessage mark a message loaded so later binds show it directly.
 */
package ru.melvono.cars7.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Message;
import ru.melvono.cars7.ui.controllers.menu.SupportController;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    /**
     * Each holder caps its views to fractions of the screen width and answers taps on the link
     * title or preview image by opening the row's first link.
     */
    class ChatViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message)
        TextView mMessage;
        @BindView(R.id.photo)
        AppCompatImageView mPhoto;
        @BindView(R.id.title_url)
        TextView mTitleUrl;
        @BindView(R.id.image_url)
        AppCompatImageView mImageUrl;
        @BindView(R.id.progress_bar)
        ProgressBar mProgressBar;

        ChatViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            int width = ViewHelper.getWidthScreen(mContext);
            mMessage.setMaxWidth((int) (width * 0.85));
            mTitleUrl.setMaxWidth((int) (width * 0.85));
            mImageUrl.setMaxWidth((int) (width * 0.8));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) (mPhoto.getLayoutParams());
            // The photo is a square 70% of the screen width; the layout params cast requires the
            // photo's parent to be a RelativeLayout.
            params.width = (int)(width * 0.7);
            params.height = (int)(width * 0.7);
            mPhoto.setLayoutParams(params);
        }

        @OnClick(R.id.title_url)
        void onClickTitle() {
            onClickUrl();
        }

        @OnClick(R.id.image_url)
        void onClickImage() {
            onClickUrl();
        }

        private void onClickUrl() {
            // A row that has been removed or is awaiting layout has no position, so the tap is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Takes the first link in the raw message; get(0) requires the message to contain at
            // least one link.
            String url = ViewHelper.extractLinks(mMessages.get(getAdapterPosition()).getMessage()).get(0);
            // Every ")." and then every remaining ")" is removed from the link wherever it occurs,
            // so a link written inside parentheses loses its closing bracket and full stop.
            url = url.replace(").", "");
            url = url.replace(")", "");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mController.startActivity(intent);
        }
    }

    /**
     * The caller's list is kept by reference, so addItem and the update methods change it for the
     * caller as well.
     */
    private List<Message> mMessages;
    private Context mContext;
    private SupportController mController;

    public ChatAdapter(List<Message> messages, Context context, SupportController controller) {
        mMessages = messages;
        mContext = context;
        mController = controller;
    }


    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 0 is a sent message; every other value inflates the received layout.
        if(viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_send, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_received, parent, false);
        }
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        Message message = mMessages.get(position);

        if (message.getMessage() != null) {
            // msg keeps the bold tags so they can be located, while message1 has them removed and
            // is the text actually shown.
            String msg = message.getMessage().replace("</br>", "\n");
            String message1 = message.getMessage().replace("</br>", "\n");
            message1 = message1.replace("<b>", "");
            message1 = message1.replace("</b>", "");
            Spannable spannable = new SpannableString(message1);
            spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(), "open_sans.ttf")),
                    0, message1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start = msg.indexOf("<b>");
            int end = msg.indexOf("</b>");
            // Each pass strips the first tag pair from msg, so positions found there match
            // message1 at that pair. Example: "a<b>bc</b>d" gives start 1 and end 6, the span
            // covers message1 from 1 to 3 ("bc"), and msg becomes "abcd" with no tags left. A
            // "<b>" with no "</b>" after it makes end -1 and substring throws.
            while (start != -1) {
                String temp = msg.replaceFirst("<b>", "");
                String substr = message1.substring(start, end - 3);
                msg = temp.replaceFirst("</b>", "");
                spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(mContext.getAssets(), "open_sans_semibold.ttf")),
                        start, start + substr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = msg.indexOf("<b>");
                end = msg.indexOf("</b>");
            }
            // Only the first link gets link styling; its spans start at the first place the
            // trimmed link appears in message1.
            List<String> urls = ViewHelper.extractLinks(message1);
            if (urls.size() != 0) {
                String url = urls.get(0);
                url = url.replace(").", "");
                url = url.replace(")", "");
                spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_blue)), message1.indexOf(url), message1.indexOf(url) + url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new UnderlineSpan(), message1.indexOf(url), message1.indexOf(url) + url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                String finalUrl = url;
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                        mController.startActivity(intent);
                    }

                    // Left empty so the clickable span does not restyle the text; the colour and
                    // underline come from the two spans above.
                    @Override
                    public void updateDrawState(TextPaint ds) {

                    }
                }, message1.indexOf(url), message1.indexOf(url) + url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.mMessage.setText(spannable);
            holder.mMessage.setVisibility(View.VISIBLE);
            // The movement method is needed for the ClickableSpan to receive taps.
            holder.mMessage.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.mMessage.setVisibility(View.GONE);
        }
        // The preview image is shown only alongside a title; without a title both are hidden.
        if (message.getTitleUrl() != null) {
            holder.mTitleUrl.setText(message.getTitleUrl());
            holder.mTitleUrl.setVisibility(View.VISIBLE);
            if (message.getImageUrl() != null) {
                holder.mImageUrl.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(message.getImageUrl())
                        .into(holder.mImageUrl);
            } else {
                holder.mImageUrl.setVisibility(View.GONE);
            }
        } else {
            holder.mTitleUrl.setVisibility(View.GONE);
            holder.mImageUrl.setVisibility(View.GONE);
        }

        // Rows with neither image nor video hide the photo and progress bar; every branch sets
        // both visibilities because holders are reused.
        if (message.getImage() == null && message.getVideo() == null) {
            holder.mPhoto.setVisibility(View.GONE);
            holder.mProgressBar.setVisibility(View.GONE);
        } else {
            // Media not yet stored locally. Type 0 loads the source directly and shows it blurred.
            // Other types fetch the image through a server endpoint, save it as a PNG file, and
            // report the path through the controller.
            if(!message.getIsLoad()) {
                if (message.getType() == 0) {
                    Glide.with(mContext)
                            .load(message.getImage() != null ? message.getImage() : message.getVideo())
                            .transform(new CenterCrop(), new RoundedCorners(5))
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide handle the failure on the target
                                    // itself.
                                    return false;
                                }

                                // The blur is made from the loaded picture and shown in its place.
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Blurry.with(mContext)
                                            .radius(10)
                                            .sampling(1)
                                            .async()
                                            .from(((BitmapDrawable) resource).getBitmap())
                                            .into(holder.mPhoto);
                                    // Returning true stops Glide from placing the unblurred
                                    // picture, leaving the view to Blurry; the cast assumes the
                                    // loaded drawable is a BitmapDrawable.
                                    return true;
                                }
                            })
                            .into(holder.mPhoto);
                } else {
                    Glide.with(mContext)
                            .load(message.getImage() != null ? "https://web.app-host.example/Image/GetPhoto?url=" + message.getImage() : message.getVideo())
                            .transform(new CenterCrop(), new RoundedCorners(5))
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Either outcome hides the progress bar that the bind made
                                    // visible.
                                    holder.mProgressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.mProgressBar.setVisibility(View.GONE);
                                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    // The picture is re-encoded losslessly as PNG before being
                                    // written to a file.
                                    byte[] imageBytes = baos.toByteArray();
                                    String path = ViewHelper.createFile(mContext, imageBytes, 0, 1);
                                    // The controller receives the message id and the saved path;
                                    // returning false still lets Glide show the picture in the
                                    // row.
                                    mController.updateMessage(message.getMID(), path);
                                    return false;
                                }
                            })
                            .into(holder.mPhoto);
                }
                // Shown as soon as a load starts; for non-zero types the listener hides it again.
                holder.mProgressBar.setVisibility(View.VISIBLE);
            } else {
                // Already loaded: the image field holds the path set by updateItemPath, or the
                // original source if none was set, and is shown without blur or progress.
                Glide.with(mContext)
                        .load(message.getImage() != null ? message.getImage() : message.getVideo())
                        .transform(new CenterCrop(), new RoundedCorners(5))
                        .into(holder.mPhoto);
                holder.mProgressBar.setVisibility(View.GONE);
            }
            holder.mPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The message type doubles as the view type, matching the layout choice in
        // onCreateViewHolder and the media branch in onBindViewHolder.
        return mMessages.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    /**
     * New messages go to position 0, so the list runs from newest to oldest.
     */
    public void addItem(Message item) {
        mMessages.add(0, item);
        notifyItemChanged(0);
    }

    /**
     * Matches on message date, copies the link preview fields into the first match and rebinds
     * that row; no match leaves everything unchanged.
     */
    public void updateItem(Message message) {
        for (int i = 0; i < mMessages.size(); i++) {
            if (mMessages.get(i).getDate().equals(message.getDate())) {
                mMessages.get(i).setTitleUrl(message.getTitleUrl());
                mMessages.get(i).setDescriptionUrl(message.getDescriptionUrl());
                mMessages.get(i).setImageUrl(message.getImageUrl());
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Marks the message loaded and points its image at the saved file without notifying, so the
     * row changes only on its next bind.
     */
    public void updateItemPath(long messageId, String path) {
        for(int i = 0; i < mMessages.size(); i++) {
            if(mMessages.get(i).getMID() == messageId) {
                mMessages.get(i).setIsLoad(true);
                mMessages.get(i).setImage(path);
                break;
            }
        }
    }

    /**
     * Marks the message loaded and rebinds its row, so the next bind takes the stored-media
     * branch; only the first message with that id is touched.
     */
    public void updateMessage(long messageId) {
        for(int i = 0; i < mMessages.size(); i++) {
            if(mMessages.get(i).getMID() == messageId) {
                mMessages.get(i).setIsLoad(true);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
