/*
 * Provides typed, final references to the thirteen views of controller_photo_damage, including a
 * CameraView, a RecyclerView for photos and imgAuto, imgOff and imgOn with matching txt labels,
 * plus the inflate and bind entry points for that layout. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to deprecated forms that pass
 * R.layout.controller_photo_damage to inflateInternal or to the static bind. A concrete subclass
 * maps the views and passes them once to the protected constructor, and callers then only read the
 * fields.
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
 * Binding for controller_photo_damage: the camera screen for damage photos. No variables.
 */
public abstract class ControllerPhotoDamageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnCamera;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnDone;
    /**
     * camera holds the CameraView from the otaliastudios cameraview library, created by the same
     * inflation as the other views.
     */
    @NonNull
    public final com.otaliastudios.cameraview.CameraView camera;
    @NonNull
    public final android.widget.RelativeLayout containerFlash;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgAuto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgOff;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imgOn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listPhoto;
    @NonNull
    public final android.widget.RelativeLayout rootContainer;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtAuto;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtOff;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtOn;

    /**
     * Parameters follow alphabetical field order; imgAuto, imgOff and imgOn share one type, as do
     * txtAuto, txtOff and txtOn, so passing them out of order would compile and expose the wrong
     * views.
     */
    protected ControllerPhotoDamageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton btnCamera
        , androidx.appcompat.widget.AppCompatButton btnDone
        , com.otaliastudios.cameraview.CameraView camera
        , android.widget.RelativeLayout containerFlash
        , androidx.appcompat.widget.AppCompatImageView imgAuto
        , androidx.appcompat.widget.AppCompatImageView imgOff
        , androidx.appcompat.widget.AppCompatImageView imgOn
        , androidx.recyclerview.widget.RecyclerView listPhoto
        , android.widget.RelativeLayout rootContainer
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView txtAuto
        , androidx.appcompat.widget.AppCompatTextView txtOff
        , androidx.appcompat.widget.AppCompatTextView txtOn
    ) {
        // The base constructor runs first, with the local field count the subclass supplies; the
        // remaining lines only copy references.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCamera = btnCamera;
        this.btnDone = btnDone;
        this.camera = camera;
        this.containerFlash = containerFlash;
        this.imgAuto = imgAuto;
        this.imgOff = imgOff;
        this.imgOn = imgOn;
        this.listPhoto = listPhoto;
        this.rootContainer = rootContainer;
        this.toolbar = toolbar;
        this.txtAuto = txtAuto;
        this.txtOff = txtOff;
        this.txtOn = txtOn;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, adding it is left to
     * the caller.
     */
    @NonNull
    public static ControllerPhotoDamageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerPhotoDamageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControllerPhotoDamageBinding>inflateInternal(inflater, R.layout.controller_photo_damage, root, attachToRoot, component);
    }
    /**
     * No parent is given, so no container layout params are applied to the root view and it is not
     * attached.
     */
    @NonNull
    public static ControllerPhotoDamageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerPhotoDamageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ControllerPhotoDamageBinding>inflateInternal(inflater, R.layout.controller_photo_damage, null, false, component);
    }
    /**
     * Expects the root of a tree inflated from controller_photo_damage; bind maps its views
     * without inflating anything.
     */
    public static ControllerPhotoDamageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerPhotoDamageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ControllerPhotoDamageBinding)bind(component, view, R.layout.controller_photo_damage);
    }
}
