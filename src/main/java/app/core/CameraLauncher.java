/*
 * Checks the camera permission, then starts the system image capture activity, which writes to
 * ImageProvider.contentUri. createRequest chains a permission request with PermissionResultMapper.
 * The mapper calls launchCamera when the result set is empty and yields -1, 1 or 0.
 * CameraPermissionRequester runs that Single and caches it under a key, so retry can resubscribe
 * to the same pending request. RetryAction evicts the cache entry once the request terminates.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.core.Single;
import app.core.SingleSubscriber;
import app.core.Subscription2;
import app.core.SingleDoAfterTerminate;
import app.core.SingleOnSubscribeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraLauncher {

    private static Logger log = LoggerFactory.getLogger(CameraLauncher.class);

    private int requestCode;

    private CameraHost host;

    /**
     * requestCode goes back out through host.startActivityForResult, so the host can match the
     * result.
     */
    public CameraLauncher(CameraHost host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }

    public static class CameraPermissionRequester {

        final CameraHost host;

        private Subscription2 subscription;

        public CameraPermissionRequester(CameraHost host) {
            if (host == null) {
                throw new IllegalArgumentException("Invalid arguments passed.");
            }

            this.host = host;
        }

        public void start(int code) {
            CameraLauncher launcher = new CameraLauncher(host, code);
            CachedRequest cachedRequest = new CachedRequest<>("REQUEST_PERMISSIONS");
            Single observable = cachedRequest.store(launcher.createRequest());
            RetryAction handler = new RetryAction(this, cachedRequest);
            // The subscription is kept so stop can close it; the cache entry lives until the
            // Single terminates.
            subscription = Single.create(new SingleDoAfterTerminate(observable, handler)).subscribe(createObserver());
        }

        public void retry() {
            CachedRequest cachedRequest = new CachedRequest<>("REQUEST_PERMISSIONS");
            // Null once RetryAction has evicted the entry; then nothing is resubscribed.
            Single observable = cachedRequest.restore();
            if (observable != null) {
                subscription = observable.subscribe(createObserver());
            }
        }

        public void stop() {
            ResourceCloser.closeAll(subscription);
        }

        private SingleSubscriber<? super Integer> createObserver() {
            return new PresenterObserver(this);
        }
    }

    public Single<Integer> createRequest() {

        // add permissions to request
        Single<PermissionResultSet> request = new PermissionRequestImpl()
                .setPermissionProvider(new CameraPermissionProvider(this)).setShowRationale(true).toObservable();

        PermissionResultMapper result = new PermissionResultMapper(this);

        SingleOnSubscribeMap event = new SingleOnSubscribeMap(request, result);

        return Single.create(event);
    }

    /**
     * Returns false, and starts nothing, when no installed activity resolves ACTION_IMAGE_CAPTURE.
     */
    final boolean launchCamera() {
        Context context = host.getHostContext();

        // start Camera
        Uri uri = ImageProvider.contentUri;
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ComponentName componentName = i.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            // Up to API 19 the resolved camera package gets write access to the output URI through
            // an explicit grant.
            if (Build.VERSION.SDK_INT <= 19) {
                context.grantUriPermission(componentName.getPackageName(), uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            log.info("Taking a picture by starting the installed camera app.");
            host.startActivityForResult(i, requestCode);
            return true;
        } else {
            log.warn("No camera app found to take a picture!");
            return false;
        }
    }
}
