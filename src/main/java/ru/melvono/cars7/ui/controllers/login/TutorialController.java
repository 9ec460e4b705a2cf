/*
 * Shows six tutorial images in a ViewPager with a row of dots marking the current page and a next
 * button. Page changes redraw the dots and switch the button label on the last page. mType, read
 * from the constructor's arguments, decides what finishing does. At 0, closing or going past the
 * last page pops back to the previous screen. Any other value makes the tutorial replace the whole
 * back stack with SignInController.
 */
package ru.melvono.cars7.ui.controllers.login;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;

import ru.melvono.cars7.R;
import ru.melvono.cars7.databinding.ControllerTutorialBinding;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.adapters.TutorialPagerAdapter;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class TutorialController extends Controller {

  private ControllerTutorialBinding mBinding;

  /**
   * The page images. Their count decides the number of pages, the number of dots and which index
   * counts as the last page.
   */
  private int[] mImages;

  // 0: closing returns to the previous screen; otherwise the tutorial leads to sign-in
  private int mType;

  /**
   * With null args, mType stays 0, so the tutorial behaves in close-and-return mode.
   */
  public TutorialController(Bundle args) {
    super(args);
    if (args != null) {
      mType = args.getInt("TYPE_CONTROLLER");
    }
  }

  @NonNull @Override protected View onCreateView(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container) {
    mBinding = ControllerTutorialBinding.inflate(inflater, container, false);
    // The array order is the page order. It must be filled before addBottomDots, which reads its
    // length.
    mImages = new int[] {
        R.drawable.ic_tutorial_one, R.drawable.ic_tutorial_two,
        R.drawable.ic_tutorial_three, R.drawable.ic_tutorial_four,
        R.drawable.ic_tutorial_five, R.drawable.ic_tutorial_six};
    TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter(mImages, getActivity());
    addBottomDots(0);
    mBinding.pager.setAdapter(pagerAdapter);
    mBinding.pager.addOnPageChangeListener(viewPagerPageChangeListener);
    // On API 28 and above the dp margins are converted to pixels; at density 3, for example, the
    // top margin becomes 96 px and the bottom margin 120 px.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      RelativeLayout.LayoutParams skip = (RelativeLayout.LayoutParams) mBinding.skip.getLayoutParams();
      RelativeLayout.LayoutParams btnNext = (RelativeLayout.LayoutParams) mBinding.btnNext.getLayoutParams();
      skip.topMargin = (int) (32 * ViewHelper.getDensity(getActivity()));
      btnNext.bottomMargin = (int) (40 * ViewHelper.getDensity(getActivity()));
      mBinding.skip.setLayoutParams(skip);
      mBinding.btnNext.setLayoutParams(btnNext);
    }
    if (mType == 0) mBinding.skip.setText("Закрыть");
    if (getActivity() != null) {
      ((MainActivity)getActivity()).getCoordinatorLayout().setBackgroundColor(getResources().getColor(android.R.color.white));
    }
    mBinding.btnNext.setOnClickListener(v -> onClickNext());
    mBinding.skip.setOnClickListener(v -> showView());
    mBinding.btnNext.setTransformationMethod(null);
    return mBinding.getRoot();
  }

  private ViewPager.OnPageChangeListener viewPagerPageChangeListener =
      new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

        }

        // Example with six images: selecting index 5 sets the "right" label (mType 0) or "start",
        // and any index from 0 to 4 sets "next".
        @Override public void onPageSelected(int position) {
          addBottomDots(position);
          if (position == mImages.length - 1) {
            if (mType == 0) {
              mBinding.btnNext.setText(getActivity().getString(R.string.right));
            } else {
              mBinding.btnNext.setText(getActivity().getString(R.string.start));
            }
          } else {
            mBinding.btnNext.setText(getActivity().getString(R.string.next));
          }
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
      };

  /**
   * Example: from page 2 the next item is 3, which is less than 6, so the pager moves. From page 5
   * the next item is 6, so the tutorial finishes through showView.
   */
  private void onClickNext() {
    int current = getNextItem();
    if (current < mImages.length) {
      mBinding.pager.setCurrentItem(current);
    } else {
      showView();
    }
  }

  /**
   * setRoot replaces the whole back stack, so going back from sign-in does not return to the
   * tutorial.
   */
  private void showView() {
    if (mType == 0) {
      getRouter().popCurrentController();
    } else {
      getRouter().setRoot(RouterTransaction
          .with(new SignInController())
          .pushChangeHandler(new HorizontalChangeHandler()));
    }
  }

  /**
   * Rebuilds every dot on each call and colours only dots[currentPage]. currentPage must be a
   * valid page index, or the array access throws.
   */
  private void addBottomDots(int currentPage) {
    TextView[] dots = new TextView[mImages.length];
    mBinding.layoutDots.removeAllViews();
    for (int i = 0; i < dots.length; i++) {
      dots[i] = new TextView(getActivity());
      // An HTML bullet entity renders as a single dot character.
      dots[i].setText(Html.fromHtml("&#8226;"));
      dots[i].setTextSize(30);
      // A fixed width of 15 dp keeps the dots evenly spaced whatever the glyph width.
      dots[i].setWidth((int) (15 * ViewHelper.getDensity(getActivity())));
      dots[i].setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
      mBinding.layoutDots.addView(dots[i]);
    }
    if (dots.length > 0) dots[currentPage].setTextColor(ContextCompat.getColor(getActivity(), R.color.color_primary));
  }

  /**
   * Can return one past the last page. onClickNext treats that value as the signal to finish.
   */
  private int getNextItem() {
    return mBinding.pager.getCurrentItem() + 1;
  }

}
