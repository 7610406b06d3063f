/*
 * Builds styled, measured text for a TextView once the size of its text area is known. apply takes
 * that area as a Rect. It colors hashtags and web links, marks links as clickable and lays a
 * highlight span over the whole text. When a size range is given, it searches that range for the
 * largest text size whose layout fits the area without bad line breaks. It returns a
 * MeasuredSpannable built with the view's metrics params at the chosen size.
 */
package app.binding.media;

import android.graphics.Rect;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.widget.TextView;

import app.ui.ViewUtils;

import com.timehop.component.Text;
import com.timehop.component.metadata.ColorPalette;

import compat.StaticLayoutBuilders;
import functions.Mapper;
import layout.BuilderDefaults;
import layout.BuilderSpacing;
import measure.MeasuredSpannable;
import spans.HighlightSpan;
import util.ValuePair;
import widget.TextViewMetrics;

import java.util.ArrayList;
import java.util.regex.Matcher;

public final class HighlightedTextFunction implements Mapper {
    public final TextView view;
    public final Text text;
    public final ColorPalette palette;
    public final int selectionIndex;
    public final int color;
    /**
     * When both sizes are zero no size search runs; otherwise both are rounded to whole numbers
     * and bound the search.
     */
    public final float minTextSize;
    public final float maxTextSize;

    public HighlightedTextFunction(TextView view, Text text, ColorPalette palette, int selectionIndex, int color, float minSize, float maxSize) {
        this.view = view;
        this.text = text;
        this.palette = palette;
        this.selectionIndex = selectionIndex;
        this.color = color;
        this.minTextSize = minSize;
        this.maxTextSize = maxSize;
    }

