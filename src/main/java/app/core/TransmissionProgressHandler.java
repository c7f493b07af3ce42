/*
 * Converts a remaining count into progress done, raising the maximum if the count exceeds it. For
 * example, a maximum of 100 and 40 remaining shows 60 of 100.
 */
package app.core;

class TransmissionProgressHandler implements Action1<Integer> {

    final TransmissionPresenterImpl presenter;

    TransmissionProgressHandler(TransmissionPresenterImpl presenter){

        this.presenter = presenter;
    }

    @Override
    public void call(Integer progress){

        onProgress(progress);
    }

    public void onProgress(Integer progress){

        if (progress > presenter.maxProgress){
            presenter.maxProgress = progress;
        }
        presenter.view.showProgress(presenter.maxProgress - progress, presenter.maxProgress);
    }
}
