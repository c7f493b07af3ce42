package app.core;

/**
 * What the sync client's sync call carries (ApiClient.SyncClient). No job of the app builds one or
 * calls sync, so it holds nothing.
 */
public class SyncRequest {
}
