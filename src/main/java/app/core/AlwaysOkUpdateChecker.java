/*
 * Answers every update check at once with a single UpdateResult carrying no file or path, not
 * mandatory, with status 0; the arguments are ignored.
 */
package app.core;

public class AlwaysOkUpdateChecker implements ApiClient.UpdateClient {

    @Override
    public Observable<UpdateResult> checkForUpdate(
            String node, String distro, String version, String destination,
            String locale) {
        return ScalarSynchronousObservable
                .create(new UpdateResult(null, null, false, 0));
    }
}
