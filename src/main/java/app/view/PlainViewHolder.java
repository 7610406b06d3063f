/*
 * Concrete holder that fixes the view type to plain View and adds nothing.
 */
package app.view;

import android.view.View;

public final class PlainViewHolder extends BaseViewHolder<View> {
}
