/*
 * Lets an authenticated user export their data as a file and share it. onCreateView creates the
 * ViewModelProvider that onViewCreated and the click handler reuse, so it must run first.
 * onViewCreated redirects to account confirmation whenever the state is not AUTHENTICATED. A click
 * asks SettingsViewModel for a download, and the returned LiveData drives the progress step and
 * then either shares the file or reports the error code.
 */
package com.timehop.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.timehop.analytics.Analytics;
import com.timehop.auth.AuthViewModel;
import com.timehop.data.Resource;
import com.timehop.settings.viewmodels.SettingsViewModel;
import com.timehop.sharing.FileShareHelper;

import java.io.File;

public class DownloadDataFragment extends Fragment {

    /**
     * Assigned in onCreateView; it stays null until then.
     */
    ViewModelProvider viewModelProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_protected_action, container, false);
        TextView description = view.findViewById(R.id.txt_description);
        TextView actionText = view.findViewById(R.id.txt_action);

        viewModelProvider = new ViewModelProvider(s1());

        description.setText(R.string.download_data_description);
        actionText.setText(R.string.download_my_data);
        // The root view is kept for navigation and snackbars, and the clicked view supplies the
        // context used when sharing.
        actionText.setOnClickListener(button -> requestDataDownload(view, button));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final AuthViewModel authViewModel = viewModelProvider.get(AuthViewModel.class);
        final NavController navController = Navigation.findNavController(view);

        authViewModel.getAuthenticationState().observe(getViewLifecycleOwner(), authenticationState -> {
            if (authenticationState != AuthViewModel.State.AUTHENTICATED) {
                // Not signed in: confirm the account first
                navController.n(R.id.download_data_fragment_to_confirm_account_fragment);
            } else {
                Analytics.logCount("android.settings.control_my_data.see_my_data.request.shown", 1);
            }
        });
    }

    private void requestDataDownload(View view, View button) {

        Analytics.logCount("android.settings.control_my_data.see_my_data.request.downloaded", 1);

        final NavController navController = Navigation.findNavController(view);

        SettingsViewModel viewModel = viewModelProvider.get(SettingsViewModel.class);
        // Each click gets its own LiveData from downloadData and observes it for the lifetime of
        // this view.
        LiveData<Resource<File>> fileLiveData = viewModel.downloadData();
        fileLiveData.observe(getViewLifecycleOwner(), resource -> {
            // LOADING passes the progress action id; any other status pops the progress screen
            // inclusively, so the result is handled back on this screen.
            if (resource.status == Resource.Status.LOADING) {
                navController.n(R.id.show_progress_fragment);
            } else {
                navController.popBackStack(R.id.progress_fragment, true);
                if (resource.status == Resource.Status.SUCCESS) {
                    // The cast matches the Resource<File> type of the observed LiveData.
                    FileShareHelper.shareFile(button.getContext(), (File) resource.data);
                } else {
                    Snackbar.make(view, resource.code, BaseTransientBottomBar.LENGTH_SHORT).P();
                }
            }
        });
    }
}
