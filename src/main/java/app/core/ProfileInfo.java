/*
 * Plain profile holder filled by SettingsStore.readSettings. Each setter returns this so a profile
 * can be built in one chain, and fields left unset stay null or false.
 */
package app.core;

public class ProfileInfo {

    /**
     * Copied by SettingsStore from the settings' active flag.
     */
    private boolean active;

    private String email;

    private String firstName;

    private String lastName;

    private String postalCode;

    private String city;

    public String getEmail() {
        return email;
    }

    public ProfileInfo setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public ProfileInfo setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getCity() {
        return city;
    }

    public ProfileInfo setPostalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public ProfileInfo setCity(String city) {
        this.city = city;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public ProfileInfo setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public ProfileInfo setActive(boolean active) {
        this.active = active;
        return this;
    }
}
