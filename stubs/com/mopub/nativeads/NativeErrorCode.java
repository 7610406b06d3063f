/*
 * Stand-in for the MoPub SDK's NativeErrorCode (the SDK is retired and no public registry serves
 * it): why a native ad did not load.
 */
package com.mopub.nativeads;

public enum NativeErrorCode {
  NETWORK_INVALID_STATE,
  NETWORK_INVALID_REQUEST,
  NETWORK_NO_FILL,
  NATIVE_ADAPTER_CONFIGURATION_ERROR,
  UNSPECIFIED
}
