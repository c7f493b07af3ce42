/*
 * Shows the signature screen: four status rows with counts, a departure verdict, and a child
 * fragment where the signature is drawn. SignaturePresenterImpl pushes counts through showStatus
 * and reads the drawing through getSignatureImage. The command bar listener calls the presenter's
 * onConfirm. The child fragment is found or added in onViewCreated and wired to this fragment
 * through ScreenCallbacks. Rows with a zero count are hidden.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class SignatureFragment extends BaseScanFragment implements StatusView, ChecklistFragmentContract
{
	private CommandBar stateBinder;
	private View pendingView;
	private View passedView;
	private View failedView;
	private View criticalView;
	private TextView pendingText;
	private TextView passedText;
	private TextView failedText;
	private TextView criticalText;
	private TextView departureStatus;
	private SignatureDisplayFragment signatureFragment;
	
	public SignatureFragment ()
	{
		super(SignatureFragment.class.getName());
	}
	
	public static ClassTag newInstance()
	{
		return new ClassTag(SignatureFragment.class);
	}
	
	@Override
	public void onViewCreated (final View rootView, final Bundle savedState)
	{
		super.onViewCreated(rootView, savedState);
		stateBinder = CommandBar.createForActivity((BaseActivity2)getActivity(), new SignatureStateListener(this));
		// Each status row uses the same inner ids, so its text and image are looked up inside that
		// row's own view.
		pendingView = findViewById2(R.id.vehiclecheck_status_pending);
		pendingText = (TextView)pendingView.findViewById(R.id.vehiclecheck_signature_txtStatus);
		((DescribedImageView)pendingView.findViewById(R.id.vehiclecheck_status_image))
			.setImageResource(R.drawable.ic_status_placeholder);
		passedView = findViewById2(R.id.vehiclecheck_status_passed);
		passedText = (TextView)passedView.findViewById(R.id.vehiclecheck_signature_txtStatus);
		((DescribedImageView)passedView.findViewById(R.id.vehiclecheck_status_image))
			.setImageResource(R.drawable.ic_status_handled_filled);
		failedView = findViewById2(R.id.vehiclecheck_status_failed);
		failedText = (TextView)failedView.findViewById(R.id.vehiclecheck_signature_txtStatus);
		((DescribedImageView)failedView.findViewById(R.id.vehiclecheck_status_image))
			.setImageResource(R.drawable.ic_status_handled_exception_filled);
		criticalView = findViewById2(R.id.vehiclecheck_status_critical);
		criticalText = (TextView)criticalView.findViewById(R.id.vehiclecheck_signature_txtStatus);
		((DescribedImageView)criticalView.findViewById(R.id.vehiclecheck_status_image))
			.setImageResource(R.drawable.ic_status_hindrance_filled);
		departureStatus = (TextView)findViewById2(R.id.vehiclecheck_txtDepartureStatus);
		// Attached after the row views exist, using the class name as the tag.
		attachSignatureFragment(SignatureDisplayFragment.class.getName());
	}
	
	@Override
	public void setArgs (final ChecklistScreenArgs view)
	{
		// Creates the presenter on demand so map has a target. The args must implement
		// SignatureView2, or the cast fails.
		if (presenter == null) {
			createPresenter(null);
		}
		
		((SignaturePresenter)presenter).map((SignatureView2)view);
	}
	
	@Override
	public boolean hasUnsavedChanges ()
	{
		return ((SignaturePresenter)presenter).hasPendingChanges();
	}
	
	@Override
	protected int getLayoutResId ()
	{
		return R.layout.vehiclecheck_signature_layout;
	}
	
	/**
	 * Builds the presenter only when none exists, so setArgs and onCreatePresenter share one
	 * instance.
	 */
	protected SignaturePresenter createPresenter (final Bundle savedInstanceState)
	{
		if (presenter == null) {
			final VehicleCheckComponents components = new VehicleCheckComponents(getContext());
			final InspectionRepository vehicleCheck = new InspectionRepository(components, new XmlSubmissionWriter());
			final SubscribeSchedulerProvider observeOn = new GlobalTaskProvider();
			final ObserveSchedulerProvider subscribeOn = new DefaultTaskProvider();
			presenter = new SignaturePresenterImpl(this, vehicleCheck, observeOn, subscribeOn);
		}
		
		return (SignaturePresenter)presenter;
	}
	
	private void attachSignatureFragment (final String tag)
	{
		// Reuses a fragment the child manager already holds. The add uses the class name as tag,
		// which must equal the lookup tag.
		signatureFragment = (SignatureDisplayFragment)getChildFragmentManager().findFragmentByTag(tag);
		if (signatureFragment == null) {
			// Created by class name and given this fragment's own arguments.
			signatureFragment = (SignatureDisplayFragment)Fragment.instantiate(getContext(), tag, getArguments());
			final FragmentManager manager = getChildFragmentManager();
			manager.beginTransaction().replace(R.id.vehiclecheck_cntSignatureInput, signatureFragment, signatureFragment.getClass().getName()).commit();
			// Runs the commit at once so the child is added synchronously rather than on a later
			// main-loop pass.
			manager.executePendingTransactions();
		}
		
		// The listener is set both on a found fragment and on a new one, so a child that survived
		// recreation is wired to the current parent.
		signatureFragment.setSignatureListener(new ScreenCallbacks(this));
	}
	
	@Override
	public void showStatus (final TaskCounts summary)
	{
		// Row mapping: pending shows getMandatoryPerformed, passed shows getTotal, failed shows go
		// minus failed, and critical shows failed. For example, go 5 and failed 2 give a failed
		// row of 3 and a critical row of 2.
		showPending(summary.getMandatoryPerformed());
		showPassed(summary.getTotal());
		showFailed(summary.getGo() - summary.getFailed());
		showCritical(summary.getFailed());
		// isComplete alone decides between the allowed text in green and the not-allowed text in
		// red.
		if (summary.isComplete()) {
			departureStatus.setText(getString(R.string.vehiclecheck_departure_allowed));
			departureStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
		} else {
			departureStatus.setText(getString(R.string.vehiclecheck_departure_not_allowed));
			departureStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
		}
	}
	
	private void showPending (final int count)
	{
		String text = formatCountText(count, R.plurals.vehiclecheck_signature_tasks_not_performed);
		updateStatusRow(pendingView, pendingText, count, text);
	}
	
	private void showPassed (final int count)
	{
		String text = formatCountText(count, R.plurals.vehiclecheck_signature_tasks_passed);
		updateStatusRow(passedView, passedText, count, text);
	}
	
	private void showFailed (final int count)
	{
		String text = formatCountText(count, R.plurals.vehiclecheck_signature_tasks_failed);
		updateStatusRow(failedView, failedText, count, text);
	}
	
	private void showCritical (final int count)
	{
		String text = formatCountText(count, R.plurals.vehiclecheck_signature_prohibitive_tasks_failed);
		updateStatusRow(criticalView, criticalText, count, text);
	}
	
	private String formatCountText (final int count, final int resId)
	{
		// The plural form is picked by count and prefixed with the number in the default locale;
		// count 3 gives "3 " followed by the resource's plural string for 3.
		return String.format(Locale.getDefault(), "%d %s", count, getResources().getQuantityString(resId, count));
	}
	
	private void updateStatusRow (final View row, final TextView text, final int count, final String value)
	{
		// GONE removes a zero row from the layout entirely, and its text is left unchanged.
		if (count == 0) {
			row.setVisibility(View.GONE);
		} else {
			row.setVisibility(View.VISIBLE);
			text.setText(value);
		}
	}
	
	@Override
	public SignatureBitmapProvider getSignatureImage ()
	{
		// Returns the child drawing fragment, which is null before onViewCreated attaches it.
		return signatureFragment;
	}
	
	protected ScanPresenter2 onCreatePresenter (Bundle state)
	{
		return createPresenter(state);
	}
	
	@Override
	public CommandBarItem getState ()
	{
		return stateBinder.getItem();
	}
	
	@Override
	public void setState (CommandBarItem state)
	{
		stateBinder.setItem(state);
	}
	
	@Override
	public void setEnabled (boolean value)
	{
		stateBinder.setHidden(value);
	}
	
	/**
	 * SignaturePresenterImpl.updateButtons passes true here only when the bar's action is 0, the
	 * unsigned state.
	 */
	@Override
	public void setVisible (boolean value)
	{
		stateBinder.setEnabled(value);
	}
}
