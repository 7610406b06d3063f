/*
 * Binds a year header from one view model: a background filled with a header colour, a title, a
 * day-of-week subtitle, a temperature and a weather icon. setViewModel stores the model, sets 0x1
 * and requests a rebind, and invalidateAll sets 0x2. When either bit is set, executeBindings
 * clears the flags under the lock, reads every value from the view model and its weather object,
 * and pushes them all to the views in one pass. A null view model or missing weather falls back to
 * nulls and a zero colour instead of throwing.
 */
package com.timehop.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.R;

public class ViewYearHeaderBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.RelativeLayout albumHeaderBackground;
    @NonNull
    public final android.widget.TextView albumHeaderSubtitle;
    @NonNull
    public final android.widget.TextView albumHeaderTemparature;
    @NonNull
    public final android.widget.TextView albumHeaderTitle;
    @NonNull
    private final android.widget.ImageView mboundView1;

    // variables
    @Nullable
    private com.timehop.ui.viewmodel.YearHeaderViewModel mViewModel;

    public ViewYearHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 bound views, all tagged: the root RelativeLayout is index 0 and is exposed as
        // albumHeaderBackground, and the weather icon view is index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.albumHeaderBackground = (android.widget.RelativeLayout) bindings[0];
        this.albumHeaderBackground.setTag(null);
        this.albumHeaderSubtitle = (android.widget.TextView) bindings[4];
        this.albumHeaderSubtitle.setTag(null);
        this.albumHeaderTemparature = (android.widget.TextView) bindings[2];
        this.albumHeaderTemparature.setTag(null);
        this.albumHeaderTitle = (android.widget.TextView) bindings[3];
        this.albumHeaderTitle.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; it passes the 0x3 test in executeBindings just
                // like a view-model change, so every view refreshes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // 31 is the same id setViewModel reports through notifyPropertyChanged; other ids
            // return false.
            case 31 :
                setViewModel((com.timehop.ui.viewmodel.YearHeaderViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.timehop.ui.viewmodel.YearHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that variable 31 changed, and the rebind then runs
        // executeBindings.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model or its weather is null.
        java.lang.String viewModelDayOfWeek = null;
        com.timehop.ui.viewmodel.YearHeaderViewModel viewModel = mViewModel;
        com.timehop.data.model.v2.Weather viewModelWeather = null;
        com.timehop.data.model.v2.Image viewModelWeatherIcon = null;
        int viewModelHeaderColor = 0;
        java.lang.String viewModelWeatherTemperature = null;
        java.lang.String viewModelTitle = null;

        // Example: setViewModel sets 0x1 and invalidateAll sets 0x2; either one makes 0x3 nonzero,
        // so all values are re-read together.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.dayOfWeek()
                    viewModelDayOfWeek = viewModel.dayOfWeek();
                    // read viewModel.weather()
                    viewModelWeather = viewModel.weather();
                    // read viewModel.title()
                    viewModelTitle = viewModel.title();
                    // read viewModel.headerColor()
                    viewModelHeaderColor = viewModel.headerColor();
                }


                // Weather is checked separately, so a view model with no weather still sets the
                // title, subtitle and colour, while the icon and temperature stay null.
                if (viewModelWeather != null) {
                    // read viewModel.weather().icon()
                    viewModelWeatherIcon = viewModelWeather.icon();
                    // read viewModel.weather().temperature()
                    viewModelWeatherTemperature = viewModelWeather.temperature();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the colour stays 0, which as an ARGB value is fully transparent,
            // so the converted drawable shows no fill.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.albumHeaderBackground, android.databinding.adapters.Converters.convertColorToDrawable(viewModelHeaderColor));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.albumHeaderSubtitle, viewModelDayOfWeek);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.albumHeaderTemparature, viewModelWeatherTemperature);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.albumHeaderTitle, viewModelTitle);
            // A null icon is passed on as is, leaving that case to loadWeatherIcon; the tint is
            // read from a colour resource on every pass.
            com.timehop.ui.viewmodel.YearHeaderViewModel.loadWeatherIcon(this.mboundView1, viewModelWeatherIcon, android.databinding.DynamicUtil.getColorFromResource(mboundView1, R.color.titanium_60_percent));
        }
    }

    @NonNull
    public static ViewYearHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewYearHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the view_year_header layout, and DataBindingUtil returns its binding, which is
        // cast to this type.
        return (ViewYearHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.view_year_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewYearHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, including none,
        // throws.
        if (!"layout/view_year_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewYearHeaderBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
