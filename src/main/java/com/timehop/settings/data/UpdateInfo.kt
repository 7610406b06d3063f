package com.timehop.settings.data

/** The profile fields whose update is logged. */
enum class UpdateInfo { Name, Birthday, PhoneNumber }
