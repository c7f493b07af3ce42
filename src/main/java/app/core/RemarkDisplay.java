package app.core;

/**
 * The presenter calls showRemark with each task header that the remark source emits.
 */
public interface RemarkDisplay {
 /**
  * Shows the remark related data
  * @param remark the remark header to show
  */
 void showRemark(TaskHeader remark);
}
