/*
 * Args view the signature presenter attaches to: it supplies the task list and header, and
 * receives error and progress-hide calls.
 */
package app.core;

public interface SignatureView2 extends ChecklistScreenArgs
{
	void showError ();
	
	void hideProgress ();
	
	ChecklistTaskList getData ();
	
	CheckParams getHeader ();
}
