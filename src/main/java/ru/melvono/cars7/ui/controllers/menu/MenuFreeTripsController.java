/*
 * Shows the referral screen: the user's bonus balance and promo code, instructions with the code
 * in a semibold face, friend counters, and a share button. onCreateView inflates the view binding
 * and builds the Dagger component, which sets the presenter field. It then starts the presenter,
 * requests friend counts and fills the texts from the presenter's user. showFriend writes into the
 * same binding, and onDestroyView stops the presenter. The share button sends a plain-text message
 * with the promo code through the system chooser.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.Controller;

import java.util.Locale;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.databinding.ControllerMenuFreeTripsBinding;
import ru.melvono.cars7.di.components.DaggerMenuFreeTripsComponent;
import ru.melvono.cars7.di.components.MenuFreeTripsComponent;
import ru.melvono.cars7.di.modules.MenuFreeTripsModule;
import ru.melvono.cars7.mvp.presenters.MenuFreeTripsPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.IMenuFreeTripsView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.utils.CustomTypefaceSpan;

public class MenuFreeTripsController extends Controller implements IMenuFreeTripsView {
    /**
     * Built anew by initDagger on each onCreateView and handed out by getComponent; null until the
     * first view is created.
     */
    private MenuFreeTripsComponent mComponent;
    /**
     * Set in onCreateView and used by initView and showFriend, so neither can run before the view
     * exists.
     */
    private ControllerMenuFreeTripsBinding mBinding;

    /**
     * Filled by mComponent.inject in initDagger; any use before that finds it null.
     */
    @Inject
    MenuFreeTripsPresenter mPresenter;

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // The root is returned rather than attached here; the caller attaches it.
        mBinding = ControllerMenuFreeTripsBinding.inflate(inflater, container, false);
        // The back arrow is set up only when an activity is attached, and pressing it pops this
        // controller off the router.
        if (getActivity() != null) {
            mBinding.toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_gray));
            mBinding.toolbar.setNavigationOnClickListener(v -> getRouter().popCurrentController());
        }
        // Must come before the presenter calls below, since this is what sets mPresenter.
        initDagger();
        mPresenter.onStart();
        // showFriend, the view method that displays these counts, writes to mBinding, so the
        // binding has to exist before this request.
        mPresenter.getCountFriend();

        initView();
        // Clearing the transformation removes any all-caps styling the button may get from its
        // theme, so the label shows as written.
        mBinding.btnShare.setTransformationMethod(null);
        mBinding.btnShare.setOnClickListener(view -> onClickShare());

        return mBinding.getRoot();
    }

    /**
     * Reads the user from the presenter and fills the bonus, the promo code and two styled
     * paragraphs; it calls getActivity() without a null check, so it relies on being called while
     * attached.
     */
    private void initView() {
        User user = mPresenter.getUser();
        mBinding.txtBonus.setText(String.valueOf(user.getMBonus()));
        mBinding.txtPromoCode.setText(user.getMPromoCode());

        // The spans use fixed offsets: characters 0–103 get the regular face, and the next
        // promo-code-length plus one characters get semibold. Rewording the sentence before the
        // code moves what gets bolded.
        Spannable wordtoSpan = new SpannableString("1.Расскажите друзьям о каршеринге Autix.\n2.Пусть друг " +
                "совершит поездку, используя ваш личный промокод: " + user.getMPromoCode() + ".");
        wordtoSpan.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf"))
                , 0, 103, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf"))
                , 103, 103 + 1 + user.getMPromoCode().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.textFreeTrips.setText(wordtoSpan);

        String countBonus = user.getMCountBonus() + " бонусов,";
        // 29 is the length of "За каждого друга вы получите ", followed by countBonus and then
        // runs of 10, 11 and 18 characters. With a count of 5, countBonus is "5 бонусов," (10
        // chars), so semibold covers 29–39 and the last span ends at 78, the full text length.
        Spannable textBottom = new SpannableString("За каждого друга вы получите " + countBonus + " а друг - скидку 20%" +
                " на первую поездку.");

        textBottom.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), 0, 29
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBottom.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf")), 29
                , 29 + countBonus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // pos, pos1 and pos2 chain the run starts so each span begins where the previous one
        // ended; the three later runs all use the regular face.
        int pos = 29 + countBonus.length();
        textBottom.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), pos, pos + 10,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int pos1 = pos + 10;
        textBottom.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), pos1, pos1 + 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int pos2 = pos1 + 11;
        textBottom.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), pos2, pos2 + 18,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.textBottom.setText(textBottom);
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // Pairs with the onStart in onCreateView, which injects and starts again for the next
        // view.
        mPresenter.onStop();
    }

    private void onClickShare() {
        // Read at click time and substituted into both %s slots of the message; the subject comes
        // from R.string.share_title.
        String promoCode = mPresenter.getUser().getMPromoCode();
        String text = String.format(Locale.getDefault(), "Привет!\nВоспользуйся моим промокодом %s и получи в подарок скидку на первую" +
                " поездку на автомобилях каршеринга Autix\n\n" +
                "Чтобы воспользоваться подарком, скачай приложение по ссылке http://autix.example и добавь в оплатах промокод %s", promoCode, promoCode);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_title));
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser makes the system show the app picker instead of going straight to a default
        // sharing target.
        startActivity(Intent.createChooser(sendIntent, "Поделиться приложением"));
    }

    /*=============================================
     * Dagger Component
     *============================================*/

    @Override
    public MenuFreeTripsComponent getComponent() {
        return mComponent;
    }

    @Override
    public void initDagger() {
        // The module receives this controller as the view, and inject then fills the @Inject
        // fields; this runs on each onCreateView, so the component is replaced and the field
        // re-injected every time.
        mComponent = DaggerMenuFreeTripsComponent.builder()
                .menuFreeTripsModule(new MenuFreeTripsModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public IMainActivityView getMainView() {
        // Null when detached or hosted by another activity type, so callers must handle null.
        if (getActivity() instanceof MainActivity)
            return ((MainActivity) getActivity());
        return null;
    }

    /*=============================================
     * IMenuFreeTripsView
     *============================================*/

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showError(Throwable error) {
    }

    /**
     * Writes straight into mBinding, so it only works after onCreateView has inflated the layout.
     */
    public void showFriend(int countCreateOrder, int countFriend) {
        mBinding.countFriend.setText(String.valueOf(countFriend));
        mBinding.countCreateOrder.setText(String.valueOf(countCreateOrder));
    }
}
