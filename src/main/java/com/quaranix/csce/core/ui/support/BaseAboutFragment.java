/*
 * Shows an About screen from a shared layout: a label for open-source libraries is wired to a
 * subclass-supplied action, and a version line is filled from the fragment arguments when they
 * exist.
 */
package com.quaranix.csce.core.ui.support;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaranix.csce.core.R;

/** Base implementation of "About" fragment. */
public abstract class BaseAboutFragment extends Fragment {

  /**
   * Argument key under which the creator must put the version string; onViewCreated reads it.
   */
  protected static final String KEY_VERSION = "VERSION";

  @Nullable
  @Override
  public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
      savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_about, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final TextView openSourceLabel = view.findViewById(R.id.debug_opensource_info_label);
    final TextView versionLabel = view.findViewById(R.id.debug_version_label);

    openSourceLabel.setText(getString(R.string.about_open_source_libraries));
    openSourceLabel.setOnClickListener(v -> showOpenSourceLibs());

    if (getArguments() != null) {
      final String version = getArguments().getString(KEY_VERSION);
      versionLabel.setText(getString(R.string.build_version_pattern, version));
    }
  }

  public abstract void showOpenSourceLibs();

}
