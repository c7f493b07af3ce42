/*
 * Screen for naming the signer: a header, Mr and Mrs title boxes, a name field over a
 * single-choice list of known signers, and an identification field shown only when the header asks
 * for one. Its widgets and state are package-private, and the listener classes read them directly
 * and call the presenter. Character limits come from the SignerHeader passed to showHeader. Typed
 * name and identification survive recreation through saved state and take precedence in setSigner.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class SignerFragment extends BaseScanFragment<SignerPresenter> implements SignerView, ScanCallbacks {

    private TextView infoLine1View;
    private TextView infoLine2View;
    CheckBox mrCheckBox;
    CheckBox mrsCheckBox;
    CountableEditText identEdit;
    CountableEditText nameEdit;
    private LinearLayout identLayout;
    private ListView signerList;
    /**
     * Kept across view recreation, since onViewCreated creates it only when it is missing.
     */
    SignerListAdapter signerAdapter;
    /**
     * Last header from showHeader; the title-box listeners leave the limits alone while it is
     * null.
     */
    SignerHeader signerInfo;
    private int titleResId;
    private int subTitleResId;
    /**
     * Name and identification restored from saved state; setSigner prefers them over the
     * presenter's signer.
     */
    String nameValue;
    String identValue;

    public SignerFragment() {
        super(SignerFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        postMessageWithCode(titleResId, subTitleResId);
    }

    @Override
    public void onStop() {
        super.onStop();
        KeyboardUtils.hideKeyboard(e(), getView());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are stored trimmed under signer_name and signer_ident and are read back in
        // onActivityCreated.
        String name = nameEdit.getText().toString();
        String ident = identEdit.getText().toString();
        outState.putString("signer_name", name.trim());
        outState.putString("signer_ident", ident.trim());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            nameValue = savedInstanceState.getString("signer_name");
            identValue = savedInstanceState.getString("signer_ident");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        infoLine1View = findViewById(R.id.signer_header_txtInfo1);
        infoLine2View = findViewById(R.id.signer_header_txtInfo2);

        mrCheckBox = findViewById(R.id.signer_rbTitleMr);
        mrsCheckBox = findViewById(R.id.signer_rbTitleMrs);
        // Each title box has its own listener, which recomputes the name limit when the box is
        // ticked.
        mrCheckBox.setOnCheckedChangeListener(new MaxCharsCheckedListener(this));
        mrsCheckBox.setOnCheckedChangeListener(new MrsCheckListener(this));

        identLayout = findViewById(R.id.signer_cntIdentification);
        identEdit = findViewById(R.id.signer_edtIdentification);
        identEdit.setOnFocusChangeListener(new IdentFocusListener(this));
        identEdit.setOnEditorActionListener(new IdentEditorActionListener(this));
        nameEdit = findViewById(R.id.signer_edtNewSigner);
        nameEdit.setOnFocusChangeListener(new NameFocusListener(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        nameEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        signerList = findViewById(R.id.signer_content_list);
        signerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        signerList.setOnItemClickListener(new AddressSuggestionClickListener(this));

        // The adapter is created once and reattached to each new list view.
        if (signerAdapter == null)
            signerAdapter = new SignerListAdapter(e());
        signerList.setAdapter(signerAdapter);
    }

    /**
     * The name minimum is getCount(). The maximum is getMaxLength() less the ticked title's label
     * and one more character, so 40 with a 4-character label gives 35. If both boxes are ticked,
     * Mr wins and Mrs is cleared; with neither ticked, the full maximum applies.
     */
    private void updateCharacterLimits() {
        if (signerInfo !=null) {
            nameEdit.setMinCharacters(signerInfo.getCount());
            if (mrCheckBox.isChecked()) {
                mrsCheckBox.setChecked(false);
                nameEdit.setMaxCharacters(signerInfo.getMaxLength()-(mrCheckBox.getText().length()+1));
            } else if (mrsCheckBox.isChecked()) {
                mrCheckBox.setChecked(false);
                nameEdit.setMaxCharacters(signerInfo.getMaxLength()-(mrsCheckBox.getText().length()+1));
            } else
                nameEdit.setMaxCharacters(signerInfo.getMaxLength());

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.signer_layout;
    }

    @Override
    protected SignerPresenter createPresenter(Bundle savedInstanceState) {
        // Ids, item type and title ids come from the bundle that aM_() returns; the title defaults
        // to signer_title.
        long[] ids = aM_().getLongArray("ids");
        int itemType = aM_().getInt("itemType");

        titleResId = aM_().getInt("titleResId", R.string.signer_title);
        subTitleResId = aM_().getInt("subTitleResId");

        OrderPlanner signerRepo = new OrderPlanner(itemType, PrimitiveListUtils.toLongList(ids));

        return new SignerPresenterImpl(this, signerRepo, new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public void showHeader(SignerHeader signerHeader) {
        signerInfo=signerHeader;
        infoLine1View.setText(signerHeader.getTitle());
        infoLine2View.setText(signerHeader.getSubtitle());

        // A positive getType() shows the identification field, with getType() as its minimum and
        // getMinLength() as its maximum; otherwise the field's visibility is unchanged.
        if (signerHeader.getType()>0) {
            identEdit.setMinCharacters(signerHeader.getType());
            identEdit.setMaxCharacters(signerHeader.getMinLength());
            identLayout.setVisibility(View.VISIBLE);

        }
        updateCharacterLimits();
    }

    @Override
    public void showSigners(List<Signer> signers) {

        signerAdapter.setSigners(signers);

        String hint = null;

        // If a name was already typed or there are no signers, the hint asks for a name and the
        // field takes focus with the cursor at the end; otherwise the hint also offers choosing
        // from the list.
        if (!TextUtils.isEmpty(nameEdit.getText()) || signers == null || signers.size() == 0) {
            hint = e().getString(R.string.signer_enter_signer);
            nameEdit.requestFocus();
            nameEdit.setSelection(nameEdit.getText().length());
        } else
            hint = e().getString(R.string.signer_enter_or_select_signer);

        nameEdit.setHint(hint);
    }

    @Override
    public void showNameError(String message) {
        nameEdit.setError(message);
        nameEdit.requestFocus();
        nameEdit.setSelection(nameEdit.getText().length());
    }

    @Override
    public void showIdentificationError(String errorMessage) {
        identEdit.setError(errorMessage);
        identEdit.requestFocus();
        identEdit.setSelection(identEdit.getText().length());

        // The signer list also scrolls back to its first entry.
        signerList.smoothScrollToPosition(0);
    }

    @Override
    public Signer getSigner() {
        // Values are trimmed; Mr takes precedence, and with neither box ticked no title is set.
        Signer signer = new Signer()
                .setName(nameEdit.getText().toString().trim())
                .setIdentification(identEdit.getText().toString().trim());

        if (mrCheckBox.isChecked())
            signer.setTitle(I_(R.string.signer_title_mr));
        else if (mrsCheckBox.isChecked())
            signer.setTitle(I_(R.string.signer_title_mrs));

        return signer;
    }

    @Override
    public void setSigner(Signer signer) {
        // A title is applied only when it is non-empty, so an empty title leaves the boxes as they
        // are.
        if (!StringUtils.isEmpty(signer.getTitle()))
            selectTitle(signer.getTitle());
        if (!StringUtils.isEmpty(nameValue))
            selectSignerName(nameValue);
        else
            selectSignerName(signer.getName());
        if (!StringUtils.isEmpty(identValue))
            identEdit.setText(identValue);
        else
            identEdit.setText(signer.getIdentification());
    }

    /**
     * Compares against the localized title strings; an unknown title clears both boxes.
     */
    private void selectTitle(String title) {
        if (title.equals(I_(R.string.signer_title_mr)))
            mrCheckBox.setChecked(true);
        else if (title.equals(I_(R.string.signer_title_mrs))) {
            mrsCheckBox.setChecked(true);
        } else {
            mrCheckBox.setChecked(false);
            mrsCheckBox.setChecked(false);
        }
    }

    /**
     * Sets the name text and selects the first adapter entry whose name equals it exactly; with no
     * match, the adapter's selection is unchanged.
     */
    void selectSignerName(String signerName) {
        nameEdit.setText(signerName);
        for (int i = 0; i < signerAdapter.getCount(); i++) {
            if (signerAdapter.getSigner(i).getName().equals(signerName)) {
                signerAdapter.setSelectedPosition(i);
                break;
            }
        }
    }

    @Override
    public String getLabel() {
        return SignerFragment.class.getName();
    }

    @Override
    public void reload() {
        presenter.submit();
    }

    @Override
    public void dismiss() {
        presenter.showInfo();
    }

}
