/*
 * Contract for setting up a third-party ad SDK for a given user.
 */
package com.timehop.advertising

import android.content.Context
import com.timehop.data.User

interface ThirdPartyAdProvider {
  fun initialize(context: Context, user: User)
}
