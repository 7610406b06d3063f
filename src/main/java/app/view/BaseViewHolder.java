/*
 * Empty generic base type parameterised by the kind of Android View it holds.
 */
package app.view;

import android.view.View;

public abstract class BaseViewHolder<V extends View> {
}
