package app.layout;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

/**
 * Measures the widgets of a constraint layout container.
 */
public final class WidgetMeasurer {

    public final androidx.constraintlayout.solver.widgets.d_2 layout;
    public final ArrayList<ConstraintWidget> measuredWidgets = new ArrayList<>();

    /**
     * A single MeasureSpec is reused by every call. Each measure overwrites it, so results must be
     * read before the next call.
     */
    public final MeasureSpec measure = new MeasureSpec();

    /**
     * Sets the layout container that is laid out after a widget has been sized.
     *
     * @param layout root container
     */
    public WidgetMeasurer(androidx.constraintlayout.solver.widgets.d_2 layout) {
        this.layout = layout;
    }

    /**
     * Performs a measurement and assigns the widget's dimensions and baseline according to constraints.
     *
     * @param measurer  "external" measurer performing the measure
     * @param widget    the widget to be measured
     * @param useCurrentDimensions a flag indicating whether to use the existing dimensions
     * @return the measured flag reported by the measurer
     */
    public boolean measure(MeasureRequester measurer, ConstraintWidget widget, boolean useCurrentDimensions) {
        measure.horizontalBehavior = widget.I[0];
        measure.verticalBehavior = widget.I[1];
        measure.width = widget.l();
        measure.height = widget.i();
        measure.measured = false;
        measure.matchParent = useCurrentDimensions;
        boolean horizontalMatchConstraints = measure.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatchConstraints = measure.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // A ratio applies on an axis only when that axis is MATCH_CONSTRAINT and M is positive.
        boolean horizontalDimensionRatio = (horizontalMatchConstraints && widget.M > 0);
        boolean verticalDimensionRatio = (verticalMatchConstraints && widget.M > 0);

        // When l[0] or l[1] is 4 on a ratio axis, the measurer is given FIXED for that axis.
        if (horizontalDimensionRatio && widget.l[0] == 4) {
            measure.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalDimensionRatio && widget.l[1] == 4) {
            measure.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        ((ConstraintLayout.c_2) measurer).a(
                widget,
                measure
        );
        widget.y(measure.left);
        widget.v(measure.top);
        widget.w = measure.hasBaseline;
        // w ends up true only when the reported baseline is positive. Q keeps the raw baseline,
        // including 0 or negatives.
        widget.w = (widget.Q = measure.baseline) > 0;
        // Reset so the shared spec does not carry this flag into the next measure.
        measure.matchParent = false;
        return measure.measured;
    }

    public void positionWidget(androidx.constraintlayout.solver.widgets.d_2 widget, int x, int y) {
        // R and S are saved, zeroed while the position is set, then restored. Negative values are
        // clamped to 0, e.g. -5 becomes 0 while 12 stays 12.
        int savedR = widget.R;
        int savedS = widget.S;
        widget.R = 0;
        widget.S = 0;
        widget.y(x);
        widget.v(y);

        if (savedR < 0) {
            widget.R = 0;
        } else {
            widget.R = savedR;
        }
        if (savedS < 0) {
            widget.S = 0;
        } else {
            widget.S = savedS;
        }
        // The root container is always laid out after a widget is repositioned.
        layout.B();
    }

    public static final class MeasureSpec {

        public ConstraintWidget.DimensionBehaviour horizontalBehavior;

        public ConstraintWidget.DimensionBehaviour verticalBehavior;

        public int width;

        public int height;

        public int left;

        public int top;

        public boolean measured;

        public boolean matchParent;

        public boolean hasBaseline;

        public int baseline;

    }

    public interface MeasureRequester {

    }
}
