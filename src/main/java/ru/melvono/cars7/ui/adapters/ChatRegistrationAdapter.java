/*
 * Displays the registration chat as a RecyclerView list in which each Chat's type picks its row
 * layout: 0 and 1 are text bubbles that may carry a photo, 2 is a document card with an icon and a
 * download button, and any other type uses the image row. A photo string is first tried as Base64
 * through createPhoto; a decoded photo is shown blurred with a spinner until updateItem marks it
 * loaded, and anything else is fetched through Glide. The ChatController supplies the Context and
 * receives taps on document cards. New messages are inserted at index 0, and updateItem always
 * acts on that same first item.
 */
package ru.melvono.cars7.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Chat;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class ChatRegistrationAdapter extends RecyclerView.Adapter<ChatRegistrationAdapter.ChatViewHolder> {

    /**
     * Backing list held by reference: addItem changes it in place and getMessages hands the same
     * object back to callers.
     */
    private List<Chat> mMessages;
    private Context mContext;
    /**
     * Screen density, used in createPhoto to turn dp sizes into pixels.
     */
    private float mDen;

    /**
     * Maps the key read from Chat.getImage on document and image rows to a drawable resource.
     */
    private HashMap<String, Integer> mMapIcon = new HashMap<>();
    /**
     * Holds URLs for the three agreement keys only; the driver-card keys are handled in the click
     * listener before this map is read.
     */
    private HashMap<String, String> mMapUrl = new HashMap<>();
    private ChatController mChatController;

    public ChatRegistrationAdapter(List<Chat> messages, ChatController chatController) {
        this.mMessages = messages;
        // The controller's activity serves as the Context for density, screen width, Glide and
        // Blurry.
        this.mContext = chatController.getActivity();
        this.mDen = ViewHelper.getDensity(mContext);
        mMapIcon.put("icon_user_agreement", R.drawable.icon_user_agreement);
        mMapIcon.put("icon_booking_agreement", R.drawable.icon_booking_agreement);
        mMapIcon.put("icon_conf_policy", R.drawable.icon_conf_policy);

        mMapIcon.put("driver_new", R.drawable.ic_new_driver_card);
        mMapIcon.put("driver_big", R.drawable.ic_big_driver_card);

        mMapIcon.put("selfie_icon", R.drawable.ic_selfie);
        mMapIcon.put("selfie_one", R.drawable.ic_selfie_one);
        mMapIcon.put("selfie_two", R.drawable.ic_selfie_two);
        mMapIcon.put("selfie_three", R.drawable.ic_selfie_three);
        mMapIcon.put("selfie_four", R.drawable.ic_selfie_four);
        mMapIcon.put("selfie_five", R.drawable.ic_selfie_five);
        mMapIcon.put("selfie_six", R.drawable.ic_selfie_six);
        mMapIcon.put("selfie_seven", R.drawable.ic_selfie_seven);
        mMapIcon.put("selfie_eight", R.drawable.ic_selfie_eight);
        mMapIcon.put("selfie_nine", R.drawable.ic_selfie_nine);
        mMapIcon.put("selfie_ten", R.drawable.ic_selfie_ten);

        mMapUrl.put("icon_user_agreement", "http://company.example/political.pdf");
        mMapUrl.put("icon_booking_agreement", "http://company.example/contract.pdf");
        mMapUrl.put("icon_conf_policy","http://company.example/confidentiality.pdf");
        mChatController = chatController;
    }

    @Override
    public ChatRegistrationAdapter.ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        // viewType is the Chat type from getItemViewType; 0, 1 and 2 have their own layouts, and
        // every other value falls through to item_image.
        if (viewType == 0){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_send, parent, false);
        } else if (viewType == 1){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_received, parent, false);
        } else if (viewType == 2){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
        }else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        }
        return new ChatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {

        Chat message = mMessages.get(position);

        // Types 0 and 1 share this binding; the progress bar is null-checked because a layout may
        // not contain one.
        if (message.getType() == 0 || message.getType() == 1) {

            // Caps the bubble at 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
            holder.mMessage.setMaxWidth((int) (ViewHelper.getWidthScreen(mContext)*0.8));

            if (message.getImage() != null) {
                // A null bitmap means the string could not be decoded as an image, so it is
                // treated as a remote reference instead.
                Bitmap bitmap = createPhoto(message.getImage());
                if (bitmap == null) {

                    if (holder.mProgressBar != null) {
                        holder.mProgressBar.setVisibility(View.GONE);
                    }
                    // The raw string becomes the url query parameter of the photo endpoint, and
                    // the result is centred inside the view with 15 px rounded corners.
                    Glide.with(mContext).asBitmap()
                            .load("https://web.company.example/Image/GetPhoto?url=" + message.getImage())
                            .transform(new CenterInside(), new RoundedCorners(15))
                            .into(holder.mPhoto);

                } else {
                    //если картинка еще не загрузилась
                    if (message.getIsLoad() == false) {
                        // The blurred preview stays until updateItem sets isLoad on the first item
                        // and rebinds it, which then takes the sharp branch below; Blurry runs off
                        // the main thread with radius 15 and no downsampling.
                        Blurry.with(mContext)
                                .radius(15)
                                .sampling(1)
                                .async()
                                .from(bitmap)
                                .into(holder.mPhoto);
                        if (holder.mProgressBar != null) {
                            holder.mProgressBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (holder.mProgressBar != null) {
                            holder.mProgressBar.setVisibility(View.GONE);
                        }
                        // In the loaded state the rounded bitmap from createPhoto is shown
                        // directly.
                        holder.mPhoto.setImageBitmap(bitmap);
                    }
                }

                // Set visible on both paths because a recycled holder may have hidden the photo
                // for an earlier text-only message.
                holder.mPhoto.setVisibility(View.VISIBLE);

            } else {
                if (holder.mProgressBar != null) {
                    holder.mProgressBar.setVisibility(View.GONE);
                }
                // For a text-only bubble both spinner and photo are hidden, so a recycled row does
                // not show an earlier image.
                holder.mPhoto.setVisibility(View.GONE);
            }
        }else if (message.getType() == 2){

            // The cast expects root_container in the document layout to sit inside a FrameLayout;
            // its width becomes 60% of the screen, e.g. 648 px at 1080 px.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.mContainer.getLayoutParams();
            params.width = (int)(0.6 * ViewHelper.getWidthScreen(mContext));
            holder.mContainer.setLayoutParams(params);

            if(message.getImage() != null){

                // The key is looked up in mMapIcon, so it has to be one of the names registered in
                // the constructor.
                holder.mPhoto.setImageResource(mMapIcon.get(message.getImage()));

                // Driver-card entries open a choice of card type rather than a file, so the
                // download button is hidden but keeps its space (INVISIBLE, not GONE).
                if(message.getImage().equals("driver_new") || message.getImage().equals("driver_big")){
                    holder.mFab.setVisibility(View.INVISIBLE);
                }else {
                    holder.mFab.setVisibility(View.VISIBLE);
                }

            }else {
                // Resource 0 clears any icon left from a recycled row.
                holder.mPhoto.setImageResource(0);
                holder.mFab.setVisibility(View.INVISIBLE);
            }
        }else if(message.getType() == 3){
            // Type 3 rows show a local drawable chosen through the same key map, e.g. "selfie_one"
            // shows ic_selfie_one.
            holder.mPhoto.setImageResource(mMapIcon.get(message.getImage()));
        }

        // Runs for every type: present text is shown, and when there is none the view is hidden if
        // the layout has one.
        if (message.getMessage() != null) {
            holder.mMessage.setText(message.getMessage());
            holder.mMessage.setVisibility(View.VISIBLE);
        } else {
            if (holder.mMessage != null) {
                holder.mMessage.setVisibility(View.GONE);
            }
        }
    }

    // Decodes a Base64 image and returns it scaled with rounded corners, or null on failure
    private Bitmap createPhoto(String photo) {

        // On success the result is a new 180 by 200 dp bitmap; the decoded source is only an
        // intermediate.
        Bitmap image;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below turns into null.
            byte[] decodedString = Base64.decode(photo, android.util.Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            // decodeByteArray returns null when the bytes are not in a supported image format.
            if (decodedByte == null)
                return null;

            // Scaled to 180 by 200 dp whatever the source aspect ratio; at density 2.0 that is 360
            // by 400 px.
            Bitmap bitmap = Bitmap.createScaledBitmap(decodedByte, (int) (180 * mDen), (int) (200 * mDen), true);

            // A blank bitmap of the same size and config receives the rounded shape, so pixels
            // outside the rounded rectangle stay blank.
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The shader paints the scaled bitmap's own pixels; CLAMP would only matter outside
            // its bounds, which the rectangle never reaches.
            final Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            paint.setShader(shader);

            //Радиус закругления
            float radius = 5 * mDen;

            // The rounded rectangle spans the whole bitmap with a 5 dp corner radius, e.g. 10 px
            // at density 2.0.
            RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

            canvas.drawRoundRect(rectF, radius, radius, paint);

            image = output;

        } catch (Exception e) {
            // Any exception during decoding or drawing gives the same null result as an
            // undecodable image, so the caller falls back to Glide.
            return null;
        }

        return image;
    }


    /**
     * Looks up every view by id whatever the layout, so views missing from a layout stay null; it
     * is an inner class so its listener can read mMessages, mMapUrl and mChatController.
     */
    class ChatViewHolder extends RecyclerView.ViewHolder {

        TextView mMessage;
        ImageView mPhoto;
        ImageButton mFab;
        ProgressBar mProgressBar;
        RelativeLayout mContainer, mContainerMessage;

        ChatViewHolder(View itemView) {
            super(itemView);

            mMessage = itemView.findViewById(R.id.message);
            mPhoto = itemView.findViewById(R.id.photo);
            mContainer = itemView.findViewById(R.id.root_container);
            mFab = itemView.findViewById(R.id.btn_download);
            mContainerMessage = itemView.findViewById(R.id.container_message);
            mProgressBar = itemView.findViewById(R.id.progress_bar);

            if (mContainer != null) {
                mContainer.setOnClickListener((v) -> {
                    // Ignores taps while the row has no adapter position, e.g. during removal.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Chat chat = mMessages.get(getAdapterPosition());
                    // Only document cards react, although the listener is set on every layout that
                    // contains root_container.
                    if(chat.getType() == 2) {
                        if(chat.getImage() != null) {
                            String image = chat.getImage();

                            switch (image){
                                // driver_big passes 1 and driver_new passes 0 to
                                // showTypeDriverCard.
                                case "driver_big":
                                    mChatController.showTypeDriverCard(1);
                                    break;
                                case "driver_new":
                                    mChatController.showTypeDriverCard(0);
                                    break;
                                default: {
                                    // Other keys look up their document URL; a key that is not in
                                    // mMapUrl passes null to showView.
                                    String url = mMapUrl.get(chat.getImage());
                                    mChatController.showView(url);
                                    break;
                                }
                            }
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getItemViewType(int position) {

        // The Chat type doubles as the view type, which ties the layout chosen in
        // onCreateViewHolder to the binding branch in onBindViewHolder.
        return mMessages.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    public void addItem(Chat message) {
        // No notify method is called here, so the RecyclerView is not told of the insertion by
        // this method.
        mMessages.add(0, message);
    }

    public void updateItem() {
        // Marks the newest message, at index 0, as loaded and rebinds it so its blurred preview is
        // replaced by the sharp bitmap; on an empty list get(0) throws IndexOutOfBoundsException.
        mMessages.get(0).setIsLoad(true);
        notifyItemChanged(0);
    }

    public List<Chat> getMessages() {
        return mMessages;
    }

}
