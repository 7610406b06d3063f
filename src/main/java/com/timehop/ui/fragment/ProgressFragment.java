/*
 * Dialog fragment whose view is just the fragment_progress layout, inflated unattached because the
 * fragment manager attaches it itself.
 */
package com.timehop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.timehop.R;

public class ProgressFragment extends DialogFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_progress, container, false);
  }
}
