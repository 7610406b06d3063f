/*
 * Builds the JSON body for one ApsMetricsEvent, shaped
 * {"v":1,"aps":{"t","id","di"?,"s"?,"m":[{type:body}]}}. The aps object gets a fresh time and a
 * random id on each call. The di and s objects are added only when the wrapped event's isCustom()
 * is true.
 */
package app.metrics

import android.os.Build
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import globals.ApsGlobals

class MetricsPayloadBuilder(val event: ApsMetricsEvent) {
    fun buildPayload(): JSONObject {
        val payload = JSONObject()
        payload.put("v", 1)
        val apsPayload = JSONObject()
        apsPayload.put("t", System.currentTimeMillis())

        // A new UUID is made per call, so building twice from the same event gives two different
        // ids and times.
        val uuid = UUID.randomUUID()
        apsPayload.put("id", uuid.toString())

        val metricsEvent = event.metricsEvent

        if(metricsEvent.isCustom()) {
            val deviceInfo = ApsGlobals.deviceInfo
            val deviceJson = JSONObject()
            deviceJson.put("os", deviceInfo.operatingSystem);
            deviceJson.put("dp", deviceInfo.deviceProfile);
            // ov, dm and md come from android.os.Build when the payload is built, not from
            // DeviceInfo.
            deviceJson.put("ov", Build.VERSION.SDK_INT.toString());
            deviceJson.put("dm", Build.MANUFACTURER);
            deviceJson.put("md", Build.MODEL);

            deviceInfo.platformCategoryVersion?.let {
                deviceJson.put("pcv", it)
            }
            deviceInfo.platformCategory?.let {
                deviceJson.put("pc", it)
            }
            deviceInfo.screenSize?.let {
                deviceJson.put("ds", it)
            }
            deviceInfo.deviceType?.let {
                deviceJson.put("dt", it)
            }
            deviceInfo.connectionType?.let {
                deviceJson.put("ct", it)
            }
            apsPayload.put("di", deviceJson)


            val sdkInfo = ApsGlobals.sdkInfo
            val sdkJson = JSONObject()
            // s is added whenever di is, but it stays an empty object if the SDK version is null.
            sdkInfo.version?.let {
                sdkJson.put("cv", it)
            }
            apsPayload.put("s", sdkJson)
        }

        val metricsArray = JSONArray()

        val metricEvent = JSONObject()
        // The body is keyed by type(): a CustomEventModel gives m = [{"c":{"n":...,"t":...}}].
        metricEvent.put(metricsEvent.type(), metricsEvent.toJson())
        metricsArray.put(metricEvent)

        apsPayload.put("m", metricsArray)
        payload.put("aps", apsPayload)

        return payload
    }
}
