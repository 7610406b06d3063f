package com.timehop.ui.component

/** Where a sheet that is dragged to close rests: open, or closed (dragged off the bottom). */
enum class DraggableStatus { Open, Close }
