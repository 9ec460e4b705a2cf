/*
 * Registers data binding adapters so layout attributes set values on views. android:src takes an
 * int resource id on AppCompatImageView, while text and image are forwarded to SlideButton's
 * setText and setImageSrc.
 */
package ru.melvono.cars7.utils.helpers;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.BindingAdapter;

import ru.melvono.cars7.ui.custom_views.buttons.SlideButton;

public class DataBindingAdapters {
    @BindingAdapter("android:src")
    public static void setImageResource(AppCompatImageView view, int resource) {
        view.setImageResource(resource);
    }

    @BindingAdapter("text")
    public static void setTextBtn(SlideButton button, String text){
        button.setText(text);
    }

    @BindingAdapter("image")
    public static void setImageBtn(SlideButton button, Drawable drawable) {
        button.setImageSrc(drawable);
    }
}
