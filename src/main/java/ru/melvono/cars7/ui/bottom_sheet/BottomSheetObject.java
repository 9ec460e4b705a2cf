/*
 * A RelativeLayout that fills itself with its bottom-sheet layout through a generated binding,
 * then passes each ObjectMap it is given to that binding.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import ru.melvono.cars7.data.storage.database.ObjectMap;
import ru.melvono.cars7.databinding.BottomSheetObjectBinding;

public class BottomSheetObject extends RelativeLayout {

    private BottomSheetObjectBinding mBinding;

    public BottomSheetObject(Context context) {
        super(context);
        init(context);
    }

    public BottomSheetObject(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Passing true adds the inflated views as children of this layout. Both constructors call
        // this, so mBinding is set before setObjectMap can use it.
        mBinding = BottomSheetObjectBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Replaces the binding's objectMap variable on every call.
     */
    public void setObjectMap(ObjectMap objectMap) {
        mBinding.setObjectMap(objectMap);
    }
}
