/*
 * Produces a per-order summary by handing an OrderSummaryTask2 to the shared store. The task reads
 * the order's parent record, status record and package count through the DAO fields here.
 * OrderSummary is the mutable result, holding counts and a status code, each set through a chained
 * setter.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderSummaryLoader2
{
	private final static Logger log = LoggerFactory.getLogger(OrderSummaryLoader2.class);
	private final DataStore2 store = StoreHolder2.Instance.getStore();
	/**
	 * Package-private so the submitted OrderSummaryTask2 can read through owner.orderDao, stopDao
	 * and tripDao.
	 */
	final DataStore2.ListStore orderDao = store.getListStore();
	final DataStore2.ChainTable stopDao = store.getChainTable();
	final DataStore2.LoadCounter tripDao = store.getLoadCounter();

	public OrderSummary summarize(MediaItem order)
	{
		// Whatever store.submit returns or throws for the task passes straight to the caller.
		return this.store.submit(new OrderSummaryTask2(this, order));
	}

	/**
	 * Int counts start at 0 and status stays null until set; every setter returns this.
	 */
	public static class OrderSummary
	{
		private int completed, delayed, missed, scheduled, onTime, overdue, skipped;
		private String status, note;

		public int getCompleted()
		{
			return completed;
		}

		public OrderSummary setCompleted(int completed)
		{
			this.completed = completed;
			return this;
		}

		/**
		 * Derived rather than stored: delayed + onTime + skipped, e.g. 2 + 3 + 1 = 6. Completed,
		 * missed, scheduled and overdue are not part of it.
		 */
		public int getTotal()
		{
			return this.delayed + this.onTime + this.skipped;
		}

		public int getDelayed()
		{
			return delayed;
		}

		public OrderSummary setDelayed(int delayed)
		{
			this.delayed = delayed;
			return this;
		}

		public int getMissed()
		{
			return missed;
		}

		public OrderSummary setMissed(int missed)
		{
			this.missed = missed;
			return this;
		}

		public int getOnTime()
		{
			return onTime;
		}

		public OrderSummary setOnTime(int onTime)
		{
			this.onTime = onTime;
			return this;
		}

		public int getSkipped()
		{
			return skipped;
		}

		public OrderSummary setSkipped(int skipped)
		{
			this.skipped = skipped;
			return this;
		}

		public int getOverdue()
		{
			return overdue;
		}

		public OrderSummary setOverdue(int overdue)
		{
			this.overdue = overdue;
			return this;
		}

		public String getStatus()
		{
			return status;
		}

		public OrderSummary setStatus(String status)
		{
			this.status = status;
			return this;
		}

		public OrderSummary setNote(String note)
		{
			this.note = note;
			return this;
		}

		public int getScheduled()
		{
			return scheduled;
		}

		public OrderSummary setScheduled(int scheduled)
		{
			this.scheduled = scheduled;
			return this;
		}
	}
}
