/*
 * Renders an OrderDetail2 as a vertical stack of sections inside the order_detail_cntDetails
 * container, and routes taps on address buttons to an OrderDetailPresenter created from the
 * fragment's "id" argument. displayOrder clears the container and calls one builder per section in
 * a fixed order; each builder inflates a generic section layout unattached, fills its inner item
 * list through inherited helpers such as addRow, addItem and addSpace, and appends the section
 * only when that list gained children. Two-column rows use width 0 with weights so the columns
 * share the row. onViewCreated must have run before displayOrder, because it looks up the two
 * views displayOrder toggles.
 */
package app.core;

import kam.android.ids.R;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

/**
 * Implements OrderDetailView; the presenter receives this fragment and can push an order through
 * displayOrder or hand back addresses through addAddress and removeAddress.
 */
public class OrderDetailSummaryFragment extends CodDetailRenderer implements OrderDetailView {

    private LinearLayout detailsContainer;
    private TextView noItemsText;

    public OrderDetailSummaryFragment() {
        super(OrderDetailSummaryFragment.class.getName());
    }


    @Override
    protected ScanPresenter2 createPresenter(Bundle objectBundle) {
        // Delegates to onCreatePresenter, whose narrower return type lets subclasses supply a
        // different OrderDetailPresenter.
        return onCreatePresenter(objectBundle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.order_detail_summary_layout;
    }

    protected OrderDetailPresenter onCreatePresenter(Bundle arguments) {
        // The arguments Bundle must be set before the presenter is created or this throws
        // NullPointerException; an absent "id" key yields 0 from getLong.
        long itemId = getArguments().getLong("id");
        // The presenter gets this fragment as its view plus a loader and two task providers; its
        // data provider comes from the shared DataProviderLocator.Instance.
        return new OrderDetailPresenter(this, itemId, new DetailsLoaderImpl(), new GlobalTaskProvider(), new DefaultTaskProvider(), DataProviderLocator.Instance.getDataProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both fields are assigned here and used by displayOrder, so an order delivered before the
        // view exists would hit null fields.
        detailsContainer = (LinearLayout) findView(R.id.order_detail_cntDetails);
        noItemsText = (TextView)findView(R.id.order_detail_txtNoItems);

    }

    @Override
    public void displayOrder(final OrderDetail2 order) {
        // A null order shows only the no-items text; the old section views stay in the hidden
        // container until the next non-null order clears them.
        if (order == null) {
            detailsContainer.setVisibility(View.GONE);
            noItemsText.setVisibility(View.VISIBLE);
            return;
        } else {
            noItemsText.setVisibility(View.GONE);
            detailsContainer.setVisibility(View.VISIBLE);
        }

        // Clearing first makes repeated calls replace the sections instead of stacking them; the
        // calls below fix the on-screen order, and each expects its section object to be non-null.
        detailsContainer.removeAllViews();
        addStatusSection(order.getShipmentItem(), order.getItemReference());
        addItemSection(order.getShipmentItem());
        addCargoSection(order.getCargo());
        addDangerousGoodsSection(order.getDangerousGoods());
        addFreightSection(order.getCashOnDelivery());
        addDepotsSection(order.getDepots());
        addReferencesSection(order.getReferences());
        addPartiesSection(order.getAddresses(), order.getShipmentItem().getStatusCode());
    }

    @Override
    public void addAddress(Address address) {
        // OrderDetailView callback that starts navigation to the given address through
        // NavigateAction, using the fragment's context.
        new NavigateAction().execute(address, getContext());
    }

    @Override
    public void removeAddress(Address address) {
        // OrderDetailView callback that starts a phone call for the given address through
        // PhoneCallAction.
        new PhoneCallAction().perform(address, getContext());
    }

    /**
     * Builds the status block: a status/substatus pair, the remark and the working-state row. Both
     * status texts come from lookups keyed by the item's status code and the reference's
     * description, plus its code for the substatus, and an empty substatus hint falls back to the
     * workingstate_default string.
     */
    private void addStatusSection(OrderDetail2.ShipmentItem item, OrderDetail2.ItemReference itemReference) {
        if (itemReference.getDescription() == null || itemReference.getDescription().equals("0")) {
            return;
        }

        // Inflated with detailsContainer as parent only for layout params (attachToRoot false), so
        // nothing appears until the explicit addView at the end.
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_layout, detailsContainer, false);

        LinearLayout cntItems = (LinearLayout) container.findViewById(R.id.detail_generic_item_container_cntItems);

        //Status and substatus
        LinearLayout cntStatusSubstatus = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_2_layout, detailsContainer, false);
        // Width 0 with weight 0.5 gives each of the two items an equal share of the row whatever
        // its text length.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);

        String starusTitle = DetailResources.OrderLoadingResources.getLabel(getContext(), item.getStatusCode(), itemReference.getDescription());
        String substatusTitle = ContainerTextResources.ContainerTextHints.getHint(getContext(), item.getStatusCode(), itemReference.getDescription(), itemReference.getCode());
        if (TextUtils.isEmpty(substatusTitle)) {
            substatusTitle = getContext().getString(R.string.workingstate_default);
        }

        addItem(cntStatusSubstatus, getContext().getString(R.string.detail_status), starusTitle, params);
        addItem(cntStatusSubstatus, getContext().getString(R.string.detail_substatus), substatusTitle, params);

        if (cntStatusSubstatus.getChildCount() > 0) {
            cntItems.addView(cntStatusSubstatus);
        }

        addSpace(cntItems);

        //Remark
        String remark = itemReference.getLabel();
        addRow(cntItems, getContext().getString(R.string.detail_remark), remark);

        addSpace(cntItems);

        //Working state
        int workingStateId = DetailResources.OrderLoadingResources.getOrderStatusTextResId(item.getStatusCode(), itemReference.getQuantity());
        String workingState = getContext().getString(workingStateId);
        addRow(cntItems, getContext().getString(R.string.detail_working_state), workingState);

        // Appended only when the list gained children, so an all-empty section leaves no empty
        // frame on screen.
        if (cntItems.getChildCount() > 0) {
            detailsContainer.addView(container);
        }
    }


