package com.timehop.advertising.report

interface AdReportData {
    fun getAdIdentifier(): String
    fun getAdPlacement(): String
    fun getAdPlatform(): String
    fun getAuctionId(): String
    fun getType(): String
    fun getMarkup(): String
    fun getNetwork(): String

    companion object {
        /**
         * A shared "n/a" string that implementers of these getters can return.
         */
        const val NA = "n/a"
    }
}
