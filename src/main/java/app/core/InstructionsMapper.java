package app.core;

/**
 * One stored order text as an instruction for the order detail: its code and its text.
 */
class InstructionsMapper implements Func1<PageEntity, Instruction> {
    final OrderInstructionsPresenter presenter;

    InstructionsMapper(OrderInstructionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Instruction call(PageEntity text) {
        return new Instruction().setCode(text.getType()).setText(text.getValue());
    }
}
