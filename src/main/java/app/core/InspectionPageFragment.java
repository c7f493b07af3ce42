/*
 * Renders one inspection section: its title, description, required marker, remark field and one
 * control per item, with the control type chosen by the item's evaluator. The adapter creates it
 * through bindInspection. Views are bound then if the fragment is already added, and again on
 * every resume. Item views are tagged with their InspectionItem, so repeated binding skips
 * existing ones and the presenter can find them by tag. For image editing, the overview has it
 * move a MarkEditorView out of the scrolling list into a full-screen container and back.
 */
package app.core;

import kam.android.ids.R;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

public class InspectionPageFragment extends BaseScanFragment {

    /**
     * Receives edit requests from image views through InspectionEditForwarder. The adapter sets it
     * before binding.
     */
    MarkEditCallback imageEditListener = null;

    private ChecklistTaskList inspection;
    private ChecklistTask section;

    private ScrollView scrollView;
    private RelativeLayout imageContainer;
    private EditText remarkInput;
    private TextView remarkLabel;
    private TextView instructionText;
    private TextView shortInstructionText;
    private TextView mandatoryMarker;
    /**
     * The child index the edited image had in its list container, used to put it back in the same
     * place.
     */
    private int insertIndex;
    private ProgressCounterBar progressBar;
    private TextView progressCountText;

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {
        return createState(savedInstanceState);
    }

    public InspectionPageFragment() {
        super(InspectionPageFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // There is nothing to bind until bindInspection has supplied a section.
        if (this.section != null) {
            bindViews();
        }
    }

    /**
     * Needs both a section and a created view; refreshView also reads the inspection.
     */
    protected void bindViews() {
        scrollView = (ScrollView) findViewById2(R.id.vehiclecheck_cntInspectionScrollview);
        imageContainer = (RelativeLayout) findViewById2(R.id.vehiclecheck_cntInspectionImageview);
        instructionText = (TextView) findViewById2(R.id.vehiclecheck_inspection_txtInstruction);
        shortInstructionText = (TextView) findViewById2(R.id.vehiclecheck_inspection_txtShortInstruction);
        mandatoryMarker = (TextView) findViewById2(R.id.vehiclecheck_txtMandatoryMarker);
        remarkInput = (EditText) findViewById2(R.id.vehiclecheck_inspection_edtRemark);
        remarkLabel = (TextView) findViewById2(R.id.vehiclecheck_inspection_txtRemark);

        ViewGroup inspectionPanel = (ViewGroup) findViewById2(R.id.vehiclecheck_inspection_cntInspection);
        addItemViews(inspectionPanel);

        View counterView = findViewById2(R.id.vehiclecheck_inspection_cntProgress);
        if (counterView != null) {
            progressBar = ((ProgressCounterBar) counterView.findViewById(R.id.vehiclecheck_progressBar));
            progressCountText = ((TextView) counterView.findViewById(R.id.vehiclecheck_txtOverviewProgressCount));
        }

        refreshView();
    }

    public InspectionPageFragment bindInspection(ChecklistTaskList inspection, ChecklistTask section) {
        this.inspection = inspection;
        this.section = section;
        // Before the fragment is added there is no view, so binding waits for onResume.
        if (isAdded()) {
            bindViews();
        }
        return this;
    }

    public InspectionPageFragment setImageEditListener(MarkEditCallback imageEditListener) {
        this.imageEditListener = imageEditListener;
        return this;
    }

    private void addItemViews(ViewGroup container) {
        // Items that already have a tagged view are skipped, because binding runs again on every
        // resume.
        for (InspectionItem item : this.section.getOptions()) {
            if (container.findViewWithTag(item) != null) {
                continue;
            }
            View control = null;
            // Boolean and date items reuse a stored rule when there is one, or else start from a
            // new one. Image items decode the resource whose id getCode returns for the matcher's
            // value. Items with any other evaluator get no control.
            if (item.getEvaluator() instanceof BooleanComparison) {
                BoolInspection inspectItem = item.getRule() != null ? (BoolInspection) item.getRule() : new BoolInspection(item.getName());
                control = new BoolCheckView(getContext(), inspectItem);
            } else if (item.getEvaluator() instanceof DateComparison) {
                DateInspection inspectItem = item.getRule() != null ? (DateInspection) item.getRule() : new DateInspection();
                control = new DateSelectorView(getContext(), inspectItem);
            } else if (item.getEvaluator() instanceof StringMatcher) {
                Bitmap image = BitmapFactory.decodeResource(getResources(),
                        VehicleCheckProvider.getVehicleCheck().getCode(((StringMatcher) item.getEvaluator()).getValue()));
                MarkEditorView imageView = new MarkEditorView(getContext(),
                        InspectionImage.create(section.getTaskData(), item, image));
                control = imageView;
                // Edit requests go through the forwarder to imageEditListener.
                imageView.setOnImageEditListener(new InspectionEditForwarder(this));
            }

            if (control != null) {
                // findItemView and the duplicate check both search for this tag.
                control.setTag(item);
                container.addView(control);
            }
        }
    }

    public void enterImageEdit(MarkEditorView imageView) {
        // The image's index is saved, and its tag is copied onto its parent before removal, so
        // exitImageEdit can find the same container and slot again.
        ViewGroup container = (ViewGroup) imageView.getParent();
        insertIndex = container.indexOfChild(imageView);
        container.setTag(imageView.getTag());
        container.removeView(imageView);
        imageContainer.addView(imageView);
        // Hiding the list and showing the container switches the page to full-screen editing.
        scrollView.setVisibility(View.GONE);
        imageContainer.setVisibility(View.VISIBLE);
        imageView.setEditMode(true, MarkEditorView.EditAction.None);
    }

    public void exitImageEdit(MarkEditorView.EditAction action) {
        // Only the first child is checked; if it is not an image, nothing changes.
        View v = imageContainer.getChildAt(0);
        if (v instanceof MarkEditorView) {
            MarkEditorView imageView = (MarkEditorView) v;
            Object tag = imageView.getTag();
            // Finds the list container tagged in enterImageEdit. If it is gone, the image stays in
            // the full-screen container, but editing still ends.
            ViewGroup sitem = (ViewGroup) scrollView.findViewWithTag(tag);
            if (sitem != null) {
                imageContainer.removeView(imageView);
                sitem.addView(imageView, insertIndex);
                // Clearing the tag stops this container from matching later tag searches for the
                // item.
                sitem.setTag(null);
            }

            // The action tells the image whether to keep or drop its edits.
            imageView.setEditMode(false, action);
            scrollView.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.GONE);
        }
    }

