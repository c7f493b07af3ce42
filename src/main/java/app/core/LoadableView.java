package app.core;

/**
 * D is the type passed to setData.
 */
public interface LoadableView<D> extends ActivityView, ScanView {

    void refresh();

    void setData(D data);

    void clear();

    void setLoading(boolean loading);

    void setEditable(boolean editable);
}
