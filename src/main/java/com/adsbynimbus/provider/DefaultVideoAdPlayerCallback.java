/*
 * Names IMA's VideoAdPlayerCallback in this package without adding any methods.
 */
package com.adsbynimbus.provider;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public interface DefaultVideoAdPlayerCallback extends VideoAdPlayer.VideoAdPlayerCallback {}
