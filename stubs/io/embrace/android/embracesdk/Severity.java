// A stand-in for the Embrace SDK, which no public registry serves: only the members the app calls.
package io.embrace.android.embracesdk;

public enum Severity { INFO, WARNING, ERROR }
