/*
 * Estimates network quality from download sizes and durations passed to logBandwidth. Each sample
 * becomes a kilobits-per-second figure that is folded into a running mean. The mean is mapped to a
 * ConnectionQuality band after 2 samples while the quality is still UNKNOWN, and after every fifth
 * sample, which also resets the mean. Each change of band is stored in a map keyed by time and
 * sent to listeners, and getQualityIntervals turns that map into start and end intervals for a
 * time range. One lock guards the running mean and the map.
 */
package io.embrace.android.embracesdk;

import io.embrace.android.embracesdk.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;

import java9.util.stream.p1;

/**
 * A class that is able to determine the current network quality based on past download experiences.
 */
final class EmbraceConnectionClassService implements ConnectionClassService, MemoryCleanerListener {

    /**
     * Downloads smaller than this are ignored because they give unreliable rates.
     */
    private static final long MINIMUM_CONTENT_LENGTH = 5000L; // measured in Bytes
    private static final int MINIMUM_BANDWIDTH = 10; // measured in kilobits per second
    private static final int MINIMUM_SAMPLES_THRESHOLD = 2;
    private static final int MINIMUM_SAMPLES_CONNECTION_CHANGE = 5;
    /**
     * The bands are: below 150 kbps POOR, 150 to 549 MODERATE, 550 to 1999 GOOD, and 2000 or more
     * EXCELLENT.
     */
    private static final int POOR_BANDWIDTH = 150;
    private static final int MODERATE_BANDWIDTH = 550;
    private static final int GOOD_BANDWIDTH = 2000;

    /**
     * The current overall connection Quality
     */
    private volatile ConnectionQuality connectionQuality = ConnectionQuality.UNKNOWN;

    /**
     * Running average of the bandwidth samples taken since the last reset
     */
    private volatile int currentBandwidthSampling = 0;

    /**
     * Number of samples taken to get the current bandwidth; reset when the MINIMUM_SAMPLES_CONNECTION_CHANGE threshold triggers
     */
    private volatile int numberOfSamples = 0;

    /**
     * Both logBandwidth and getQualityIntervals synchronize on this lock, so a query never sees
     * the map halfway through an update.
     */
    private final Object lock = new Object();

    /**
     * A copy-on-write set allows listeners to be added or removed while notifications are running.
     */
    private final Set<ConnectionQualityListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Each key is the wall-clock millisecond when the quality changed, and its value holds the new
     * quality and the mean that caused it. An entry lasts until the next key.
     */
    private final NavigableMap<Long, ConnectionStat> qualityIntervals = new TreeMap<>();

    EmbraceConnectionClassService(MemoryCleanerService memoryCleanerService) {
        // Registers this service with the memory cleaner so that cleanCollections can be invoked.
        Preconditions.checkNotNull(memoryCleanerService).addListener(this);
    }

    private class ConnectionStat {
        private final ConnectionQuality connectionQuality;
        private final int bandwidth;

        private ConnectionStat(ConnectionQuality connectionQuality, int bandwidth) {
            this.connectionQuality = connectionQuality;
            this.bandwidth = bandwidth;
        }
    }

    /**
     * Catches any exception a listener throws, so it is logged instead of escaping into the
     * caller.
     */
    static void notifyListener(ConnectionQuality previousKnownQuality, ConnectionQuality currentQuality,
                               int bandwidth, ConnectionQualityListener listener) {
        try {
            listener.onConnectionQualityChange(previousKnownQuality, currentQuality, bandwidth);
        } catch (Exception ex) {
            EmbraceLogger.logDebug("Failed to notify ConnectionQualityListener", ex);
        }
    }

    private void notifyListeners(final ConnectionQuality previousKnownQuality,
                                 final ConnectionQuality currentQuality, final int bandwidth) {
        p1.a(listeners).f((listener) -> notifyListener(previousKnownQuality, currentQuality, bandwidth,
                listener));
    }

    @Override
    public void addListener(ConnectionQualityListener listener) {
        listeners.add(listener);
        // notify the new listener immediately
        try {
            // A new listener receives the current quality as both the previous and the new value.
            // The bandwidth it receives is the current running mean, which is 0 right after a
            // reset.
            listener.onConnectionQualityChange(connectionQuality, connectionQuality,
                    currentBandwidthSampling);
        } catch (Exception ex) {
            EmbraceLogger.logDebug("Failed to notify ConnectionQualityListener", ex);
        }
    }

