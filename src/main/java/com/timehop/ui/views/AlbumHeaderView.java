/*
 * A header FrameLayout that inflates its data-binding layout into itself. The XML attributes give
 * it its initial title and subtitle and can force the subtitle hidden. A view model can later
 * supply the title, the subtitle, its visibility and a year-based background. The subtitle flag
 * read from XML overrides whatever visibility the model asks for.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.timehop.R;
import com.timehop.databinding.AlbumHeaderBinding;
import com.timehop.ui.viewmodel.AlbumHeaderViewModel;

public class AlbumHeaderView extends FrameLayout {
    AlbumHeaderBinding binding;
    /**
     * This is set once from XML and stays false when the view is built without attributes.
     */
    private boolean hideSubtitle;

    public AlbumHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the bound views become children of this layout.
        binding = AlbumHeaderBinding.inflate(layoutInflater, this, true);
        if (attrs != null) {
            // The array must be recycled even if reading throws.
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.AlbumHeaderView, 0, 0);
            try {
                // Read styleable attributes
                hideSubtitle = styledAttributes.getBoolean(R.styleable.AlbumHeaderView_headerHideSubtitle, false);
                if (hideSubtitle) {
                    binding.subtitleView.setVisibility(GONE);
                }
                String title = styledAttributes.getString(R.styleable.AlbumHeaderView_headerMainText);
                // An absent attribute returns null, so the layout's default text is kept.
                if (title != null) {
                    binding.titleView.setText(title);
                }
                String subtitle = styledAttributes.getString(R.styleable.AlbumHeaderView_headerSubText);
                if (subtitle != null) {
                    binding.subtitleView.setText(subtitle);
                }
            } finally {
                // Recycle styleable attributes
                styledAttributes.recycle();
            }
        }
    }

    public void setAlbumHeaderViewModel(AlbumHeaderViewModel viewModel) {
        // A null model leaves the view unchanged.
        if (viewModel != null) {
            // Only models with a local date change the background, so headers from createForYear
            // keep the previous one.
            if (viewModel.getLocalDate() != null) {
                binding.backgroundView.setBackgroundResource(viewModel.getHeaderBackground(viewModel.getLocalDate()));
            }
            binding.titleView.setText(viewModel.getTitle());
            binding.subtitleView.setText(viewModel.getSubtitle());
            binding.subtitleView.setVisibility(viewModel.getSubtitleVisibility());

            // This runs after the model's visibility has been applied, so the XML hide flag always
            // wins.
            if (hideSubtitle) {
                binding.subtitleView.setVisibility(GONE);
            }
        }
    }

    /**
     * Sets only the title; other values are left unchanged.
     */
    public void setTitle(String title) {
        binding.titleView.setText(title);
    }
}
