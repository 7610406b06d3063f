package com.timehop

import app.profile.MainActivity

/** The settings screen as the day screen's banner and the older screens start it, by this name. */
class SettingsActivity : MainActivity()
