/*
 * Activity where the user adjusts the ok and damaged piece counts for a pickup. It is the view of
 * a SignaturePresenter4: four buttons send add and remove calls for each count to the presenter,
 * and the command bar and back key go to onCommand and onBack. The presenter writes through
 * showState, setOkCount and setDamagedCount and reads the fields back through getOkCount and
 * getDamagedCount.
 */
package app.core;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kam.android.ids.R;

public class LoadingPickupActivity extends BaseActivity2 implements PackageCountView, CommandBar.CommandListener
{

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState)
    {
        return createViewModel(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.setTitleAndSubtitleRes(R.string.loading_equipment_process_title, R.string.loading_equipment_pickup_dm_title);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.loading_equipment_pickup_dm_process_layout;
    }

    protected ReportScreen createViewModel(Bundle bundle)
    {
        // The presenter gets this activity as its view, the global and default task providers, and
        // a ServiceWrapper around the held service.
        return new SignaturePresenter4(
                this,
                new GlobalTaskProvider(),
                new DefaultTaskProvider(),
                new ServiceWrapper(ContextHolder2.Instance.getService()));
    }


    @Override
    protected void initViews()
    {
        // Every view field is assigned only in this method, so showState and the count methods
        // rely on initViews having run.
        commandBar = CommandBar.createForActivity(this, this);
        infoText1 = (TextView) this.findViewById(R.id.loading_equipment_pickup_dm_process_txtInfo1);
        infoText2 = (TextView) this.findViewById(R.id.loading_equipment_pickup_dm_process_txtInfo2);
        okField = (EditText) this.findViewById(R.id.loading_equipment_pickup_dm_process_txtOk);
        damagedField = (EditText) this.findViewById(R.id.loading_equipment_pickup_dm_process_txtDamaged);
        ((Button) (this.findViewById(R.id.loading_equipment_pickup_dm_process_btnDamagedRemove))).setOnClickListener(new DamagedRemoveListener(this));
        ((Button) (this.findViewById(R.id.loading_equipment_pickup_dm_process_btnDamagedAdd))).setOnClickListener(new DamagedAddListener(this));
        ((Button) (this.findViewById(R.id.loading_equipment_pickup_dm_process_btnOkAdd))).setOnClickListener(new OkAddListener(this));
        ((Button) (this.findViewById(R.id.loading_equipment_pickup_dm_process_btnOkRemove))).setOnClickListener(new OkRemoveListener(this));
    }


    @Override
    public int getThemeResId()
    {
        return R.style.RioTheme_Process;
    }

    @Override
    protected boolean isDrawerDisabled()
    {
        return true;
    }


    @Override
    public void onCommand(CommandBarItem item)
    {
        ((ReportScreen) presenter).onCommand();
    }


    /**
     * getState and setState hold the current command bar item; ShowPickupHandler sets one after
     * showing each new state.
     */
    @Override
    public CommandBarItem getState()
    {
        return commandBar.getItem();
    }

    @Override
    public void setState(CommandBarItem item)
    {
        commandBar.setItem(item);
    }

    @Override
    public void setVisible(boolean flag)
    {
        commandBar.setHidden(flag);
    }


    @Override
    public void setEnabled(boolean flag)
    {
        commandBar.setEnabled(flag);
    }

    @Override
    public void showState(PickupState state)
    {
        EquipmentInfo location = state.getLocation();
        // Line one combines the location name with its kind through EquipmentTexts; line two shows
        // the location's note.
        String text1 = EquipmentTexts.formatWithQuantity(this, location.getName(), location.getKind());
        infoText1.setText(text1);
        infoText2.setText(location.getNote());
        // Both counts are written as text; the ok field then takes focus with the cursor after its
        // last digit, so for "12" the cursor sits at index 2 and typing appends.
        okField.setText(String.valueOf(state.getCounts().getOk()));
        okField.requestFocus();
        okField.setSelection(okField.getText().length());
        damagedField.setText(String.valueOf(state.getCounts().getDamaged()));
    }

    @Override
    public int getDamagedCount()
    {
        try
        {
            // Text that Integer.valueOf rejects yields 0 instead of an exception: "", "abc" or the
            // out-of-range "3000000000" all give 0, while "7" gives 7.
            return Integer.valueOf(String.valueOf(damagedField.getText()));
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    @Override
    public void setDamagedCount(int value)
    {
        // Writing a count moves focus to this field and puts the cursor at the end, as setOkCount
        // does for the ok field.
        damagedField.setText(String.valueOf(value));
        damagedField.requestFocus();
        damagedField.setSelection(damagedField.getText().length());
    }

    @Override
    public int getOkCount()
    {
        try
        {
            // Same parsing as getDamagedCount: anything Integer.valueOf rejects counts as 0.
            return Integer.valueOf(String.valueOf(okField.getText()));
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    @Override
    public void setOkCount(int value)
    {
        okField.setText(String.valueOf(value));
        okField.requestFocus();
        okField.setSelection(okField.getText().length());
    }

    @Override
    public void onBackPressed()
    {
        ((ReportScreen) presenter).onBack();
    }

    private CommandBar commandBar;
    private EditText damagedField;
    private TextView infoText1;
    private EditText okField;
    private TextView infoText2;

}
