/*
 * Turns a SortedItem signer row into a JournalEntry through EntityMapper.toJournalEntry;
 * StopRepository.observeSigners maps each loaded signer through it.
 */
package app.core;

import app.core.Func1;

/**
 *
 * Maps signer entities into their records
 */
class SignerModelMapper implements Func1<SortedItem, JournalEntry> {

	final StopRepository repository;

	SignerModelMapper(StopRepository repository) {
		this.repository = repository;
	}

	@Override
	public JournalEntry call(SortedItem source) {
		return convert(source);
	}

	public JournalEntry convert(SortedItem source) {
		return EntityMapper.toJournalEntry(source);
	}

}
