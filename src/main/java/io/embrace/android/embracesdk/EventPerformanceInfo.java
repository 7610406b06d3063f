/*
 * A performance record for one event: everything the PerformanceInfo builder carries plus a list
 * of network calls, which Gson serialises under the key "nr". Both constructors are private, so
 * instances come from newBuilder() followed by build().
 */
package io.embrace.android.embracesdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Provides information about the resource usage of an event that transpired.
 */
final class EventPerformanceInfo extends PerformanceInfo {

    @SerializedName("nr")
    private final List<NetworkCallV2> networkCalls;

    public static EventPerformanceInfo.Builder newBuilder() {
        return new EventPerformanceInfo.Builder();
    }

    private EventPerformanceInfo(EventPerformanceInfo.Builder builder) {
        super(builder);
        // The builder's list reference is stored as given. It is null when withNetworkCalls was
        // never called.
        this.networkCalls = builder.networkCalls;
    }

    /**
     * Builder for {@link EventPerformanceInfo}.
     */
    static class Builder extends PerformanceInfo.Builder {
        private List<NetworkCallV2> networkCalls;

        private Builder() {
        }

        public EventPerformanceInfo build() {
            return new EventPerformanceInfo(this);
        }

        /**
         * Returns the builder for chaining. If called twice, the last list wins.
         */
        public EventPerformanceInfo.Builder withNetworkCalls(List<NetworkCallV2> networkCalls) {
            this.networkCalls = networkCalls;
            return this;
        }
    }
}
