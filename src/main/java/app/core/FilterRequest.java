/*
 * On its event, reruns the activity adapter's filter with a null constraint, using the activity as
 * filter listener.
 */
package app.core;

class FilterRequest implements SimpleCallback {
    final TerminalActivity owner;

    FilterRequest(TerminalActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent() {
        owner.adapter.getFilter().filter(null, owner);
    }
}
