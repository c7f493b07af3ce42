/*
 * Loads a remark entry as an observable for a damage kind id and a position id.
 */
package app.core;

interface RemarkLoader {
	Observable<RemarkEntry> loadRemark(Integer damageKindId, Integer damagePositionId);
}
