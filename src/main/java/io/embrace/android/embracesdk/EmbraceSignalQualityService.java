/*
 * Tracks cellular signal strength and uses it to supply a network quality when bandwidth
 * measurement gives none. It subscribes to signal updates from TelephonyManager on foreground, or
 * when config enables them, and unsubscribes on background, close or config disable. Samples are
 * stored at most once every 10 s, and the latest 0–4 level is mapped to a ConnectionQuality. As a
 * listener of the connection class service, it passes measured qualities on to its own listeners
 * unchanged and replaces UNKNOWN with the signal-based estimate. lastQuality and estimatedQuality
 * record which source reported last, so signal changes re-notify listeners only while the estimate
 * is in use.
 */
package io.embrace.android.embracesdk;

import android.app.Activity;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import io.embrace.android.embracesdk.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArraySet;

import java9.util.stream.p1;

/**
 * A service which listens to and stores changes in the device's signal strength.
 */
final class EmbraceSignalQualityService extends PhoneStateListener implements SignalQualityService, ConnectionQualityListener, MemoryCleanerListener {

    /**
     * Minimum time between two stored signal strength samples.
     */
    private static final long MIN_TIME_BETWEEN_SAMPLES = 10 * 1000L;
    /**
     * A copy-on-write set allows listeners to change while notifications are running.
     */
    private final Set<ConnectionQualityListener> listeners = new CopyOnWriteArraySet<>();
    private final TelephonyManager telephonyManager;
    private final ConfigService configService;
    private final SignalStrengthUtils signalStrengthUtils;

    /**
     * The latest signal level. 0 being the lowest to 4 being the highest.
     */
    private volatile int signalLevel = 0;

    /**
     * The last reported ConnectionQuality value when listeners were notified.
     */
    private volatile ConnectionQuality lastQuality = ConnectionQuality.UNKNOWN;

    /**
     * Whether the last ConnectionQuality reported was estimated with {@link #getEstimatedConnectionQuality()}.
     */
    private volatile boolean estimatedQuality = true;

    /**
     * The last measured bandwidth
     */
    private volatile int lastBandwidth = 0;

    /**
     * Flag which indicates whether we are currently listening for signal updates
     */
    private volatile boolean signalStrengthListening = false;

    /**
     * Samples of signal strength
     */
    private final NavigableMap<Long, SignalStrength> signalStrength = new ConcurrentSkipListMap<>();

    EmbraceSignalQualityService(
            Context context,
            ConfigService configService,
            ActivityService activityService,
            ConnectionClassService connectionClassService,
            MemoryCleanerService memoryCleanerService) {
        // getSystemService can return null, which is why register and deregister check
        // telephonyManager first.
        telephonyManager = (TelephonyManager) Preconditions.checkNotNull(context, "context must not be null").getSystemService(Context.TELEPHONY_SERVICE);
        this.configService = Preconditions.checkNotNull(configService, "configService must not be null");
        Preconditions.checkNotNull(connectionClassService, "connectionClassService must not be null");
        signalStrengthUtils = new SignalStrengthUtils(context);

        configService.addListener(this);

        activityService.addListener(this);

        // EmbraceConnectionClassService's addListener calls onConnectionQualityChange straight
        // away. Field initialisers have already set listeners, lastQuality and lastBandwidth
        // before this point.
        connectionClassService.addListener(this);

        Preconditions.checkNotNull(memoryCleanerService).addListener(this);
    }

    private void deregisterPhoneStateListener() {
        // The listening flag makes repeated calls harmless. If listen throws, the flag stays true.
        if (telephonyManager != null && signalStrengthListening) {
            try {
                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                signalStrengthListening = false;
            } catch (Exception ex) {
                EmbraceLogger.logDebug("Failed to deregister signal strength listener", ex);
            }
        }
    }

    static void notifyListener(ConnectionQuality previousKnownQuality, ConnectionQuality currentQuality,
                               int bandwidth, ConnectionQualityListener listener) {
        try {
            listener.onConnectionQualityChange(previousKnownQuality, currentQuality, bandwidth);
        } catch (Exception ex) {
            EmbraceLogger.logDebug("Failed to notify ConnectionQualityListener", ex);
        }
    }

    private void notifyListeners(final ConnectionQuality previousKnownQuality,
                                 final ConnectionQuality quality,
                                 final int bandwidth) {
        p1.a(listeners).f((listener) -> notifyListener(previousKnownQuality, quality,
                bandwidth, listener));
    }

