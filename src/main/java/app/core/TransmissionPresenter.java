/*
 * In the implementation, both cancel and close end in the model's dismiss.
 */
package app.core;

public interface TransmissionPresenter extends ScanPresenter2 {

    void cancel();

    void close();

    void setModel(TransmissionModel model);
}
