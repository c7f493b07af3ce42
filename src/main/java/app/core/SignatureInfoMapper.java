/*
 * Turns a fetched OrderBatch3 into the ResourceLabels used as signature watermarks by delegating
 * to the presenter's buildSignatureInfo.
 */
package app.core;

import app.core.Func1;

class SignatureInfoMapper implements Func1 {
  final SignaturePresenter3 presenter;

  SignatureInfoMapper(SignaturePresenter3 presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object call(final Object value) {
    return mapToInfo((OrderBatch3) value);
  }

  public ResourceLabels mapToInfo(final OrderBatch3 orders) {
    return this.presenter.buildSignatureInfo(orders);
  }
}