    public void refreshView() {
        // Skipped until the views are bound.
        if (this.section != null && instructionText != null) {
            if (progressBar != null) {
                // Shows the counts that updateProgress stored on the inspection model.
                progressBar.setProgress(inspection.getTotalCount());
                progressBar.setMax(inspection.getCheckedCount());
                progressCountText.setText(String.format(Locale.ROOT, "%d/%d", inspection.getTotalCount(), inspection.getCheckedCount()));
            }

            instructionText.setText(this.section.getDescription());
            shortInstructionText.setText(this.section.getTitle());
            if (this.section.isRequired()) {
                mandatoryMarker.setVisibility(View.GONE);
                shortInstructionText.setTypeface(Typeface.DEFAULT);
            } else {
                mandatoryMarker.setVisibility(View.VISIBLE);
                shortInstructionText.setTypeface(Typeface.DEFAULT_BOLD);
            }

            // The remark is filled from the section's note, and it is shown only once the section
            // is checked.
            if (this.section.isChecked()) {
                remarkInput.setText(this.section.getNote());
                remarkInput.setVisibility(View.VISIBLE);
                remarkLabel.setVisibility(View.VISIBLE);
            } else {
                remarkInput.setVisibility(View.GONE);
                remarkLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.vehiclecheck_inspection_layout;
    }

    /**
     * Each call creates a new PageState for this fragment. It adds nothing to BasePresenter3.
     */
    protected PageState createState(Bundle savedState) {
        return new PageState(this);
    }

    class PageState extends BasePresenter3<InspectionPageFragment> {
        PageState(InspectionPageFragment baseFragment) {
            super(InspectionPageFragment.PageState.class.getName(), baseFragment);
        }
    }
}
