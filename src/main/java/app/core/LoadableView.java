/*
 * View contract, also a ScanView, that sets, clears and refreshes data of type D and has busy and
 * editable states.
 */
package app.core;

public interface LoadableView<D> extends ActivityView, ScanView {

    void refresh3();

    void setData(D data);

    void clear();

    void setBusy2(boolean loading);

    void setEditable(boolean editable);
}
