// A stand-in for the Embrace SDK, which no public registry serves: only the members the app calls.
// It sends and records nothing, except the session properties, which callers read back;
// breadcrumbs go to the device log.
package io.embrace.android.embracesdk;

import android.content.Context;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public final class Embrace {
  private static final Embrace INSTANCE = new Embrace();
  private final Map<String, String> sessionProperties = new HashMap<>();

  public static Embrace getInstance() { return INSTANCE; }

  public void start(Context context) {}
  public void endAppStartup() {}
  public void startMoment(String name, String identifier, Map<String, Object> properties) {}
  public void endMoment(String name, String identifier, Map<String, Object> properties) {}
  public void logException(Throwable error) {}
  public void logException(Throwable error, Severity severity, Map<String, Object> properties) {}
  public void logException(Throwable error, Severity severity, Map<String, Object> properties, String message) {}
  public void logMessage(String message, Severity severity, Map<String, Object> properties) {}
  public void logInfo(String message) {}
  public void addBreadcrumb(String message) { Log.i("Embrace", message); }
  public void addUserPersona(String persona) {}
  public void clearUserPersona(String persona) {}
  public void clearAllUserPersonas() {}
  public void setUserIdentifier(String userId) {}
  public void clearUserIdentifier() {}
  public void clearUserEmail() {}
  public void clearUsername() {}
  public void setUserAsPayer() {}

  public boolean addSessionProperty(String key, String value, boolean permanent) {
    sessionProperties.put(key, value);
    return true;
  }

  public Map<String, String> getSessionProperties() { return sessionProperties; }
}
