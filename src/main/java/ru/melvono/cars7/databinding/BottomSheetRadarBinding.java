/*
 * Declares the 28 views of the radar bottom sheet: the radar circle and its move handle, the
 * location block, two seek bars with their time labels, type selection, notification text and the
 * create button. It also provides the static factories for the `bottom_sheet_radar` layout. No
 * bindable variables are declared, so callers use the public view fields directly after `inflate`
 * or `bind`. The subclass's constructor supplies every view, and the fields are final, so they
 * stay fixed for the life of the binding.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

public abstract class BottomSheetRadarBinding extends ViewDataBinding {
    /**
     * A plain View, so callers get no widget-specific API through this field.
     */
    @NonNull
    public final View bgView;
    @NonNull
    public final ConstraintLayout bottomPanel;
    @NonNull
    public final AppCompatButton btnCreateRadar;
    /**
     * Also a plain View rather than a button type, even though it is used as a control.
     */
    @NonNull
    public final View btnMoveRadar;
    @NonNull
    public final AppCompatImageView circleRadar;
    @NonNull
    public final FrameLayout containerCircleRadar;
    @NonNull
    public final FrameLayout containerImgLoc;
    @NonNull
    public final ConstraintLayout containerType;
    @NonNull
    public final ConstraintLayout infoRadar;
    @NonNull
    public final View lineMore;
    @NonNull
    public final View movePanel;
    @NonNull
    public final RelativeLayout radarView;
    /**
     * The layout's root view. Its index in the binding array is 0.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    /**
     * One of two seek bars. Each is paired with a label field (`txtTimeCancel` and `timeCancel`
     * for this one, the search pair for the other), and the code here keeps no link between them.
     */
    @NonNull
    public final AppCompatSeekBar seekBarCancel;
    @NonNull
    public final AppCompatSeekBar seekBarSearch;
    @NonNull
    public final AppCompatTextView textDistance;
    @NonNull
    public final AppCompatTextView timeCancel;
    @NonNull
    public final AppCompatTextView timeSearch;
    @NonNull
    public final AppCompatTextView txtAddress;
    @NonNull
    public final AppCompatTextView txtBooked;
    @NonNull
    public final AppCompatTextView txtNotification;
    @NonNull
    public final AppCompatTextView txtSettings;
    @NonNull
    public final AppCompatTextView txtTime;
    @NonNull
    public final AppCompatTextView txtTimeCancel;
    @NonNull
    public final AppCompatTextView txtTimeSearch;
    @NonNull
    public final AppCompatTextView txtType;
    @NonNull
    public final AppCompatTextView txtYouHere;
    @NonNull
    public final View viewSelectType;

    /**
     * The argument order must match the field order exactly. Several adjacent parameters share a
     * type, so swapping two would compile yet wire the wrong view.
     */
    protected BottomSheetRadarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bgView, ConstraintLayout bottomPanel, AppCompatButton btnCreateRadar, View btnMoveRadar,
        AppCompatImageView circleRadar, FrameLayout containerCircleRadar,
        FrameLayout containerImgLoc, ConstraintLayout containerType, ConstraintLayout infoRadar,
        View lineMore, View movePanel, RelativeLayout radarView, ConstraintLayout rootContainer,
        AppCompatSeekBar seekBarCancel, AppCompatSeekBar seekBarSearch,
        AppCompatTextView textDistance, AppCompatTextView timeCancel, AppCompatTextView timeSearch,
        AppCompatTextView txtAddress, AppCompatTextView txtBooked,
        AppCompatTextView txtNotification, AppCompatTextView txtSettings,
        AppCompatTextView txtTime, AppCompatTextView txtTimeCancel,
        AppCompatTextView txtTimeSearch, AppCompatTextView txtType,
        AppCompatTextView txtYouHere, View viewSelectType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.bottomPanel = bottomPanel;
        this.btnCreateRadar = btnCreateRadar;
        this.btnMoveRadar = btnMoveRadar;
        this.circleRadar = circleRadar;
        this.containerCircleRadar = containerCircleRadar;
        this.containerImgLoc = containerImgLoc;
        this.containerType = containerType;
        this.infoRadar = infoRadar;
        this.lineMore = lineMore;
        this.movePanel = movePanel;
        this.radarView = radarView;
        this.rootContainer = rootContainer;
        this.seekBarCancel = seekBarCancel;
        this.seekBarSearch = seekBarSearch;
        this.textDistance = textDistance;
        this.timeCancel = timeCancel;
        this.timeSearch = timeSearch;
        this.txtAddress = txtAddress;
        this.txtBooked = txtBooked;
        this.txtNotification = txtNotification;
        this.txtSettings = txtSettings;
        this.txtTime = txtTime;
        this.txtTimeCancel = txtTimeCancel;
        this.txtTimeSearch = txtTimeSearch;
        this.txtType = txtType;
        this.txtYouHere = txtYouHere;
        this.viewSelectType = viewSelectType;
    }

    @NonNull
    public static BottomSheetRadarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves with the default component. The views attach to `root` only when `attachToRoot`
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetRadarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here with the `bottom_sheet_radar` layout id.
        return ViewDataBinding.<BottomSheetRadarBinding>inflateInternal(inflater, R.layout.bottom_sheet_radar, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetRadarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetRadarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Uses no parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<BottomSheetRadarBinding>inflateInternal(inflater, R.layout.bottom_sheet_radar, null, false, component);
    }

    public static BottomSheetRadarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetRadarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a `bottom_sheet_radar` layout. The generic result is cast
        // to this type.
        return (BottomSheetRadarBinding)bind(component, view, R.layout.bottom_sheet_radar);
    }
}
