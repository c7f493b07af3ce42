/*
 * Contract mapping order or package id lists to hint tasks and deciding whether a reservation can
 * get a hint.
 */
package app.core;

import java.util.List;

public interface OrderHintSource {

	List<HintTask> getHintsForOrderIds(List<Long> ids);

	List<HintTask> getHintsForPackageIds(List<Long> ids);

	boolean isOrderHintable(Reservation value);
}
