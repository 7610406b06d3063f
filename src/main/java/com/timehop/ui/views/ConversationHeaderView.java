/*
 * Shows a year header with a main line, a subline and a background that depends on how many years
 * ago the day was. setYearsAgo picks the text and the background together.
 */
package com.timehop.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.utilities.ViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_convo_header)
public class ConversationHeaderView extends FrameLayout{

    @ViewById(R.id.header_background) View mBackground;
    @ViewById(R.id.header_year) TextView mTextView;
    @ViewById(R.id.header_dayofweek) TextView mSubtextView;

    public ConversationHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void initViews(){
        // In the layout editor sample text is shown; at runtime both lines start empty until they
        // are set.
        if(isInEditMode()){
            mTextView.setText("FOUR YEARS AGO");
            mSubtextView.setText("WED");
        }else{
            mTextView.setText(null);
            mSubtextView.setText(null);
        }
    }

    public void setText(String text){
        mTextView.setText(text);
    }

    public void setSubtext(CharSequence subtext){
        mSubtextView.setText(subtext);
    }

    public void setYearsAgo(int yearsAgo, String subtext){
        // Zero years gives the literal TODAY. Any other value, negatives included, goes through
        // the plural resource, so 3 gives the string for 3.
        String text = yearsAgo == 0
                ? "TODAY"
                : ViewUtils.getQuantityString(getContext(), R.plurals.format_years_ago, yearsAgo);

        setText(text);
        setSubtext(subtext);

        int background;
        switch (yearsAgo) {
            case 0:
                background = R.drawable.bg_header_year_0;
                break;
            case 1:
                background = R.drawable.bg_header_year_1;
                break;
            case 2:
                background = R.drawable.bg_header_year_2;
                break;
            case 3:
                background = R.drawable.bg_header_year_3;
                break;
            case 4:
                background = R.drawable.bg_header_year_4;
                break;
            case 5:
                background = R.drawable.bg_header_year_5;
                break;
            // Values above 5 and negative values share the last background; for example, 7 uses
            // bg_header_year_6.
            default:
                background = R.drawable.bg_header_year_6;
                break;
        }

        // Setting it on every call replaces any background set by an earlier call.
        mBackground.setBackgroundResource(background);
    }
}
