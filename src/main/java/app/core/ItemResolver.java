/*
 * Maps each DeviceInfo3 in MatchStatusTask's stream to the Journey the task store finds for its
 * updatedAt value; a null updatedAt fails on unboxing.
 */
package app.core;

class ItemResolver implements Func1 {
    final MatchStatusTask matchStatusTask;

    ItemResolver(MatchStatusTask matchStatusTask) {
        this.matchStatusTask = matchStatusTask;
    }

    @Override
    public Object call(Object obj) {
        return resolveItem((DeviceInfo3) obj);
    }

    public Journey resolveItem(DeviceInfo3 task) {
        return matchStatusTask.matchRepository.matchRepository.matchQuery
                .findLocation(task.getUpdatedAt().longValue());
    }
}
