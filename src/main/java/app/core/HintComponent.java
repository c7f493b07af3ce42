/*
 * Groups the four hint-related services that ComponentHolder publishes process-wide.
 */
package app.core;

public interface HintComponent {
	OrderHintSource getTaskSource();

	HintSource getHintSource();

	TaskHintProvider getHintProvider();

	HintFactory getItemSource();
}
