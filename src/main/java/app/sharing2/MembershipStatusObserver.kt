package app.sharing2

import app.injection.MembershipStatus
import com.timehop.sharing.ShareViewModel

suspend fun observeMembershipStatus(vm: ShareViewModel) {
    // A null membership sets membershipEnabled to null, not false.
    vm.membershipRepo.membershipOptions().collect { membership ->
        vm.membershipEnabled.value = membership?.let { MembershipStatus.isTrialOrAbove(it) }
    }
}
