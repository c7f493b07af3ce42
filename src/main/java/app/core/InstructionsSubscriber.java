package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the subscriber that collects the loaded instruction pages and passes them to the view
 * when loading is complete.
 */
class InstructionsSubscriber extends Subscriber<Instruction> {
    final OrderInstructionsPresenter presenter;
    private final List<Instruction> instructions = new ArrayList<>();

    InstructionsSubscriber(OrderInstructionsPresenter p)
    {
        this.presenter = p;
    }

    @Override
    public void onNext(Instruction i) {
        addInstruction(i);
    }

    @Override
    public void onError(Throwable error) {
        // Every error is rethrown, wrapped with code 2000. Unlike DetailsSubscriber, the view gets
        // no empty state.
        throw new ErrorCodeException(2000, error).withDetail("Failed to load instructions!");
    }

    @Override
    public void onCompleted() {
        presenter.view.showInstructions(instructions);
    }

    /**
     * Adds an instructions page to the list of instructions.
     *
     * @param i the instruction document to append
     */
    public void addInstruction(Instruction i) {
        instructions.add(i);
    }
}
