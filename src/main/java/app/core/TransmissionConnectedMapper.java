/*
 * Used with takeWhile on the transmission counts: the stream continues while the remaining count
 * is above zero and completes at zero.
 */
package app.core;

/**
 * Tells whether the given count is positive.
 */
public class TransmissionConnectedMapper implements Func1<Integer, Boolean> {

    final TransmissionPresenterImpl presenter;

    TransmissionConnectedMapper(TransmissionPresenterImpl presenter){

        this.presenter = presenter;
    }

    @Override
    public Boolean call(Integer max){

        return isConnected(max);
    }

    public Boolean isConnected(Integer max){

        return max > 0;
    }
}
