/*
 * Keeps the onboarding screen's pager, dot container, and next and skip buttons as public final
 * fields. The constructor assigns them once, using the views OnboardingBinding cast from its slot
 * array.
 */
package com.solbevo.vpn.free.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class OnboardingBindingBase extends ViewDataBinding {
  public final Button btnNext;

  public final Button btnSkip;

  public final LinearLayout layoutDots;

  public final ViewPager viewPager;

  protected OnboardingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, Button btnSkip, LinearLayout layoutDots, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.layoutDots = layoutDots;
    this.viewPager = viewPager;
  }
}
