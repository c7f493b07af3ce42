/*
 * Keeps queued messages as OutboundMessage rows through the shared DaoManager session, so
 * DaoManager.initialize must have run before any call. Attributes go to text through MapSerializer
 * and are rebuilt on reads. Every read builds new ReadOnlyFileSession objects rather than
 * returning the entities.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kam.android.lima.daos.OutboundMessageDao;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * Message store built on the OutboundMessage entity. Product name holds the file path, sku holds the
 * serialized attributes, renew time holds the clock, and product id holds the message id.
 */
public class OutboundMessageStore implements MessageRepository{
  /** The internal logger instance. */
  private static final Logger LOG = LoggerFactory.getLogger(OutboundMessageStore.class.getName());

  /**
   * insertOrReplace writes the row. The product id is then read back from the entity and returned
   * as the message id.
   */
  @Override
  public Long idOf(SessionData message) {
    OutboundMessage entity = new OutboundMessage();
    entity.setProductName(message.getFilePath());
    entity.setSku(MapSerializer.serialize(message.getAttributes()));
    entity.setRenewTime(message.getClock());

    SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();
    daoSession.getOutboundMessageDao().insertOrReplace(entity);
    return entity.getProductId();
  }

  @Override
  public long count() {
    // With trace logging on, every row is loaded so each queued file path can be logged, and the
    // list size is the count. Otherwise a plain count query gives the same number without loading
    // rows.
    if(LOG.isTraceEnabled()){
      List<OutboundMessage> messages =  DaoManager.INSTANCE.getDaoSession().getOutboundMessageDao().loadAll();
      long count = messages.size();
      for(OutboundMessage message: messages){
        LOG.trace("Message {} still in queue.", message.getProductName());
      }
      return count;
    }else {
      return DaoManager.INSTANCE.getDaoSession().getOutboundMessageDao().count();
    }
  }

  @Override
  public SessionData find(Long messageId) {
    // Looks the row up by key and returns null when no row has that id.
    OutboundMessage entity = DaoManager.INSTANCE.getDaoSession().getOutboundMessageDao()
        .load(messageId);
    return entity != null ? toModel(entity) : null;
  }

  @Override
  public List<SessionData> listMessages() {
    List<SessionData> result = new ArrayList<SessionData>();
    // Rows come back in ascending id order, so callers see messages in the order of their keys.
    QueryBuilder<OutboundMessage> qb = DaoManager.INSTANCE.getDaoSession().getOutboundMessageDao().queryBuilder();
    List<OutboundMessage> entities =
        qb.orderAsc(OutboundMessageDao.Properties.id).build()
        .list();
    for (OutboundMessage entity : entities) {
      result.add(toModel(entity));
    }
    return result;
  }

  @Override
  public void remove(Long messageId) {
    DaoManager.INSTANCE.getDaoSession().getOutboundMessageDao().deleteByKey(messageId);
  }

  /**
   * The product id becomes the message timestamp. If the stored attributes fail to deserialize,
   * for example because of an odd token count, the exception is ignored and setAttributes is never
   * called.
   */
  private SessionData toModel(OutboundMessage entity) {
    ReadOnlySession message = new ReadOnlyFileSession();
    message.setTimestamp(entity.getProductId());
    message.setFilePath(entity.getProductName());
    try {
      message.setAttributes(MapSerializer.deserialize(entity.getSku()));
    } catch (Exception e) {
    }
    message.setClock(entity.getRenewTime());
    return message;
  }
}
