package app.layout;

import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

/**
 * A dependency node bound to a {@link WidgetRun}.
 */
public final class WidgetRunHelper extends androidx.constraintlayout.solver.widgets.analyzer.a_2 {
    /**
     * Only forwards the WidgetRun to the superclass and adds no behavior.
     */
    public WidgetRunHelper(WidgetRun widgetRun) {
        super(widgetRun);
    }

}