    /**
     * Adds one address block per non-null party in the order consignee, shipper, consignor. A
     * spacer goes before the shipper and consignor blocks even when consignee is absent, so the
     * first shown block can sit below a spacer.
     */
    private void addPartiesSection(OrderDetail2.Addresses addresses, int statusCode) {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_layout, detailsContainer, false);

        LinearLayout cntItems = (LinearLayout) container.findViewById(R.id.detail_generic_item_container_cntItems);

        //Consignee
        if (addresses.getConsignee() != null) {
            // Positional arguments: allowsNavigation is false here and the result of
            // allowsNavigation() is passed as allowsCall, so the navigation button is hidden and
            // the call button gets a listener only when a subclass returns true and the address
            // has a phone.
            addAddressBlock(cntItems, getContext().getString(R.string.order_detail_consignee), null, addresses.getConsignee(), false, allowsNavigation());
        }

        //Shipper
        if (addresses.getShipper() != null) {
            addSpace(cntItems);
            addAddressBlock(cntItems, getContext().getString(R.string.order_detail_shipper), null, addresses.getShipper(), false, allowsNavigation());
        }

        //Consignor
        if (addresses.getConsignor() != null) {
            addSpace(cntItems);
            addAddressBlock(cntItems, getContext().getString(R.string.order_detail_consignor), null, addresses.getConsignor(), false, allowsNavigation());
        }

