/*
 * Until cancelled, sets watermark removal to the opposite of each emitted watermark-present value.
 */
package app.sharing2

import com.timehop.sharing.ShareViewModel

suspend fun observeRemoveWatermark(vm: ShareViewModel) {
    vm.watermarkRepo.watermarkPresent().flow.collect { remoteValue ->
        vm.setRemoveWatermark(!remoteValue)
    }
}
