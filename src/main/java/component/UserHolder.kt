package component

import com.timehop.data.User

/**
 * The last user the repository read from its cache.
 */
class UserHolder {
    var user: User = User()
}
