/*
 * Subscriber that gathers every emitted InstructionList and, on completion, gives the owner's view
 * the whole list in arrival order. An error is rethrown as an ErrorCodeException with code 2000.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Subscriber;

class InstructionCollector extends Subscriber {
    final InstructionListPresenter owner;

    private final List<InstructionList> instructions = new ArrayList<>();

    InstructionCollector(InstructionListPresenter noteListPresenter) {

        this.owner = noteListPresenter;
    }

    @Override
    public void onNext(Object item) {
        // The cast expects only InstructionList values from the chain, and any other type throws.
        this.add((InstructionList) item);
    }

    @Override
    public void onError(Throwable throwable) {
        throw new ErrorCodeException(2000, throwable)
                .withDetail("Failed to load instructions");
    }

    @Override
    public void onCompleted() {
        owner.view.showItems(this.instructions);
    }

    public void add(InstructionList instruction) {
        this.instructions.add(instruction);
    }
}
