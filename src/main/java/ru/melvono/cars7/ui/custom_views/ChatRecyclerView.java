package ru.melvono.cars7.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Chat list. The adapters put the newest message at index 0 and the layout manager is reversed,
 * so index 0 is the bottom row.
 */
public class ChatRecyclerView extends RecyclerView {

    public ChatRecyclerView(Context context) {
        super(context);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called after a message was added at index 0: notifies the insert and scrolls to it. The
     * scroll goes to the layout manager, as RecyclerView.scrollToPosition drops it while a
     * transition suppresses the list's layout (the support keyboard's first show).
     */
    public void notifyNewMessage() {
        if (getAdapter() == null) return;
        getAdapter().notifyItemInserted(0);
        getLayoutManager().scrollToPosition(0);
    }
}
