/*
 * An intro step that lists the device's unique email addresses as a single-choice list and, when
 * Next is pressed, may send the chosen one to the service before advancing. The adapter is built
 * in onCreate from the reader, so the address list is fixed for the fragment's lifetime.
 * onViewCreated attaches the adapter and preselects the first row. The upload happens only when
 * the injected ShouldUpdateEmail flag is true, and nextStep is called right after subscribing.
 */
package com.timehop.fragments.intro;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.data.ShouldUpdateEmail;
import com.timehop.data.api.TimehopLegacyService;
import com.timehop.device.EmailAddressReader;
import com.timehop.rx.ErrorObserver;
import com.timehop.ui.fragment.base.IntroFragment;

import javax.inject.Inject;

public class IntroVerifyEmailFragment extends IntroFragment {

  @Inject EmailAddressReader mEmailAddressReader;
  @Inject TimehopLegacyService mTimehopService;
  @ShouldUpdateEmail
  @Inject Boolean mShouldUpdateEmail;

  @InjectView(android.R.id.list) ListView mListView;
  @InjectView(R.id.drive_empty) View mEmptyView;

  private  ArrayAdapter<String> mAdapter;

  public static IntroVerifyEmailFragment newInstance() {
    return new IntroVerifyEmailFragment();
  }

  public IntroVerifyEmailFragment() {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TimehopApplication.get(getActivity()).inject(this);

    // Built once here, so addresses read later are not shown while this fragment lives.
    mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_single_choice_checked, mEmailAddressReader.readUniqueEmailAddresses());
  }

  @Override
  public View onCreateView(
      final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState
  ) {
    final View view =
        inflater.inflate(R.layout.fragment_intro_verify_email, container, false);
    ButterKnife.inject(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A transparent selector hides the press highlight on rows.
    mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    // With no addresses the list hides itself and mEmptyView shows instead.
    mListView.setEmptyView(mEmptyView);
    mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    mListView.setAdapter(mAdapter);
    // Preselects the first address; on an empty adapter nothing is checked and
    // getCheckedItemPosition later returns -1.
    mListView.setItemChecked(0, true);
  }

  @OnClick(R.id.intro_email_next_button)
  void onNextClicked() {
    int position = mListView.getCheckedItemPosition();
    // The range check turns -1 or an out-of-range position into null; with 2 addresses, only
    // positions 0 and 1 yield an email.
    String email = position >= 0 && position < mAdapter.getCount()
        ? (String) mListView.getItemAtPosition(position) : null;
    // Only a non-null choice is sent; Next always advances, with or without an address.
    if (mShouldUpdateEmail && email != null) {
      mTimehopService.updateEmail(email).subscribe(new ErrorObserver());
    }
    nextStep();
  }
}