        if (cntItems.getChildCount() > 0) {
            detailsContainer.addView(container);
        }
    }

    /**
     * Overridable switch; with the false returned here, address blocks built by addPartiesSection
     * get no call listener.
     */
    public boolean allowsNavigation() {
        return false;
    }

    /**
     * Fills one inflated address/contact view from the address and appends it to layout; each text
     * view is shown only when its value is non-empty and set to GONE otherwise, so blank lines
     * take no space.
     */
    private void addAddressBlock(LinearLayout layout, String captionText, String contactCaption, final Address address, boolean allowsNavigation, boolean allowsCall) {
        if (address == null) return;

        LinearLayout cntAddress = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_item_address_contact_layout, layout, false);

        TextView txtCaption = (TextView) cntAddress.findViewById(R.id.detail_item_address_contact_txtCaption);
        if (!TextUtils.isEmpty(captionText)) {
            txtCaption.setVisibility(View.VISIBLE);
            txtCaption.setText(captionText);
        } else {
            txtCaption.setVisibility(View.GONE);
        }

        TextView txtName = (TextView) cntAddress.findViewById(R.id.detail_item_address_contact_txtName);
        // View ids and shown fields differ: txtName holds the postal code, txtName2 the country,
        // txtStreet the contact name, txtStreet2 the code and txtZipCity the display address.
        if (!TextUtils.isEmpty(address.getPostalCode())) {
            txtName.setVisibility(View.VISIBLE);
            txtName.setText(address.getPostalCode());
        } else {
            txtName.setVisibility(View.GONE);
        }

        TextView txtName2 = (TextView) cntAddress.findViewById(R.id.detail_item_address_contact_txtName2);
        if (!TextUtils.isEmpty(address.getCountry())) {
            txtName2.setVisibility(View.VISIBLE);
            txtName2.setText(address.getCountry());
        } else {
            txtName2.setVisibility(View.GONE);
        }

        TextView txtStreet = (TextView) cntAddress.findViewById(R.id.detail_item_address_contact_txtStreet);
        if (!TextUtils.isEmpty(address.getContactName())) {
            txtStreet.setVisibility(View.VISIBLE);
            txtStreet.setText(address.getContactName());
        } else {
            txtStreet.setVisibility(View.GONE);
        }

        TextView txtStreet2 = (TextView) cntAddress.findViewById(R.id.detail_item_address_contact_txtStreet2);
        if (!TextUtils.isEmpty(address.getCode())) {
            txtStreet2.setVisibility(View.VISIBLE);
            txtStreet2.setText(address.getCode());
        } else {
            txtStreet2.setVisibility(View.GONE);
        }

        TextView txtZipCity = (TextView) cntAddress.findViewById(R.id.detail_item_address_contact_txtZipCity);
        // getDisplayAddress() must not return null, since length() is called on it without a
        // check.
        if (address.getDisplayAddress().length() > 0) {
            txtZipCity.setVisibility(View.VISIBLE);
            txtZipCity.setText(address.getDisplayAddress());
        } else {
            txtZipCity.setVisibility(View.GONE);
        }

        ImageButton btnNav = (ImageButton) cntAddress.findViewById(R.id.detail_item_address_contact_btnNavigation);
        // When allowed, the button keeps its layout visibility and gets a listener that calls the
        // presenter's addOrderLine with this address.
        if (allowsNavigation) {
            btnNav.setOnClickListener(new AddressNavigationListener(this, address));
        } else {
            btnNav.setVisibility(View.GONE);
        }

        LinearLayout cntContact = (LinearLayout) cntAddress.findViewById(R.id.detail_item_address_contact_cntContact);
        // The contact area appears if either the note or the phone is non-empty; inside it the
        // caption, note and call button are hidden one by one.
        if (TextUtils.isEmpty(address.getNote()) && TextUtils.isEmpty(address.getPhone())) {
            cntContact.setVisibility(View.GONE);
        } else {
            cntContact.setVisibility(View.VISIBLE);

            TextView txtContactCaption = (TextView) cntContact.findViewById(R.id.detail_item_address_contact_txtContactCaption);
            // This view is never set VISIBLE here, so when a caption is given it relies on the
            // layout's default visibility.
            if (!TextUtils.isEmpty(contactCaption)) {
                txtContactCaption.setText(contactCaption);
            } else {
                txtContactCaption.setVisibility(View.GONE);
            }

            TextView txtContact = (TextView) cntContact.findViewById(R.id.detail_item_address_contact_txtContactName);
            if (!TextUtils.isEmpty(address.getNote())) {
                txtContact.setText(address.getNote());
            } else {
                txtContact.setVisibility(View.GONE);
            }

            TextView txtContactPhone = (TextView) cntContact.findViewById(R.id.detail_item_address_contact_txtContactPhone);
            ImageButton btnContactCall = (ImageButton) cntContact.findViewById(R.id.detail_item_address_contact_btnContactCall);
            // The call button needs both a phone and allowsCall; its listener forwards the address
            // to the presenter's removeOrderLine.
            if (!TextUtils.isEmpty(address.getPhone())) {
                txtContactPhone.setText(address.getPhone());
                if (allowsCall) {
                    btnContactCall.setOnClickListener(new ContactCallListener(this, address));
                } else {
                    btnContactCall.setVisibility(View.GONE);
                }

            } else {
                btnContactCall.setVisibility(View.GONE);
            }


        }
        layout.addView(cntAddress);
    }




    /**
     * Numbers non-empty references from 1 by appending the counter to the label text, so ["A", "",
     * "B"] gives rows "<label>1" showing A and "<label>2" showing B; the counter advances only on
     * shown rows.
     */
    private void addReferencesSection(OrderDetail2.References references) {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_layout, detailsContainer, false);

        LinearLayout cntItems = (LinearLayout) container.findViewById(R.id.detail_generic_item_container_cntItems);

        int i = 1;
        for (String reference : references.getReferences()) {
            if (!TextUtils.isEmpty(reference)) {
                addRow(cntItems, getContext().getString(R.string.order_detail_reference) + i, reference);
                i++;
            }
        }

        // Party references follow the numbered list, each only when non-empty.
        if (!TextUtils.isEmpty(references.getConsignee())) {
            addRow(cntItems, getContext().getString(R.string.order_detail_consignee), references.getConsignee());
        }

        if (!TextUtils.isEmpty(references.getConsignor())) {
            addRow(cntItems, getContext().getString(R.string.order_detail_consignor), references.getConsignor());
        }

        if (!TextUtils.isEmpty(references.getShipper())) {
            addRow(cntItems, getContext().getString(R.string.order_detail_shipper), references.getShipper());
        }

        if (cntItems.getChildCount() > 0) {
            detailsContainer.addView(container);
        }
    }

    /**
     * Empty or null depot strings produce no row; with all three empty the section is not added.
     */
    private void addDepotsSection(OrderDetail2.Depots depots) {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_layout, detailsContainer, false);

        LinearLayout cntItems = (LinearLayout) container.findViewById(R.id.detail_generic_item_container_cntItems);

        if (!TextUtils.isEmpty(depots.getShipperDepot())) {
            addRow(cntItems, getContext().getString(R.string.order_detail_shipper_depot), depots.getShipperDepot());
        }

        if (!TextUtils.isEmpty(depots.getDeliveryDepot())) {
            addRow(cntItems, getContext().getString(R.string.order_detail_delivery_depot), depots.getDeliveryDepot());
        }

        if (!TextUtils.isEmpty(depots.getConsignorDepot())) {
            addRow(cntItems, getContext().getString(R.string.order_detail_consignor_depot), depots.getConsignorDepot());
        }

        if (cntItems.getChildCount() > 0) {
            detailsContainer.addView(container);
        }
    }

    /**
     * Only the amount is shown; when it is null the list stays empty and the section is skipped.
     * The spacer goes in before the row, so a shown section starts with a gap.
     */
    private void addFreightSection(OrderDetail2.CashOnDelivery cashOnDelivery) {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_layout, detailsContainer, false);

        LinearLayout cntItems = (LinearLayout) container.findViewById(R.id.detail_generic_item_container_cntItems);

        if (cashOnDelivery.getAmount() != null) {
            addSpace(cntItems);
            // formatCurrency divides the amount by 100, so 1250 with "EUR" becomes a two-decimal
            // euro string in the device locale.
            addRow(cntItems, getContext().getString(R.string.order_detail_freight_cod), formatCurrency(cashOnDelivery.getAmount(), cashOnDelivery.getCurrency()));
        }

        if (cntItems.getChildCount() > 0) {
            detailsContainer.addView(container);
        }
    }

    private void addDangerousGoodsSection(OrderDetail2.DangerousGoods dangerousGoods) {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_layout, detailsContainer, false);

        LinearLayout cntItems = (LinearLayout) container.findViewById(R.id.detail_generic_item_container_cntItems);

        // TextUtils.isEmpty guards the equals call against a null class code; the three rows are
        // then added without checking their own values, so an empty field still gets a row.
        if (!TextUtils.isEmpty(dangerousGoods.getClassCode()) && dangerousGoods.getClassCode().equals("J")) {
            addRow(cntItems, getContext().getString(R.string.order_detail_un_number), dangerousGoods.getUnNumber());
            addRow(cntItems, getContext().getString(R.string.order_detail_material_name), dangerousGoods.getMaterialName());
            addRow(cntItems, getContext().getString(R.string.order_detail_packing_group), dangerousGoods.getPackingGroup());
        }

        if (cntItems.getChildCount() > 0) {
            detailsContainer.addView(container);
        }
    }

    /**
     * Builds the cargo section: package count, the package lines two per row, then a weight pair
     * and a volume pair. Each pair row is added only if at least one of its halves is set.
     */
    private void addCargoSection(OrderDetail2.Cargo cargo) {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_layout, detailsContainer, false);

        LinearLayout cntItems = (LinearLayout) container.findViewById(R.id.detail_generic_item_container_cntItems);

        // A count of 0 or less is treated as absent.
        if (cargo.getPackageCount() > 0) {
            addRow(cntItems, getContext().getString(R.string.order_detail_number_of_packages), String.valueOf(cargo.getPackageCount()));
            addSpace(cntItems);
        }

        // getPackages() must be non-null; an empty list adds nothing.
        if (cargo.getPackages().size() > 0) {
            addPackageLines(cntItems, cargo.getPackages());
            addSpace(cntItems);
        }

        LinearLayout cntItemsWeight = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_2_layout, detailsContainer, false);
        // Shared by both pair rows; each item takes half the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);

        if (!TextUtils.isEmpty(cargo.getWeight())) {
            // The unit is appended here, so "12.5" shows as "12.5 kg".
            addItem(cntItemsWeight, getContext().getString(R.string.order_detail_weight), cargo.getWeight() + " kg", params);
        }

        if (!TextUtils.isEmpty(cargo.getTaxableWeight())) {
            addItem(cntItemsWeight, getContext().getString(R.string.order_detail_taxable_weight), cargo.getTaxableWeight() + " kg", params);
        }

        if (cntItemsWeight.getChildCount() > 0) {
            cntItems.addView(cntItemsWeight);
        }

        LinearLayout cntItemsVolume = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_2_layout, detailsContainer, false);

        if (!TextUtils.isEmpty(cargo.getVolume())) {
            addItem(cntItemsVolume, getContext().getString(R.string.order_detail_volume), cargo.getVolume() + " m\u00b3", params);
        }

        if (!TextUtils.isEmpty(cargo.getLoadingMeter())) {
            addItem(cntItemsVolume, getContext().getString(R.string.order_detail_loading_meter), cargo.getLoadingMeter() + " m", params);
        }

        // Unlike the weight pair, the volume pair is preceded by a spacer.
        if (cntItemsVolume.getChildCount() > 0) {
            addSpace(cntItems);
            cntItems.addView(cntItemsVolume);
        }

        if (cntItems.getChildCount() > 0) {
            detailsContainer.addView(container);
        }
    }

    /**
     * Lays items out two per row: a new two-column row is inflated and appended at every even
     * index, and odd indices join the row before. With three items, indices 0 and 1 share one row
     * and index 2 sits alone in a second row. Because index 0 is even, l is assigned before its
     * first use.
     */
    private void addPackageLines(LinearLayout container, List<OrderDetail2.ItemLine> items) {
        LinearLayout l = null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        for (int i = 0; i < items.size(); i++) {
            if (i % 2 == 0) {
                l = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.detail_item_container_2_layout, detailsContainer, false);
                container.addView(l);
            }
            // The label comes from EquipmentTexts.formatReversed for the unit and quantity; the
            // value column repeats the quantity.
            addItem(l, EquipmentTexts.formatReversed(getContext(), items.get(i).getUnit(), items.get(i).getQuantity()), String.valueOf(items.get(i).getQuantity()), params);
        }
    }

    /**
     * Builds the main item section: status title with note and optional icon, product code and
     * priority, locations, cash on delivery, freight terms and attributes, with a spacer before
     * each later group that is shown.
     */
    private void addItemSection(OrderDetail2.ShipmentItem shipmentItem) {
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_layout, detailsContainer, false);

        LinearLayout cntItems = (LinearLayout) container.findViewById(R.id.detail_generic_item_container_cntItems);

        //Status title, note and icon
        LinearLayout cntItems2 = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_2_layout, detailsContainer, false);
        // The text item takes 0.8 of the row and the icon 0.2, so the text keeps most of the width
        // when an icon is present.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f);

        // Title text comes from a resource id picked by status code; the note is passed to addItem
        // unchecked.
        int statusTitleId = DetailResources.OrderLoadingResources.getOrderDetailLoadingResId(shipmentItem.getStatusCode());
        addItem(cntItems2, getResources().getString(statusTitleId), shipmentItem.getNote(), params);

        // A resource id of 0 or less means no icon.
        if (shipmentItem.getIconRes() > 0) {
            Drawable icon = getResources().getDrawable(shipmentItem.getIconRes());
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f);
            imageParams.gravity = Gravity.CENTER_VERTICAL;
            addImage(cntItems2, icon, imageParams);
        }

        if (cntItems2.getChildCount() > 0) {
            cntItems.addView(cntItems2);
        }

        //Product code
        cntItems2 = (LinearLayout) getLayoutInflater().inflate(
                R.layout.detail_item_container_2_layout, detailsContainer, false);
        // cntItems2 and params are reused for the product/priority row, now split into equal
        // halves.
        params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);

        if (!TextUtils.isEmpty(shipmentItem.getCode())) {
            addItem(cntItems2, getContext().getString(R.string.order_detail_product), shipmentItem.getCode(), params);
        }

        if (!TextUtils.isEmpty(shipmentItem.getPriority())) {
            addItem(cntItems2, getContext().getString(R.string.order_detail_priority), shipmentItem.getPriority(), params);
        }

        if (cntItems2.getChildCount() > 0) {
            addSpace(cntItems);
            cntItems.addView(cntItems2);
        }

        //Locations
        addItemLocations(shipmentItem, cntItems);

        //CoD
        if (shipmentItem.getContact() != null) {
            addSpace(cntItems);
            // addCodSection takes a list, so the single contact is wrapped in an immutable
            // one-element list.
            addCodSection(cntItems, Collections.singletonList(shipmentItem.getContact()));
        }

        //Freight terms
        if (!TextUtils.isEmpty(shipmentItem.getFreightTerms())) {
            addSpace(cntItems);
            addRow(cntItems, getContext().getString(R.string.order_detail_freight_terms), shipmentItem.getFreightTerms());
        }

        //Attributes
        AttributeContainer cntAttributes = (AttributeContainer) getLayoutInflater().inflate(
                R.layout.detail_item_attributes_layout, detailsContainer, false);
        // The renderer fills the container from the attribute list; the container is appended only
        // if that produced children.
        new ItemAttributeRenderer().addAttributeViews(getContext(), cntAttributes, shipmentItem.getAttributes());

        if (cntAttributes.getChildCount() > 0) {
            addSpace(cntItems);
            cntItems.addView(cntAttributes);
        }

        if (cntItems.getChildCount() > 0) {
            detailsContainer.addView(container);
        }
    }

    /**
     * Protected so subclasses can change the location rows. Delivery/pickup form the first
     * start/end row and destination/origin the second; a row appears when either value of its pair
     * is non-null, and each row gets a spacer before it.
     */
    protected void addItemLocations(OrderDetail2.ShipmentItem item, LinearLayout layout) {
        if (item.getDelivery() != null || item.getPickup() != null) {
            addSpace(layout);
            addStartEndRow(layout, item.getDelivery(), item.getPickup(), true);
        }

        if (item.getDestination() != null || item.getOrigin() != null) {
            addSpace(layout);
            addStartEndRow(layout, item.getDestination(), item.getOrigin(), true);
        }
    }

    @SuppressLint("DefaultLocale")
    private String formatCurrency(Integer value, String currencyCode) {
        // A null amount yields null; addFreightSection checks for null before calling, so it never
        // passes one.
        if (value == null) return null;
        try {
            // Uses the device default locale for symbol placement and separators, with exactly two
            // fraction digits.
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.setMaximumFractionDigits(2);

            Currency currency;
            // Currency.getInstance throws NullPointerException for a null code and
            // IllegalArgumentException for a code it does not know; both land in the catch below.
            currency = Currency.getInstance(currencyCode);
            numberFormat.setCurrency(currency);
            // The integer is read as hundredths: 1250 becomes 12.5, printed with two decimals as
            // 12.50 plus the currency's symbol.
            return numberFormat.format(value / 100.0);
        } catch (Exception exc) {
            // The fallback prints the amount with two decimals in the default locale, followed by
            // the raw code when one is given, so 1250 with "XYZ" becomes "12.50 XYZ".
            String amount = String.format("%.2f", value / 100.0);
            return TextUtils.isEmpty(currencyCode) ? amount : amount + " " + currencyCode;
        }
    }
}
