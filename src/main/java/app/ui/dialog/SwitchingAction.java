package app.ui.dialog;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action chosen by {@code kind}: 0 converts 100 with the given density,
 * anything else runs the callback held in the given state, if any.
 */
public final class SwitchingAction implements Function0<Object> {
    public final int kind;
    public final Object source;

    public SwitchingAction(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override public Object invoke() {
        switch (kind) {
            case 0:
                // source must be a Density when kind is 0, or the cast throws ClassCastException.
                // 100dp in pixels: the density is the number of pixels in one dp.
                return ((Density) source).getDensity() * 100f;
            default:
                // In this branch, source must be a MutableState. A null value skips the invoke,
                // and Unit is returned either way.
                Function0<?> value = (Function0<?>) ((MutableState<?>) source).getValue();
                if (value != null) value.invoke();
                return Unit.INSTANCE;
        }
    }
}
