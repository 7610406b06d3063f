/*
 * Describes one ad's report fields as strings; NA is the shared "n/a" value for fields with no
 * value.
 */
package com.timehop.advertising.report

interface AdReportData {
    val adIdentifier: String
    val adPlacement: String
    val adPlatform: String
    val auctionId: String
    val type: String
    val markup: String
    val network: String

    companion object {
        const val NA = "n/a"
    }
}
