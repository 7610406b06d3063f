package com.timehop.sharing

import androidx.databinding.Observable
import sharemodel.ActionModel

/** Leaves then-and-now mode of the share screen once the shared card changes. */
class ThenNowPropertyCallback(
    private val actionModel: ActionModel,
    private val shareViewModel: ShareViewModel,
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        shareViewModel.selectedViewMode.value = R.id.full
        actionModel.stateModel.removeOnPropertyChangedCallback(this)
    }
}
