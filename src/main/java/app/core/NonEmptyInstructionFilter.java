/*
 * Filter predicate for the instruction chain that keeps an InstructionList only when it has at
 * least one param, so items without details never reach the view.
 */
package app.core;

import app.core.Func1;

class NonEmptyInstructionFilter implements Func1 {
    final InstructionListPresenter owner;

    NonEmptyInstructionFilter(InstructionListPresenter noteListPresenter) {

        this.owner = noteListPresenter;
    }

    @Override
    public Object call(Object input) {
        return this.hasInstructions((InstructionList) input);
    }

    public Boolean hasInstructions(InstructionList instructionList) {
        return !instructionList.getParams().isEmpty();
    }
}
