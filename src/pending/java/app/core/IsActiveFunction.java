package app.core;

class IsActiveFunction implements Func1 {

    final SyncPagesTask owner;

    IsActiveFunction(SyncPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object c(Object param) {
        return isActive((ContainerRecord) param);
    }

    /**
     * Version 5 marks an item to skip, the same value checkStatus rejects.
     */
    public Boolean isActive(ContainerRecord entity) {
        return entity.getVersion() != 5;
    }
}
