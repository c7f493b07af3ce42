package app.core;

/**
 * The package statuses a package header shows (PackageStatusProvider2); DetailRepository
 * implements it as loadMeta, the header reads load.
 */
public interface DetailMeta {
    Observable<MetaModel> loadMeta();

    default Observable<MetaModel> load() {
        return loadMeta();
    }
}
