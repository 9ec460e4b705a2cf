package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Notification;

/**
 * This class holds all View -> Binding relations for item_notification
 * Has:
 *
 * - One variable
 *   - {@link #mItem}
 */
@SuppressWarnings("unchecked")
public abstract class ItemNotificationBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected Notification mItem;

  // View Binding fields
  public final androidx.constraintlayout.widget.ConstraintLayout conNotification;
  /**
   * letter and notification take no expression values; they are only looked up by id.
   */
  public final androidx.appcompat.widget.AppCompatImageView letter;
  public final android.widget.TextView notification;
  public final android.widget.TextView textNotification;
  public final android.widget.TextView titleNotification;

  /**
   * This constructor takes only parameters with View Bindings,
   * in other words it takes all Views which won't be ignored.
   *
   * @param bindingComponent The DataBinding Component for this binding.
   * @param root The root View of the layout.
   */
  @SuppressWarnings("checkstyle:LineLength")
  protected ItemNotificationBinding(final Object bindingComponent, final View root,
      final int localFieldCount,
      final androidx.constraintlayout.widget.ConstraintLayout conNotification,
      final androidx.appcompat.widget.AppCompatImageView letter,
      final android.widget.TextView notification, final android.widget.TextView textNotification,
      final android.widget.TextView titleNotification) {
    // localFieldCount is how many observable fields the binding watches. The subclass passes 0, so
    // field changes never trigger a rebind.
    super(bindingComponent, root, localFieldCount);
    this.conNotification = conNotification;
    this.letter = letter;
    this.notification = notification;
    this.textNotification = textNotification;
    this.titleNotification = titleNotification;
  }

  // getter and abstract setters

  public Notification getItem() {
    // Returns the last value given to setItem, or null before any call.
    return mItem;
  }

  /**
   * Implementations store the item and schedule a rebind. The text views change on the next
   * executeBindings, not inside this call.
   */
  public abstract void setItem(Notification item);

  // Inflate and Bind methods

  /**
   * Inflates the item_notification layout into {@code root}.
   *
   * @param inflater
   *        The LayoutInflater used to inflate the view hierarchy into.
   * @param root
   *        The view group the view hierarchy will be inflated into.
   * @param attachToRoot
   *        Whether the view group should become the parent of the hierarchy.
   *
   * @return The binding of the inflated view hierarchy.
   */
  public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the item_notification layout into {@code root}.
   *
   * @param inflater
   *        The LayoutInflater used to inflate the view hierarchy into.
   * @param root The view group the view hierarchy will be inflated into.
   * @param attachToRoot Whether the view group should become the parent of the hierarchy.
   * @param  bindingComponent The DataBinding Component which will be used to bind the views.
   *
   * @return The binding of the inflated view hierarchy.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params; the inflated hierarchy is not
    // added to it.
    return (ItemNotificationBinding)
      ViewDataBinding
        .inflateInternal(inflater, R.layout.item_notification, root,
          attachToRoot, bindingComponent);
  }

  /**
   * Inflates the item_notification layout.
   *
   * @param inflater
   *        The LayoutInflater used to inflate the view hierarchy into.
   *
   * @return The binding of the inflated view hierarchy.
   */
  public static ItemNotificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the item_notification layout.
   *
   * @param inflater
   *        The LayoutInflater used to inflate the view hierarchy into.
   * @param  bindingComponent The DataBinding Component which will be used to bind the views.
   *
   * @return The binding of the inflated view hierarchy.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemNotificationBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return (ItemNotificationBinding)
      ViewDataBinding
        .inflateInternal(inflater, R.layout.item_notification, null, false,
          bindingComponent);
  }

  /**
   * Binds the provided view and returns the binding associated with it.
   *
   * @param view The view to bind.
   *
   * @return The bound view.
   */
  public static ItemNotificationBinding bind(final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the provided view and returns the binding associated with it.
   *
   * @param view
   *        The view to bind.
   * @param  bindingComponent The DataBinding Component which will be used to bind the view.
   *
   * @return The bound view.
   */
  @Deprecated
  public static ItemNotificationBinding bind(final View view,
      final Object bindingComponent) {
    // The cast assumes the view is the root of an item_notification hierarchy.
    return (ItemNotificationBinding) bind(bindingComponent, view, R.layout.item_notification);
  }
}
