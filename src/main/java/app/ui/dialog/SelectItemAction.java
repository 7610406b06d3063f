/*
 * On invoke, records a Country as selected, passes it to the onSelect callback, and then sets the
 * visibility state to false.
 */
package app.ui.dialog;

import androidx.compose.runtime.MutableState;
import app.component.data.Country;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stores the selected item, emits a callback, and hides the dialog. */
public final class SelectItemAction implements Function0<Unit> {
    public final Country item;
    public final Function1<Country, Unit> onSelect;
    public final MutableState<Country> selectedState;
    public final MutableState<Boolean> visibleState;

    public SelectItemAction(Country item, Function1<Country, Unit> onSelect, MutableState<Country> selectedState, MutableState<Boolean> visibleState) {
        this.item = item;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
        this.visibleState = visibleState;
    }

    @Override public Unit invoke() {
        // Written before the callback, so onSelect sees the new selection if it reads
        // selectedState.
        selectedState.setValue(item);
        onSelect.invoke(item);
        // Runs last; if onSelect throws, the visibility state keeps its old value.
        visibleState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
