package app.core;

/**
 * Base presenter of a FragmentHost screen, holding the host and the settings store.
 */
public abstract class BaseFragment extends BasePresenter<FragmentHost> implements FragmentHostPresenter {

    protected final FragmentHost host;
    protected final SettingsStore settingsRepository;

    protected BaseFragment(final FragmentHost host, final SettingsStore settingsRepository) {
        super(host);
        this.host = host;
        this.settingsRepository = settingsRepository;
    }
}
