/*
 * Stores the session profile under session id 2 instead of the default 1, and before each save
 * overwrites part of the profile with fixed training values, so the training profile stays apart
 * from the regular one.
 */
package app.core;

public class DefaultSessionInfoStore extends SessionInfoStore {


  public DefaultSessionInfoStore() {
    super(2);
  }

  @Override
  public void setCurrentProfile(UserProfile profile) {
    // The passed profile is changed in place. The three URL fields get the same local test
    // endpoint, and the subscribed and verified flags are forced on.
    profile.setAvatarUrl("TRAINING")
        .setCountry("TRAINING")
        .setCity("TRAINING")
        .setWebSite("TRAINING")
        // login to the test environment
        .setPhone("http://127.0.0.1:8081")
        .setEmail("http://127.0.0.1:8081")
        .setAddress("http://127.0.0.1:8081")
        // set the training coordinates
        .setLatitude(48.28723)
        .setLongitude(11.56446)
        .setSubscribed(true)
        .setVerified(true)
    ;
    super.setCurrentProfile(profile);
  }

}
