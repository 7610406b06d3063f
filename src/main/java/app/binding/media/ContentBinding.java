/*
 * Declares the bound views of a layout with a message, two buttons and a root container, plus a
 * model slot. The constructor hands the component and view to the superclass with a fixed 4 and
 * then stores each view in its field.
 */
package app.binding.media;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import model.ContentModel;

public abstract class ContentBinding extends androidx.databinding.t_2 {
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView messageView;
    public final ConstraintLayout rootLayout;
    /**
     * The constructor never sets this, so it stays null until assigned.
     */
    public ContentModel model;

    public ContentBinding(androidx.databinding.f_2 component, View view, ConstraintLayout rootLayout, Button positiveButton, Button negativeButton, TextView messageView) {
        super((Object) component, view, 4);
        this.rootLayout = rootLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageView = messageView;
    }
}
