/*
 * Holds typed references to every view of the controller_profile layout and offers the static
 * entry points that produce them. The inflate overloads inflate the layout and return the binding
 * the library creates for it, while the bind overloads wrap a view that is already inflated. Every
 * field is final and set only in the constructor, which receives views already found and cast by
 * the concrete subclass. Callers therefore reach views through fields rather than lookups by id.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

/**
 * Binding for controller_profile: the user's data, rating, switches, full photo, e-mail sheet and
 * dialog. No variables.
 */
public abstract class ControllerProfileBinding extends ViewDataBinding {
    /**
     * A dialog view of the app's own type, placed in the layout like any other view.
     */
    @NonNull
    public final ru.melvono.cars7.ui.dialog.BigDialog bigDialog;
    /**
     * The e-mail bottom sheet is also a view of the app's own type, held directly as a view rather
     * than through a nested binding.
     */
    @NonNull
    public final ru.melvono.cars7.ui.bottom_sheet.BottomSheetEmail containerChangeEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView editEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView editIcon;
    /**
     * One of five star image views. The fields are in alphabetical order, not on-screen order, so
     * the stars are not adjacent.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView fifthStar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstStar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView fourthStar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView fullImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageGender;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageUser;
    /**
     * The layout's root view; the subclass passes slot 0 of its view array here.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondStar;
    /**
     * One of three switches. This class only holds them and sets no listener on them.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchBiometric;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchPassword;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchPhoto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thirdStar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtGender;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPhone;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtRating;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtStatusConfirm;

    /**
     * Parameters come in the same alphabetical order as the fields, and the subclass must pass
     * them in exactly this order. Many share a type, so a swap would still compile but bind the
     * wrong view.
     */
    protected ControllerProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ru.melvono.cars7.ui.dialog.BigDialog bigDialog
        , ru.melvono.cars7.ui.bottom_sheet.BottomSheetEmail containerChangeEmail
        , androidx.appcompat.widget.AppCompatImageView editEmail
        , androidx.appcompat.widget.AppCompatImageView editIcon
        , androidx.appcompat.widget.AppCompatImageView fifthStar
        , androidx.appcompat.widget.AppCompatImageView firstStar
        , androidx.appcompat.widget.AppCompatImageView fourthStar
        , androidx.appcompat.widget.AppCompatImageView fullImage
        , androidx.appcompat.widget.AppCompatImageView imageGender
        , androidx.appcompat.widget.AppCompatImageView imageUser
        , androidx.constraintlayout.widget.ConstraintLayout rootContainer
        , androidx.appcompat.widget.AppCompatImageView secondStar
        , androidx.appcompat.widget.SwitchCompat switchBiometric
        , androidx.appcompat.widget.SwitchCompat switchPassword
        , androidx.appcompat.widget.SwitchCompat switchPhoto
        , androidx.appcompat.widget.AppCompatImageView thirdStar
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView txtEmail
        , androidx.appcompat.widget.AppCompatTextView txtGender
        , androidx.appcompat.widget.AppCompatTextView txtName
        , androidx.appcompat.widget.AppCompatTextView txtPhone
        , androidx.appcompat.widget.AppCompatTextView txtRating
        , androidx.appcompat.widget.AppCompatTextView txtStatusConfirm
    ) {
        // The local field count sizes the library's table of observed fields; the subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bigDialog = bigDialog;
        this.containerChangeEmail = containerChangeEmail;
        this.editEmail = editEmail;
        this.editIcon = editIcon;
        this.fifthStar = fifthStar;
        this.firstStar = firstStar;
        this.fourthStar = fourthStar;
        this.fullImage = fullImage;
        this.imageGender = imageGender;
        this.imageUser = imageUser;
        this.rootContainer = rootContainer;
        this.secondStar = secondStar;
        this.switchBiometric = switchBiometric;
        this.switchPassword = switchPassword;
        this.switchPhoto = switchPhoto;
        this.thirdStar = thirdStar;
        this.toolbar = toolbar;
        this.txtEmail = txtEmail;
        this.txtGender = txtGender;
        this.txtName = txtName;
        this.txtPhone = txtPhone;
        this.txtRating = txtRating;
        this.txtStatusConfirm = txtStatusConfirm;
    }

    /**
     * Uses the default component set on DataBindingUtil, which is null unless one was set.
     */
    @NonNull
    public static ControllerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the inflated view is added to root. A non-null root with false
     * only supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static ControllerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControllerProfileBinding>inflateInternal(inflater, R.layout.controller_profile, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container.
     */
    @NonNull
    public static ControllerProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ControllerProfileBinding>inflateInternal(inflater, R.layout.controller_profile, null, false, component);
    }
    /**
     * Returns the binding the view already has, or builds one for it, using the default component.
     */
    public static ControllerProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed is controller_profile.
        return (ControllerProfileBinding)bind(component, view, R.layout.controller_profile);
    }
}
