package com.timehop.onboarding.adapter;

import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.onboarding.R;
import com.timehop.onboarding.viewmodel.OnboardingViewModel;

import java.util.Locale;

/**
 * The sign-in pager's pages, one view each: the phone number (its button sends the code), the
 * code (its button signs in), Facebook sign-in, and the pages shown once signed in.
 */
public class OnboardingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /** The titles of the pages shown once signed in (onboarding_photo_1 to _3). */
  static final int[] PHOTO_TITLES = {R.string.dig_up_memories, R.string.what_youve_seen, R.string.notify_subtitle};

  final OnboardingViewModel viewModel;

  public OnboardingAdapter(OnboardingViewModel viewModel) {
    this.viewModel = viewModel;
    viewModel.setPagesChanged(this::notifyDataSetChanged);
  }

  @Override public int getItemCount() {
    return viewModel.pages.size();
  }

  @Override public int getItemViewType(int position) {
    switch (viewModel.pages.get(position)) {
      case "onboarding_enter_phone": return R.layout.onboarding_enter_phone;
      case "onboarding_enter_code": return R.layout.onboarding_enter_code;
      case "onboarding_facebook": return R.layout.onboarding_facebook;
      default: return R.layout.onboarding_photo;
    }
  }

  @NonNull @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    if (viewType == R.layout.onboarding_enter_phone) {
      EditText number = view.findViewById(R.id.number_input);
      view.findViewById(R.id.send_code).setOnClickListener(v -> {
        // The number as typed, in E.164 form for the device's country where it reads as one.
        String typed = number.getText().toString();
        String e164 = PhoneNumberUtils.formatNumberToE164(typed, Locale.getDefault().getCountry());
        viewModel.sendCode(e164 != null ? e164 : typed);
      });
    } else if (viewType == R.layout.onboarding_enter_code) {
      EditText code = view.findViewById(R.id.code_input);
      view.findViewById(R.id.confirm_code).setOnClickListener(v -> viewModel.signIn(code.getText().toString()));
    } else if (viewType == R.layout.onboarding_facebook) {
      view.findViewById(R.id.facebook_login).setOnClickListener(v -> viewModel.signInWithFacebook());
    } else {
      RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {};
      // The page after this one; past the last page the activity ends onboarding.
      view.findViewById(R.id.next_page).setOnClickListener(v -> viewModel.setTargetStep(holder.getAdapterPosition() + 1));
      return holder;
    }
    return new RecyclerView.ViewHolder(view) {};
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    String page = viewModel.pages.get(position);
    if (page.startsWith("onboarding_photo_")) {
      int n = Integer.parseInt(page.substring("onboarding_photo_".length())) - 1;
      ((TextView) holder.itemView.findViewById(R.id.page_title)).setText(PHOTO_TITLES[n]);
    }
  }

}
