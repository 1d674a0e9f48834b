/*
 * Each time the ViewPager settles on a page, loads that picture through PictureInfo.loadPicture
 * with flags false, true, which differ from the pair used after a like change. Scroll events are
 * ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.jalrolio.picture.PictureInfo;

public class PictureInfoPageListener implements ViewPager.OnPageChangeListener {
  final PictureInfo activity;

  public PictureInfoPageListener(final PictureInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(final int state) {
  }

  @Override
  public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(final int position) {
    PictureInfo.loadPicture(this.activity, position, false, true);
  }
}
