/*
 * Groups the API service and the FluxModeProvider that emitShareFrames reads.
 */
package app.sharing2

import app.features.FluxModeProvider
import com.timehop.api.TimehopService

class ShareRepoDeps(val service: TimehopService,
                    val fluxModeProvider: FluxModeProvider)
