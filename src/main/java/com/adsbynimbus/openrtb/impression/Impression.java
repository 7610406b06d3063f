/*
 * Marks impressions as creatives; the nested Builder adds nothing to NimbusRTB$Builder.
 */
package com.adsbynimbus.openrtb.impression;

import com.adsbynimbus.openrtb.internal.NimbusRTB$Builder;

public interface Impression extends Creative {

    interface Builder extends NimbusRTB$Builder {

    }
}
