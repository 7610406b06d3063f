package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.v2.IssueHeader;

/**
 * Binding of activity_issue, the late-3.x day screen: its collapsing header (title and subtitle
 * bound from the issue's header, the settings button, the error panel with its reload button),
 * the pull-to-refresh list, and the included loading and progress views.
 */
public class ActivityIssueBinding extends LookupBinding {
    public final AppBarLayout appBar;
    public final View headerBackground;
    public final View headerContent;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final View settingsButton;
    public final View errorContainer;
    public final TextView errorMessage;
    public final View reloadButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final Loading loading;
    public final Progress progress;

    /** The included loading view: its container and the message it shows. */
    public static final class Loading {
        public final View container;
        public final TextView message;

        Loading(View root) {
            container = root.findViewById(R.id.loading_container);
            message = root.findViewById(R.id.loading_message);
        }
    }

    /** The included progress view: its indicator. */
    public static final class Progress {
        public final View indicator;

        Progress(View root) {
            indicator = root.findViewById(R.id.progress_indicator);
        }
    }

    ActivityIssueBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        appBar = root.findViewById(R.id.app_bar);
        headerBackground = root.findViewById(R.id.header_background);
        headerContent = root.findViewById(R.id.header_content);
        headerTitle = root.findViewById(R.id.header_title);
        headerSubtitle = root.findViewById(R.id.header_subtitle);
        settingsButton = root.findViewById(R.id.settings_button);
        errorContainer = root.findViewById(R.id.error_container);
        errorMessage = root.findViewById(R.id.error_message);
        reloadButton = root.findViewById(R.id.reload_button);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        recyclerView = root.findViewById(R.id.recycler_view);
        loading = new Loading(root);
        progress = new Progress(root);
    }

    public static ActivityIssueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new ActivityIssueBinding(null, inflateLayout(inflater, R.layout.activity_issue, root, attachToRoot));
    }

    public static ActivityIssueBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityIssueBinding(bindingComponent, view);
    }

    /** The layout binds the header's title and subtitle; an empty line is hidden. */
    public void setHeader(IssueHeader header) {
        String title = header != null ? header.title() : null;
        String subtitle = header != null ? header.subtitle() : null;
        headerTitle.setText(title);
        headerTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        headerSubtitle.setText(subtitle);
        headerSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
    }
}
