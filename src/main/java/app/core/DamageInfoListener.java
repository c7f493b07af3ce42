/*
 * Callback that receives a loaded damage summary.
 */
package app.core;

public interface DamageInfoListener {

    void onDamageInfoLoaded(SummaryItem damageInfo);
}
