/*
 * Maps each timer tick to the current file store size, narrowed to int, and stores the first such
 * value as the presenter's maximum.
 */
package app.core;

class ProgressMaxProvider implements Func1<Long, Integer> {

    final TransmissionPresenterImpl presenter;

    ProgressMaxProvider(TransmissionPresenterImpl presenter){

        this.presenter = presenter;
    }

    @Override
    public Integer call(Long timeLong){

        int max = (int) CommunicationManager.INSTANCE.getFileStore().getSize();
        if (presenter.maxProgress == null){

            presenter.maxProgress = max;
        }
        return max;
    }
}
