package ru.melvono.cars7.ui.adapters;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout for the notification feed.
 */
public class CustomGridLayoutManager extends LinearLayoutManager {

    public CustomGridLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
