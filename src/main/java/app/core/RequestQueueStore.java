/*
 * Keeps incoming messages as InboundMessage rows through the shared DaoManager session and
 * converts them to and from FileSession messages. Attributes are stored as MapSerializer text.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class RequestQueueStore implements MessageRepository {

  /**
   * Inserts or replaces the row, then returns the entity's id as the message id.
   */
  @Override
  public Long idOf(SessionData message) {
    InboundMessage entity = new InboundMessage();
    entity.setFilePath(message.getFilePath());
    entity.setAttributes(MapSerializer.serialize(message.getAttributes()));
    entity.setClock(message.getClock());

    SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();
    daoSession.getInboundMessageDao().insertOrReplace(entity);
    return entity.getId();
  }

  @Override
  public long count() {
    return DaoManager.INSTANCE.getDaoSession().getInboundMessageDao().count();
  }

  @Override
  public SessionData find(Long messageId) {
    InboundMessage entity =
        DaoManager.INSTANCE.getDaoSession().getInboundMessageDao().load(messageId);
    return entity != null ? toModel(entity) : null;
  }

  /**
   * loadAll sets no explicit order, unlike the outbound store's id-ordered query.
   */
  @Override
  public List<SessionData> listMessages() {
    List<SessionData> result = new ArrayList<SessionData>();
    List<InboundMessage> entities =
        DaoManager.INSTANCE.getDaoSession().getInboundMessageDao().loadAll();
    for (InboundMessage entity : entities) {
      result.add(toModel(entity));
    }
    return result;
  }

  @Override
  public void remove(Long messageId) {
    DaoManager.INSTANCE.getDaoSession().getInboundMessageDao().deleteByKey(messageId);
  }

  /**
   * The entity id becomes the message timestamp. When the stored attributes cannot be
   * deserialized, the exception is ignored and the attributes are left unset.
   */
  private SessionData toModel(InboundMessage entity) {
    Session6 message = new FileSession();
    message.setTimestamp(entity.getId());
    message.setFilePath(entity.getFilePath());
    try {
      message.setAttributes(MapSerializer.deserialize(entity.getAttributes()));
    } catch (Exception e) {
    }
    message.setClock(entity.getClock());
    return message;
  }
}
