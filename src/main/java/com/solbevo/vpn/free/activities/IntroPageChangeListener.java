/*
 * Keeps the intro screen's controls in step with the pager. On each page selection it refreshes
 * the dot indicator. On the last slide it turns the next button into a start button and hides
 * skip, and every other slide restores both.
 */
package com.solbevo.vpn.free.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solbevo.vpn.free.R;

class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    final Intro intro;

    IntroPageChangeListener(Intro intro) {
        this.intro = intro;
    }

    @Override
    public void onPageSelected(int position) {
        intro.updateDots(position);
        // The last index is length minus one, so with three slides only position 2 takes this
        // branch.
        if (position == intro.slideLayouts.length - 1) {
            intro.binding.btnNext.setText(intro.getString(R.string.start));
            intro.binding.btnSkip.setVisibility(View.GONE);
        } else {
            intro.binding.btnNext.setText(intro.getString(R.string.next));
            intro.binding.btnSkip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageScrollStateChanged(int arg0) {}
}
