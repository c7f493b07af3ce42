package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * implements a dialog for filter query
 */
public class FilterDialog3 extends BaseDialog<FilterDialog3.Builder>
{
  /**
   * Supplies the spinner options. getOptions must run before filterToPosition, which iterates the
   * cached list.
   */
  private final FilterOptions3 filterOptions = new FilterOptions3();

  private Spinner filterSpinner;

  private final int filterKind;

  private final String title;

  private final int iconRes;

  private final String positiveText;

  private final String negativeText;

  private final String neutralText;

  /**
   * Instantiates a new filter dialog from given values.
   *
   * @param builder the dialog builder
   */
  protected FilterDialog3(Builder builder)
  {
    // All builder values are copied here, so later changes to the builder do not reach this
    // dialog.
    super(FilterDialog3.class.getSimpleName(), builder);
    filterKind = builder.getFilterKind();
    title = builder.getTitle();
    iconRes = builder.getIconRes();
    positiveText = builder.getPositiveText();
    negativeText = builder.getNegativeText();
    neutralText = builder.getNeutralText();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.yardinventory_filter_layout);

    TextView txtTitle = (TextView) findViewById(R.id.inventory_filter_txtTitle);
    txtTitle.setText(title);
    // Zero or a negative value means no icon is shown.
    if (iconRes > 0)
    {
      // The icon is drawn to the left of the title text.
      txtTitle.setCompoundDrawablesWithIntrinsicBounds(
          getContext().getResources().getDrawable(iconRes),
          null,
          null,
          null);
    }

    filterSpinner = (Spinner) findViewById(R.id.inventory_filter_spnFilter);
    filterSpinner.setAdapter(new ArrayAdapter<>(
        getContext(),
        android.R.layout.simple_spinner_dropdown_item,
        filterOptions.getOptions(getContext())));
    // An unknown filter kind selects position 0, the first option.
    filterSpinner.setSelection(this.filterOptions.filterToPosition(this.filterKind));

    Button btnPositive = (Button) findViewById(R.id.inventory_filter_btnPositive);
    // A button whose label is null or empty is hidden rather than shown without a listener.
    if (!TextUtils.isEmpty(positiveText))
    {
      btnPositive.setText(positiveText);
      btnPositive.setOnClickListener(new PositiveClickListener(this));
    }
    else
    {
      btnPositive.setVisibility(View.GONE);
    };

    Button btnNegative = (Button) findViewById(R.id.inventory_filter_btnNegative);
    if (!TextUtils.isEmpty(negativeText))
    {
      btnNegative.setText(negativeText);
      btnNegative.setOnClickListener(new NegativeClickListener(this));
    }
    else
    {
      btnNegative.setVisibility(View.GONE);
    }

    Button btnNeutral = (Button) findViewById(R.id.inventory_filter_btnNeutral);
    if (!TextUtils.isEmpty(neutralText))
    {
      btnNeutral.setText(neutralText);
      btnNeutral.setOnClickListener(new NeutralClickListener(this));
    }
    else
    {
      btnNeutral.setVisibility(View.GONE);
    }
  }

  /**
   * Dismisses the dialog and reports the selected filter.
   *
   * @param resultCode the result code for this dialog to finish with.
   */
  public void finishWithFilter(int resultCode)
  {
    // The selection is read after dismiss from the same spinner instance.
    dismiss();
    final FilterOption selected = (FilterOption) filterSpinner.getSelectedItem();

    final Bundle data = new Bundle();
    // Carries the filter kind (1, 2 or 4), not the spinner position, under the key that
    // FilterResultCallback reads.
    data.putInt("result.filter", selected.getId());

    // The result code is 0 for positive, 1 for negative and 2 for neutral, as set by the button
    // listeners.
    finishWithResult(resultCode, data);
  }

  /**
   * Builder for the filter dialog.
   */
  public static final class Builder extends DialogBuilder2
  {

    /**
     * Unset values stay at 0 or null. That means no icon, all buttons hidden, and filter kind 0,
     * which falls back to the first option.
     */
    private int filterKind;

    private String title;

    private int iconRes;

    private String positiveText;

    private String negativeText;

    private String neutralText;

      @Override
      public final BaseDialog build(){
          // Building also shows the dialog.
          return buildAndShow();
      }

    /**
     * Gets the filter kind set for the dialog.
     *
     * @return the current filter kind
     */
    public final int getFilterKind()
    {
      return filterKind;
    }

    /**
     * Sets the filter kind for the dialog.
     *
     * @param kind the filter kind
     * @return this
     */
    public final Builder setFilterKind(int kind)
    {
      this.filterKind = kind;
      return this;
    }

    /**
     * Gets the negative text set for the dialog.
     *
     * @return the current negative text
     */
    public final String getNegativeText()
    {
      return negativeText;
    }

    /**
     * Sets the negative text for the dialog.
     *
     * @param text the negative text
     * @return this
     */
    public final Builder setNegativeText(String text)
    {
      this.negativeText = text;
      return this;
    }

    /**
     * Gets the neutral text set for the dialog.
     *
     * @return the current neutral text
     */
    public final String getNeutralText()
    {
      return neutralText;
    }

    /**
     * Sets the neutral text for the dialog.
     *
     * @param text the neutral text
     * @return this
     */
    public final Builder setNeutralText(String text)
    {
      this.neutralText = text;
      return this;
    }

    /**
     * Gets the positive text set for the dialog.
     *
     * @return the current positive text
     */
    public final String getPositiveText()
    {
      return positiveText;
    }

    /**
     * Sets the positive text for the dialog.
     *
     * @param text the positive text
     * @return this
     */
    public final Builder setPositiveText(String text)
    {
      this.positiveText = text;
      return this;
    }

    /**
     * Gets the title set for the dialog.
     *
     * @return the current title
     */
    public final String getTitle()
    {
      return title;
    }

    /**
     * Sets the title for the dialog.
     *
     * @param text the title
     * @return this
     */
    public final Builder setTitle(String text)
    {
      this.title = text;
      return this;
    }

    /**
     * Gets the icon resource set for the dialog.
     *
     * @return the current icon resource
     */
    public final int getIconRes()
    {
      return iconRes;
    }

    /**
     * Sets the icon resource for the dialog.
     *
     * @param iconRes the icon resource
     * @return this
     */
    public final Builder setIconRes(int iconRes)
    {
      this.iconRes = iconRes;
      return this;
    }

    /**
     * Instantiates a new dialog builder.
     *
     * @param context the context to obtain resources from
     */
    public Builder(Context context)
    {
      super(context);
    }

    /**
     * Builds the dialog and shows it.
     *
     * @return the new dialog
     */
    public final FilterDialog3 buildAndShow()
    {
      // Callers receive a dialog that is already showing.
      final FilterDialog3 dialog = new FilterDialog3(this);
      dialog.show();
      return dialog;
    }
  }
}
