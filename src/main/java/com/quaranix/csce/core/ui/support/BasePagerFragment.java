package com.quaranix.csce.core.ui.support;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaranix.csce.core.R;

/** Base implementation of a tabbed pager fragment; subclasses supply the pager's adapter. */
public abstract class BasePagerFragment extends Fragment {

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
      savedInstanceState) {
    return inflater.inflate(R.layout.fragment_pager, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final ViewPager viewPager = view.findViewById(R.id.pager_view);
    final TabLayout tabLayout = view.findViewById(R.id.pager_tabs);

    setupAdapter(viewPager);
    // The tabs take their titles from the adapter's getPageTitle.
    tabLayout.setupWithViewPager(viewPager);
  }

  /**
   * Sets the adapter that fills the pager.
   */
  protected abstract void setupAdapter(@NonNull ViewPager viewPager);
}
