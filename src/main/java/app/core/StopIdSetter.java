/*
 * Inserts a journal entry through the signer DAO and writes the returned row id back onto it with
 * setAmount.
 */
package app.core;

public class StopIdSetter implements DataStore2.UserRepository {

  @Override
  public JournalEntry save(JournalEntry entry) {
    SchemaSession session = DaoManager.INSTANCE.getDaoSession();
    long id = session.getSignerDao().insert(EntityMapper.toSortedItem(entry));
    entry.setAmount(id);
    return entry;
  }
}
