/*
 * Func1 adapter for the map step that casts each emitted value to ItemResult and converts it with
 * the owner's toInstructionList.
 */
package app.core;

import app.core.Func1;

class InstructionMapper implements Func1 {
    final InstructionListPresenter owner;

    InstructionMapper(InstructionListPresenter noteListPresenter) {

        this.owner = noteListPresenter;
    }

    @Override
    public Object call(Object input) {
        return this.map((ItemResult) input);
    }

    public InstructionList map(ItemResult data) {
        return owner.toInstructionList(data);
    }
}
