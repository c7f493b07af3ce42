/*
 * Profile of a user with first and last name, email, phone, title and a verified flag, set through
 * chainable setters. The last name can be set but has no getter here, and the strings start null.
 */
package app.core;

public class UserProfile2 {

    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String title;
    /**
     * Primitive, so it reads false until setVerified(true) is called.
     */
    private boolean verified;

    public String getEmail() {
        return email;
    }

    public UserProfile2 setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public UserProfile2 setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UserProfile2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public UserProfile2 setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public UserProfile2 setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public boolean isVerified() {
        return verified;
    }

    public UserProfile2 setVerified(boolean verified) {
        this.verified = verified;
        return this;
    }
}
