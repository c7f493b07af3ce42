/*
 * Holds a UserProfile, with separate setters for the profile and for the current profile.
 */
package app.core;

public interface ProfileHolder {
    void setProfile(UserProfile user);
    void setCurrentProfile(UserProfile profile);
    UserProfile getProfile();
}