    @Override
    public void removeListener(ConnectionQualityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void cleanCollections() {
        // Only the listeners are dropped; the quality history in qualityIntervals is kept.
        listeners.clear();
    }

    @Override
    public List<ConnectionQualityInterval> getQualityIntervals(long startTime, long endTime) {
        synchronized (lock) {
            List<ConnectionQualityInterval> intervalList = new ArrayList<>();

            // We need this so we don't miss the first partial period
            Map.Entry<Long, ConnectionStat> floorEntry = qualityIntervals.floorEntry(startTime);
            // Example: with changes at 100 (GOOD) and 500 (POOR), a query for 300 to 900 first
            // adds 100–500 GOOD. The loop then adds 500–900 POOR. The first interval starts before
            // startTime and is not clipped.
            if (floorEntry != null) {
                Long floorKey = qualityIntervals.ceilingKey(startTime);
                ConnectionStat floorConnectionStat = floorEntry.getValue();
                ConnectionQualityInterval firstInterval = new ConnectionQualityInterval(
                        floorEntry.getKey(),
                        floorKey != null ? floorKey : endTime,
                        floorConnectionStat.connectionQuality,
                        floorConnectionStat.bandwidth);
                intervalList.add(firstInterval);
            }

            // subMap includes startTime and excludes endTime.
            Set<Map.Entry<Long, ConnectionStat>> intervalSet = qualityIntervals.subMap(startTime, endTime).entrySet();
            for (Map.Entry<Long, ConnectionStat> entry : intervalSet) {
                Long intervalStart = entry.getKey();
                // higherKey searches the whole map, so an interval ends at the next change even
                // when that change comes after endTime. endTime is used only when no later change
                // exists.
                Long intervalEnd = qualityIntervals.higherKey(intervalStart);

                ConnectionStat connectionStat = entry.getValue();
                ConnectionQualityInterval interval = new ConnectionQualityInterval(
                        intervalStart,
                        intervalEnd != null ? intervalEnd : endTime,
                        connectionStat.connectionQuality,
                        connectionStat.bandwidth);
                intervalList.add(interval);
            }
            return intervalList;
        }
    }

    @Override
    public void logBandwidth(long contentLength, long time) {
        // A non-positive time is rejected here, which also prevents dividing by zero.
        if (contentLength < MINIMUM_CONTENT_LENGTH || time <= 0) {
            return;
        }

        // Calculate the Bandwidth
        double bandwidth = ((1.0 * contentLength) / time) * 8; // bytes per ms * 8 = kilobits per second

        // Don't take the sample into account if it is lower than the minimum bandwidth sampling
        if (bandwidth < MINIMUM_BANDWIDTH) {
            // Example: 50,000 bytes in 200 ms gives 2,000 kbps and is kept. 5,000 bytes in 5,000
            // ms gives 8 kbps and is dropped.
            return;
        }

        synchronized (lock) {
            // Average with previous samples
            currentBandwidthSampling = (int) ((currentBandwidthSampling * numberOfSamples + bandwidth) / (numberOfSamples + 1));
            numberOfSamples++;

            // Recalculate the quality once enough samples are taken, or earlier while it is still unknown
            boolean minimumSamplesReached = (numberOfSamples == MINIMUM_SAMPLES_CONNECTION_CHANGE);
            // The early check at 2 samples happens only while no band is known, so a first
            // estimate appears quickly.
            boolean calculateImmediately = (connectionQuality == ConnectionQuality.UNKNOWN) && numberOfSamples == MINIMUM_SAMPLES_THRESHOLD;
            if (minimumSamplesReached || calculateImmediately) {

                ConnectionQuality previousKnownQuality = connectionQuality;
                // The mean is captured before any reset, so the stored and notified bandwidth is
                // the value that decided the band.
                int bw = currentBandwidthSampling;

                if (currentBandwidthSampling <= 0) {
                    connectionQuality = ConnectionQuality.UNKNOWN;
                } else if (currentBandwidthSampling < POOR_BANDWIDTH) {
                    connectionQuality = ConnectionQuality.POOR;
                } else if (currentBandwidthSampling < MODERATE_BANDWIDTH) {
                    connectionQuality = ConnectionQuality.MODERATE;
                } else if (currentBandwidthSampling < GOOD_BANDWIDTH) {
                    connectionQuality = ConnectionQuality.GOOD;
                } else {
                    connectionQuality = ConnectionQuality.EXCELLENT;
                }

                // Only the 5-sample round resets. After an early estimate at 2 samples, collection
                // continues, and the next round averages all 5 samples.
                if (minimumSamplesReached) {
                    //Reset bandwidth and numberOfSamples so that it takes account for the new connection class.
                    currentBandwidthSampling = 0;
                    numberOfSamples = 0;
                }

                // A round that ends in the same band records nothing and notifies no one.
                if (connectionQuality != previousKnownQuality) {
                    // Two changes logged in the same millisecond share a key, and the later one
                    // replaces the earlier.
                    qualityIntervals.put(System.currentTimeMillis(), new ConnectionStat(connectionQuality,
                            bw));
                    EmbraceLogger.logDebug("Connection quality change to " + connectionQuality);
                    notifyListeners(previousKnownQuality, connectionQuality, bw);
                }
            }
        }
    }
}
