/*
 * Remark screen view that also receives the loaded damage summary.
 */
package app.core;

public interface RemarkView extends ScanView2, DamageInfoListener {

    String getRemark();

    void showRemark(String remark);

    void showRemarkValidation(String remark, int minLength, int maxLength);
}
