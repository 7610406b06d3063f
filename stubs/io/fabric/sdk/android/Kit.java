// A stand-in for Fabric's kit type (Fabric and Crashlytics are discontinued and served by no
// registry): what Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
  protected abstract void onStart();
}
