package app.core;

/**
 * Presenter of the imprint screen: the page is static and the screen has no navigation entries.
 */
class ImprintPresenterImpl extends BasePresenter4<ImprintView> implements ImprintPresenter {

    ImprintPresenterImpl(ImprintView view) {
        super(ImprintPresenterImpl.class.getName(), view);
    }
}
