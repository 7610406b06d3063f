/*
 * A Service is an ORMLite row describing one connectable service. Its connection state comes from
 * the handle, and its drawable is found by name, falling back to a default icon. Most setters
 * return this so calls can be chained; setServiceName returns nothing.
 */
package com.timehop.data.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.timehop.R;

import java.io.Serializable;

@SuppressWarnings("FieldCanBeLocal")
@DatabaseTable(tableName = "service")
public class Service implements Serializable {

  // The legacy database's columns (DatabaseHelper): the service name is the row id.
  @DatabaseField private String type;
  @DatabaseField private String id;
  /**
   * The service name is the primary key, so two Services with the same name map to the same row.
   */
  @DatabaseField(id = true) private String service;
  @DatabaseField private String display_name;
  @DatabaseField private String handle;
  @DatabaseField private String url;
  @DatabaseField private int position;
  /**
   * Stored under the column name should_show_badge instead of the field name.
   */
  @DatabaseField(columnName = "should_show_badge") private boolean shouldShowBadge;
  @DatabaseField private boolean enabled;

  public Service() {
    // Empty constructor.
  }

  public Service(String serviceName) {
    this.service = serviceName;
  }

  public Service(String serviceName, String displayName) {
    this.service = serviceName;
    this.display_name = displayName;
  }

  public Service(String serviceName, String displayName, String url) {
    this.service = serviceName;
    this.display_name = displayName;
    this.url = url;
  }

  /**
   * TextUtils.isEmpty treats both null and "" as empty, so a Service counts as connected only when
   * it has a non-empty handle.
   */
  public boolean isConnected() {
    return !TextUtils.isEmpty(getHandle());
  }

  @Override public String toString() {
    return "Service [serviceName=" + service + "]";
  }

  public Service setShouldShowBadgeIcon(boolean shouldShowBadge) {
    this.shouldShowBadge = shouldShowBadge;
    return this;
  }

  public boolean shouldShowBadgeIcon() {
    return this.shouldShowBadge;
  }

  public String getServiceName() {
    return service;
  }

  /**
   * Builds the drawable name from the service name. For example, "google" gives "services_google".
   * getIdentifier returns 0 when no such drawable exists, and then the phone icon is used.
   */
  public int getResourceId(Context context) {
    Resources res = context.getResources();
    String packageName = context.getPackageName();

    int resourceId = res.getIdentifier("services_" + getServiceName(), "drawable", packageName);

    if (resourceId <= 0) {
      resourceId = R.drawable.ic_timeline_service_phone_normal;
    }

    return resourceId;
  }

  public String getDisplayName() {
    return display_name;
  }

  public String getHandle() {
    return handle;
  }

  public Service setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public Service setHandle(String handle) {
    this.handle = handle;
    return this;
  }

  public String getId() {
    return id;
  }

  public Service setId(String id) {
    this.id = id;
    return this;
  }

  public void setServiceName(String serviceName) {
    this.service = serviceName;
  }

  public Service setDisplayName(String displayName) {
    this.display_name = displayName;
    return this;
  }

  public Service setUrl(String url) {
    this.url = url;
    return this;
  }

  public Service setPosition(int position) {
    this.position = position;
    return this;
  }

  public String getUrl() {
    return url;
  }

  public int getPosition() {
    return position;
  }

  /** The account's extra details; for Twitter, its archive's state (the later accounts' archive_state). */
  private Extra extra;

  /**
   * Nothing in this class assigns extra, so it is null unless something else fills it.
   */
  public Extra getExtra() {
    return extra;
  }

  public static class Extra implements Serializable {
    private String archive_state;

    /** True while the account's Twitter archive is still to be uploaded. */
    public boolean shouldUploadArchive() {
      // Comparing from the literal side means a null archive_state gives false rather than
      // throwing.
      return "archive_not_uploaded".equals(archive_state);
    }
  }
}
