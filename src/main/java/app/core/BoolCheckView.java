/*
 * Shows a yes/no inspection answer as two check boxes that exclude each other, and turns the boxes
 * back into a BoolInspection. Each constructor inflates the layout, wires OkCheckListener and
 * NokCheckListener so ticking one box clears the other, and then copies an initial rule into the
 * boxes. getResult reads the boxes back and leaves the flag unset when neither box is ticked.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public class BoolCheckView extends LinearLayout implements NsProvider {
    CheckBox okCheckBox;
    CheckBox noCheckBox;

    public BoolCheckView(Context context) {
        super(context);

        bindView(context, new BoolInspection());
    }

    public BoolCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindView(context, new BoolInspection());
    }

    public BoolCheckView(Context context, BoolInspection rule) {
        super(context);

        bindView(context, rule);
    }

    private void bindView(Context context, BoolInspection rule) {
        inflateViews(context);
        applyValue(rule);
    }

    /**
     * An unset flag means no answer yet, so both boxes are cleared. Otherwise getValue3 true ticks
     * the ok box and false ticks the not-ok box.
     */
    private void applyValue(BoolInspection rule) {
        if(rule.getFlag()) {
            okCheckBox.setChecked(rule.getValue3());
            noCheckBox.setChecked(!rule.getValue3());
        } else {
            okCheckBox.setChecked(false);
            noCheckBox.setChecked(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOrientation(LinearLayout.HORIZONTAL);
    }

    private void inflateViews(Context context) {
        addView(inflate(context, R.layout.vehiclecheck_checklist_bool_layout, null));
        okCheckBox = (CheckBox) findViewById(R.id.checklist_bool_cbOk);
        noCheckBox = (CheckBox) findViewById(R.id.checklist_bool_cbNok);

        // These listeners are attached before applyValue runs, so the boxes applyValue sets
        // already go through the mutual clearing.
        okCheckBox.setOnCheckedChangeListener(new OkCheckListener(this));
        noCheckBox.setOnCheckedChangeListener(new NokCheckListener(this));
    }

    public boolean isAnyChecked() {
        return okCheckBox.isChecked() || noCheckBox.isChecked();
    }

    @Override
    public ValueHolder getResult() {
        BoolInspection value = new BoolInspection();

        // With nothing ticked, the BoolInspection is returned as constructed, without setFlag. For
        // example, a ticked ok box gives flag true and value true, and a ticked not-ok box gives
        // flag true and value false.
        if(isAnyChecked()) {
            value.setFlag(true);
            value.setValue(okCheckBox.isChecked());
        }

        return value;
    }
}
