/*
 * Maps a user profile onto a local database table through ORMLite @DatabaseField annotations.
 * Read-only getters expose the names, contact details, sign-up state and account flags, and
 * services are the only part that can be set.
 */
package com.timehop.data.model;

import com.j256.ormlite.field.DatabaseField;

import java.util.List;

public class User {

    /**
     * The _id primary key starts at 1 in every instance and nothing here changes it, so every User
     * object saved through ORMLite targets the same row.
     */
    @DatabaseField(columnName = "_id", id = true)
    private int internalId = 1;

    /**
     * The id that getId returns, separate from the local _id key.
     */
    @DatabaseField
    private int id;

    @DatabaseField
    private String first_name;

    @DatabaseField
    private String last_name;

    @DatabaseField
    private String full_name;

    @DatabaseField
    private String email;

    @DatabaseField
    private boolean signup_steps_completed;

    @DatabaseField
    private String facebook_user_id;

    @DatabaseField
    private String username;

    @DatabaseField
    private String avatar;

    @DatabaseField
    private String time_zone;

    @DatabaseField
    private long created_at;

    private List<Service> services;

    /**
     * Boxed Boolean, so isTwitterBad can return null when no value was ever set.
     */
    @DatabaseField
    @Deprecated
    private Boolean twitter_bad;

    @DatabaseField
    private boolean has_downloaded_desktop_app;

    @DatabaseField
    private boolean admin;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public String getFullName() {
        return full_name;
    }

    public String getEmail() {
        return email;
    }

    public boolean areSignupStepsCompleted() {
        return signup_steps_completed;
    }

    public String getFacebookUserId() {
        return facebook_user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTimeZone() {
        return time_zone;
    }

    public long getCreatedAt() {
        return created_at;
    }

    public List<Service> getServices() {
        return services;
    }

    @Deprecated
    public Boolean isTwitterBad() {
        return twitter_bad;
    }

    public boolean hasDownloadedDesktopApp() {
        return has_downloaded_desktop_app;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }
}
