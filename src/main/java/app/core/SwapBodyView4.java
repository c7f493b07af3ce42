/*
 * View contract for the load screen; beyond the inherited methods it adds updateValidation, which
 * SwapBodyPresenter4's callback calls after a completed lookup.
 */
package app.core;

public interface SwapBodyView4 extends SwapBodyView2
{
    @Override
    void showMessage(String message);

    @Override
    void setDisplayCode(
            String value,
            boolean append);

    void updateValidation();

    @Override
    void setEditable2(boolean canEdit);

    @Override
    boolean isEditing();

    @Override
    void setLoading(boolean flag);
}
