/*
 * Runs a two-slide onboarding pager, then hands off to the main or privacy screen. onCreate fills
 * slideLayouts, draws the dots for page 0, attaches SlidePagerAdapter and the page listener, and
 * writes first_time false plus last_rate_prompt to default preferences. Next steps one page
 * forward. Next on the last slide and Skip both call navigateToNext, which turns off show_wizard
 * and picks the target screen from policy_agreed.
 */
package com.solbevo.vpn.free.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solbevo.vpn.free.Application;
import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.databinding.OnboardingBindingBase;

public class Intro extends AppCompatActivity {
    OnboardingBindingBase binding;

    /**
     * One layout id per slide; getCount and updateDots size themselves from this array, so adding
     * a layout adds both a page and a dot.
     */
    int[] slideLayouts;

    ViewPager.OnPageChangeListener pageListener = new IntroPageChangeListener(this);

    /**
     * Inner, not static, so it can read slideLayouts and use the activity's getSystemService.
     */
    public class SlidePagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        SlidePagerAdapter() {

        }

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The inflater is fetched again from the activity on every call.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(slideLayouts[position], container, false);
            TextView title = view.findViewById(R.id.textSlideTitle);
            TextView subtitle = view.findViewById(R.id.textSlideSubtitle);
            title.setTypeface(Application.regularTypeface);
            subtitle.setTypeface(Application.regularTypeface);
            // PagerAdapter needs the item added to the container here; the returned view is itself
            // the key that isViewFromObject matches.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    private void navigateToNext() {
        // show_wizard is cleared before leaving, whichever screen comes next.
        Application.prefsEditor.putBoolean("show_wizard", false).apply();
        Class<?> next = Main.class;
        // Privacy comes first until policy_agreed is true; otherwise the user goes straight to
        // Main.
        if (!Application.prefs.getBoolean("policy_agreed", false)) {
            next = Privacy.class;
        }
        startActivity(new Intent(this, next));
        // Finishing keeps the intro off the back stack.
        finish();
    }

    final void updateDots(int currentPage) {
        // All dots are rebuilt on every call, so removeAllViews must come first or the dots would
        // pile up.
        TextView[] dots = new TextView[slideLayouts.length];
        binding.layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35.0f);
            dots[i].setTextColor(getResources().getColor(R.color.dot_inactive));
            binding.layoutDots.addView(dots[i]);
        }
        // currentPage must be below slideLayouts.length; the guard covers only an empty array.
        if (dots.length > 0) {
            dots[currentPage].setTextColor(getResources().getColor(android.R.color.black));
        }
    }

    private int getOffsetPosition(int offset) {
        return binding.viewPager.getCurrentItem() + offset;
    }

    public void btnNextClick(View v) {
        // With two slides, page 0 gives target 1 and the pager moves; page 1 gives target 2, equal
        // to the length, so onboarding ends.
        int currentItem = getOffsetPosition(1);
        if (currentItem < slideLayouts.length) {
            binding.viewPager.setCurrentItem(currentItem);
        } else {
            navigateToNext();
        }
    }

    public void btnSkipClick(View v) {
        navigateToNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the title bar and the status bar; requestWindowFeature must run before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro);
        binding.btnNext.setTypeface(Application.regularTypeface);
        binding.btnSkip.setTypeface(Application.regularTypeface);
        slideLayouts = new int[]{
                R.layout.slide1,
                R.layout.slide2
        };
        updateDots(0);
        SlidePagerAdapter pagerAdapter = new SlidePagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageListener);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Also stamps last_rate_prompt with the current time, through default shared preferences
        // obtained here.
        prefs.edit().putBoolean("first_time", false).putLong("last_rate_prompt", System.currentTimeMillis()).apply();
    }
}
