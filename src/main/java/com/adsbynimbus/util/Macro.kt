/*
 * Lists named macros, each pairing a bracketed token, kept verbatim in rawValue, with a supported
 * flag. The enum has no behavior beyond these two fields. The first sixteen entries, errorCode
 * through assetURI, are marked supported, and the other forty are not.
 */
package com.adsbynimbus.util

/**
 * Entry names keep their lower camel case, so valueOf("errorCode") succeeds while
 * valueOf("[ERRORCODE]") throws IllegalArgumentException; matching by token text has to compare
 * rawValue.
 */
public enum class Macro constructor(
    public val rawValue: String,
    public val supported: Boolean,
) {
    /**
     * Every entry from here through assetURI passes true for supported.
     */
    errorCode("[ERRORCODE]", true),
    cacheBusting("[CACHEBUSTING]", true),
    timestamp("[TIMESTAMP]", true),
    appBundle("[APPBUNDLE]", true),
    omidPartner("[OMIDPARTNER]", true),
    reason("[REASON]", true),
    limitAdTracking("[LIMITADTRACKING]", true),
    vastVersions("[VASTVERSIONS]", true),
    adCount("[ADCOUNT]", true),
    adType("[ADTYPE]", true),
    placementType("[PLACEMENTTYPE]", true),
    transactionId("[TRANSACTIONID]", true),
    serverSide("[SERVERSIDE]", true),
    clickType("[CLICKTYPE]", true),
    adPlayhead("[ADPLAYHEAD]", true),
    assetURI("[ASSETURI]", true),
    /**
     * From contentCat to the last entry, ifaType, every supported flag is false, so anything that
     * filters on supported leaves out this whole run.
     */
    contentCat("[CONTENTCAT]", false),
    gppSectionId("[GPPSECTIONID]", false),
    gppString("[GPPSTRING]", false),
    playbackMethods("[PLAYBACKMETHODS]", false),
    storeId("[STOREID]", false),
    storeURL("[STOREURL]", false),
    adCategories("[ADCATEGORIES]", false),
    blockedAdCategories("[BLOCKEDADCATEGORIES]", false),
    breakMaxAdLength("[BREAKMAXADLENGTH]", false),
    breakMaxAds("[BREAKMAXADS]", false),
    breakMaxDuration("[BREAKMAXDURATION]", false),
    breakMinAdLength("[BREAKMINADLENGTH]", false),
    breakPosition("[BREAKPOSITION]", false),
    contentPlayhead("[CONTENTPLAYHEAD]", false),
    mediaPlayhead("[MEDIAPLAYHEAD]", false),
    universalAdId("[UNIVERSALADID]", false),
    clientUA("[CLIENTUA]", false),
    deviceIP("[DEVICEIP]", false),
    deviceUA("[DEVICEUA]", false),
    latLong("[LATLONG]", false),
    serverUA("[SERVERUA]", false),
    domain("[DOMAIN]", false),
    pageURL("[PAGEURL]", false),
    apiFrameworks("[APIFRAMEWORKS]", false),
    extensions("[EXTENSIONS]", false),
    mediaMIME("[MEDIAMIME]", false),
    playerCapabilities("[PLAYERCAPABILITIES]", false),
    verificationVendors("[VERIFICATIONVENDORS]", false),
    adServingId("[ADSERVINGID]", false),
    contentId("[CONTENTID]", false),
    contentURI("[CONTENTURI]", false),
    inventoryState("[INVENTORYSTATE]", false),
    playerSize("[PLAYERSIZE]", false),
    playerState("[PLAYERSTATE]", false),
    podSequence("[PODSEQUENCE]", false),
    clickPos("[CLICKPOS]", false),
    gdprConsent("[GDPRCONSENT]", false),
    regulations("[REGULATIONS]", false),
    ifa("[IFA]", false),
    ifaType("[IFATYPE]", false);
}
