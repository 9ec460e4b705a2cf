/*
 * Concrete binding for tariff_list: it maps five views into the parent's fields and then sets
 * nothing on them. mDirtyFlags uses only bit 0x1, which invalidateAll sets, and executeBindings
 * clears under the lock on this without touching any view.
 */
package ru.melvono.cars7.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

public class TariffListBindingImpl extends TariffListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 are found by view id, and slot 0 is the tagged root container.
    sViewsWithIds.put(R.id.bg_tariff, 1);
    sViewsWithIds.put(R.id.pager, 2);
    sViewsWithIds.put(R.id.view_tariff, 3);
    sViewsWithIds.put(R.id.layout_dots, 4);
  }

  /**
   * Starts with every bit set, so work is pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public TariffListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots, one more than the highest mapped index, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TariffListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (LinearLayout) bindings[4]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.view.View) bindings[3]
        );
    // The root's tag only served to find it during mapping, so it is cleared afterward.
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the only bit this binding uses, so hasPendingBindings turns true until the next
        // pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables: the value is ignored and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass, since no view depends on a variable.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