    @Override // functions.Mapper
    public final Object apply(final Object boundsObj) {
        MeasuredSpannable measured;
        Rect bounds = (Rect) boundsObj;
        final ArrayList<ValuePair> arrayList = new ArrayList<>();
        TextView textView = view;
        int gravity = textView.getGravity();
        // Centered alignment is used only when the masked gravity equals exactly 1; every other
        // gravity lays out with normal alignment.
        Layout.Alignment align = (gravity & 8388615) == 1 ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL;
        SpannableString spannableString = new SpannableString(text.text);
        String rawText = text.text;
        // Before API 23 the direction comes from the first strong character instead of any RTL
        // character.
        boolean isRtl = Build.VERSION.SDK_INT >= 23
                ? TextDirectionHeuristics.ANYRTL_LTR.isRtl(rawText, 0, rawText.length())
                : TextDirectionHeuristics.FIRSTSTRONG_LTR.isRtl(rawText, 0, rawText.length());
        // Every tag match is colored, but only matches starting with '#' are recorded as ranges
        // where a word may be split across lines.
        Matcher hashtagMatcher = TextRendering.tagPattern.matcher(spannableString);
        while (hashtagMatcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(palette.primaryColor), hashtagMatcher.start(), hashtagMatcher.end(), 33);
            if (spannableString.charAt(hashtagMatcher.start()) == '#') {
                arrayList.add(new ValuePair(Integer.valueOf(hashtagMatcher.start()), Integer.valueOf(hashtagMatcher.end())));
            }
        }
        // Each URL gets a link span and the primary color, and its range is always recorded.
        Matcher webUrlMatcher = Patterns.WEB_URL.matcher(spannableString);
        while (webUrlMatcher.find()) {
            String urlString = webUrlMatcher.group();
            spannableString.setSpan(new TextRendering.LinkSpan(urlString), webUrlMatcher.start(), webUrlMatcher.end(), 33);
            spannableString.setSpan(new ForegroundColorSpan(palette.primaryColor), webUrlMatcher.start(), webUrlMatcher.end(), 33);
            arrayList.add(new ValuePair(Integer.valueOf(webUrlMatcher.start()), Integer.valueOf(webUrlMatcher.end())));
        }
        // The highlight span covers the whole text, so it is applied whatever the size search
        // picks.
        spannableString.setSpan(new HighlightSpan(ViewUtils.resolveThemeColor(textView.getContext(), 16842905), selectionIndex, isRtl), 0, text.text.length(), 33);
        final MeasuredSpannable.Params params = TextViewMetrics.getParams(textView);
        // params carries this color and later the chosen size into the final measurement.
        params.paint.setColor(color);
        float minSize = minTextSize;
        float maxSize = maxTextSize;
        // Both limits at zero means no fitting: the text is measured at the size already in
        // params.
        if (minSize == 0.0f && maxSize == 0.0f) {
            measured = MeasuredSpannable.create(spannableString, params);
        } else {
            int roundedMinTextSize = Math.round(minSize);
            int roundedMaxTextSize = Math.round(maxSize);
            int bestTextSize = -1;
            float extraSpacing = textView.getLineSpacingExtra();
            TextPaint paint = textView.getPaint();
            TextPaint textPaint = new TextPaint(paint);
            // The upper end starts one below the maximum, so the maximum size itself is never
            // tried.
            int upperTextSize = roundedMaxTextSize - 1;
            int index = 0;
            // Binary search for the largest size that fits without awkward line breaks, in at most six steps
            while (roundedMinTextSize <= upperTextSize && index <= 5) {
                // For min 12 and max 40 the first try is (12+39)/2 = 25; if 25 fits, the next is
                // (26+39)/2 = 32, otherwise (12+24)/2 = 18.
                final int midTextSize = (roundedMinTextSize + upperTextSize) >>> 1;
                textPaint.setTextSize(midTextSize);
                final int width = bounds.width();
                // Each try lays the text out with a copy of the view's paint at the candidate
                // size, wrapped to the bounds' width.
                StaticLayout build = Build.VERSION.SDK_INT >= 23 ? BuilderSpacing.setLineSpacingExtra(BuilderDefaults.apply(StaticLayoutBuilders.obtain(spannableString, spannableString.length(), textPaint, width).setAlignment(align)), extraSpacing).setTextDirection(TextDirectionHeuristics.ANYRTL_LTR).build() : new StaticLayout(spannableString, textPaint, width, align, 1.0f, extraSpacing, true);
                boolean fits = false;
                // A size fits only if the whole layout lies within the bounds; the line checks
                // below can still reject it.
                if (bounds.contains(0, 0, build.getWidth(), build.getHeight())) {
                    boolean badBreak = false;
                    int shortLines = 0;
                    for (int line = 1; line < build.getLineCount() && !badBreak; line++) {
                        Layout currentLayout = build;
                        int lineStart = currentLayout.getLineStart(line);
                        int lineEnd = currentLayout.getLineVisibleEnd(line);
                        int nextLineWhitespaceIndex = TextUtils.indexOf(currentLayout.getText(), " ", lineStart, lineEnd);
                        int prevLineEnd = currentLayout.getLineVisibleEnd(line - 1);
                        // An empty line counts as allowed and is skipped by the word count.
                        boolean allowedBreak = lineStart == lineEnd;
                        // A word split across two lines is only accepted inside a hashtag or a link
                        if (prevLineEnd < currentLayout.getText().length() && !Character.isWhitespace(currentLayout.getText().charAt(prevLineEnd))) {
                            for (ValuePair range : arrayList) {
                                int rangeStart = (Integer) range.first;
                                int rangeEnd = (Integer) range.second;
                                // Both range ends are inclusive, so a line starting or ending
                                // exactly at a link's end still counts as inside it.
                                if (lineStart >= rangeStart && lineStart <= rangeEnd
                                        || lineEnd >= rangeStart && lineEnd <= rangeEnd) {
                                    allowedBreak = true;
                                    break;
                                }
                            }
                            if (!allowedBreak) {
                                badBreak = true;
                                continue;
                            }
                        }
                        // Word counting is skipped for allowed lines, the last line, and lines
                        // whose visible end is not followed by whitespace.
                        if (allowedBreak || lineEnd >= currentLayout.getText().length() || !Character.isWhitespace(currentLayout.getText().charAt(lineEnd))) {
                            continue;
                        }
                        // Count the words on the line, up to three
                        int count = 1;
                        // The count is one plus the spaces found, capped at 3: a line "big day"
                        // has one space, counts 2 and is a short line.
                        int wordCounter = nextLineWhitespaceIndex;
                        while (wordCounter != -1 && count < 3) {
                            count++;
                            wordCounter = TextUtils.indexOf(currentLayout.getText(), " ", wordCounter + 1, lineEnd);
                        }
                        // A third short line rejects the size.
                        if (count < 3 && ++shortLines > 2) {
                            badBreak = true;
                        }
                    }
                    fits = !badBreak;
                }
                // On success the search moves up and keeps this size; on failure it moves down.
                if (fits) {
                    roundedMinTextSize = midTextSize + 1;
                    bestTextSize = midTextSize;
                } else {
                    upperTextSize = midTextSize - 1;
                }
                index++;
            }
            // If nothing fit, roundedMinTextSize was never raised, so the rounded minimum is used.
            float textSizeValue = bestTextSize != -1 ? bestTextSize : roundedMinTextSize;
            params.paint.setTextSize(textSizeValue);
            measured = MeasuredSpannable.create(spannableString, params);
        }
        return measured;
    }
}