    private void registerPhoneStateListener() {
        // Requires the config flag and requires not already listening, so repeated foreground
        // events never register twice.
        if (telephonyManager != null && configService.getConfig().getSignalStrengthEnabled() && !signalStrengthListening) {
            try {
                telephonyManager.listen(this, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                signalStrengthListening = true;
            } catch (Exception ex) {
                EmbraceLogger.logDebug("Failed to register signal strength listener", ex);
            }
        }
    }

    @Override
    public void addListener(ConnectionQualityListener listener) {
        listeners.add(listener);
        try {
            // notify the listener immediately with the latest quality
            listener.onConnectionQualityChange(lastQuality, lastQuality, lastBandwidth);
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
        // Only the stored samples are cleared; listeners are kept.
        signalStrength.clear();
    }

    @Override
    public void close() {
        EmbraceLogger.logDebug("Stopping EmbraceSignalQualityService");
        deregisterPhoneStateListener();
    }

    @Override
    public ConnectionQuality getEstimatedConnectionQuality() {
        // Any level outside 0 to 4 maps to UNKNOWN, the same as level 0.
        switch (signalLevel) {
            case 0:
                return ConnectionQuality.UNKNOWN;
            case 1:
                return ConnectionQuality.POOR;
            case 2:
                return ConnectionQuality.MODERATE;
            case 3:
                return ConnectionQuality.GOOD;
            case 4:
                return ConnectionQuality.EXCELLENT;
            default:
                return ConnectionQuality.UNKNOWN;
        }
    }

    @Override
    public List<SignalStrength> getSignalMeasurements(long startTime, long endTime) {
        // The range includes startTime and excludes endTime, and the values are copied into a new
        // list.
        return new ArrayList<>(signalStrength.subMap(startTime, endTime).values());
    }

    @Override
    public void onBackground() {
        EmbraceLogger.logDebug("Pausing signal strength collection as app going to background");
        deregisterPhoneStateListener();
    }

    @Override
    public void onConfigChange(Config oldConfig, Config newConfig) {
        // Acts only when the enabled flag actually changes between the old and new config.
        if (!oldConfig.getSignalStrengthEnabled().equals(newConfig.getSignalStrengthEnabled())) {
            if (newConfig.getSignalStrengthEnabled()) {
                registerPhoneStateListener();
                EmbraceLogger.logDebug("Starting signal strength listener as config was changed");
            } else {
                deregisterPhoneStateListener();
                EmbraceLogger.logDebug("Stopping signal strength listener as config was changed");
            }
        }
    }

    @Override
    public void onConnectionQualityChange(ConnectionQuality previousQuality, ConnectionQuality newQuality,
                                          int bandwidth) {
        // Example: a measured UNKNOWN while the signal level is 3 sends GOOD to listeners and
        // marks the quality as estimated. At level 0 nothing is sent and lastQuality stays the
        // same, but lastBandwidth is still updated.
        if (newQuality.equals(ConnectionQuality.UNKNOWN)) {
            ConnectionQuality quality = getEstimatedConnectionQuality();
            if (quality != ConnectionQuality.UNKNOWN) {
                notifyListeners(previousQuality, quality, bandwidth);
                lastQuality = quality;
                estimatedQuality = true;
            }
        } else {
            // A measured quality takes priority. Clearing the flag stops signal updates from
            // overriding it until the connection class service reports UNKNOWN again.
            estimatedQuality = false;
            notifyListeners(previousQuality, newQuality, bandwidth);
            lastQuality = newQuality;
        }
        lastBandwidth = bandwidth;
    }

    @Override
    public void onForeground(boolean coldStart, long startupDuration) {
        EmbraceLogger.logDebug("Resuming signal strength collection as app in foreground");
        registerPhoneStateListener();
    }

    @Override
    public void onSignalStrengthsChanged(android.telephony.SignalStrength signalStrength) {
        long now = System.currentTimeMillis();
        // Example: after a sample stored at 100,000 ms, an update at 105,000 is not stored and one
        // at 110,000 is. The level is still refreshed on every callback.
        if (this.signalStrength.isEmpty() || now - this.signalStrength.lastKey() >= MIN_TIME_BETWEEN_SAMPLES) {
            SignalStrength ss = SignalStrength.of(signalStrength);
            this.signalStrength.put(now, ss);
        }

        signalLevel = signalStrengthUtils.getLevel(signalStrength);
        // Level 0 is never sent as an estimate, so losing signal does not drop listeners back to
        // UNKNOWN.
        if (estimatedQuality && signalLevel != 0) {
            ConnectionQuality estimatedQuality = getEstimatedConnectionQuality();
            if (!estimatedQuality.equals(lastQuality)) {
                // Bandwidth is sent as 0 because a signal-based estimate has no measured rate.
                notifyListeners(lastQuality, estimatedQuality, 0);
                lastQuality = estimatedQuality;
            }
        }
    }

}
