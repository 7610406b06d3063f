/*
 * Until cancelled, sets membershipEnabled from each emitted membership option, or to null when the
 * option is null.
 */
package app.sharing2

import app.membership.isTrialOrAbove
import com.timehop.sharing.ShareViewModel

suspend fun observeMembershipStatus(vm: ShareViewModel) {
    vm.membershipRepo.getMembershipOptionFlow().collect { membership ->
        vm.membershipEnabled.value = membership?.isTrialOrAbove()
    }
}
