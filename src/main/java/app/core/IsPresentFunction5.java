package app.core;

class IsPresentFunction5 implements Func1 {
    final ListChildrenTask owner;

    IsPresentFunction5(ListChildrenTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        return isPresent((OptionalRecord) param);
    }

    public Boolean isPresent(OptionalRecord detail) {
        return detail != null;
    }
}
