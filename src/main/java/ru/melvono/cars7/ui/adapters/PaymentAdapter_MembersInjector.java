/*
 * Sets PaymentAdapter's package-visible mPresenter field. injectMembers takes one presenter from
 * the provider on each call, and the static injectMPresenter assigns it directly. Because the
 * assignment comes from another class in the same package, the field cannot be private.
 */
package ru.melvono.cars7.ui.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.MenuPaymentPresenter;

public final class PaymentAdapter_MembersInjector implements MembersInjector<PaymentAdapter> {
  private final Provider<MenuPaymentPresenter> mPresenterProvider;

  public PaymentAdapter_MembersInjector(Provider<MenuPaymentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentAdapter> create(Provider<MenuPaymentPresenter> mPresenterProvider) {
    return new PaymentAdapter_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentAdapter instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PaymentAdapter instance, MenuPaymentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
