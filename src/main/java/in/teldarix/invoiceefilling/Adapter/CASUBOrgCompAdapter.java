/*
 * Binds a list of OrgComp records to card rows and turns a tap on a card into a screen change. The
 * type string is fixed for the adapter's lifetime and picks the destination screen for every row
 * alike. The list is held by reference, so changes to it show up after the owner notifies the
 * adapter. The inflater is fetched on the first view creation and reused for later ones.
 */
package in.teldarix.invoiceefilling.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Activity.Admin.ViewOrganisationActivity;
import in.teldarix.invoiceefilling.Activity.Admin.ViewSubOrganisationActivity;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * Lists organisations: name, GSTIN, dealer type, office type and state. A tap on a row of the
 * CA's organisations ("CA") opens its sub organisations; a tap on a sub organisation
 * ("organisation") opens its details. Both get the row's id as the extra "Companyid".
 */
public class CASUBOrgCompAdapter extends RecyclerView.Adapter<CASUBOrgCompAdapter.ViewHolder> {

    /**
     * Passed as the label on both button-tap analytics events.
     */
    private static final String TAG = CASUBOrgCompAdapter.class.getSimpleName();

    private final Activity activity;
    private final List<OrgComp> organisationListItems;
    /**
     * Compared case-insensitively with "CA". Any other value, including null-free text such as
     * "organisation", sends taps to the details screen.
     */
    private final String type;
    /**
     * Left null until onCreateViewHolder first needs it.
     */
    private LayoutInflater inflater;

    public CASUBOrgCompAdapter(Activity activity, List<OrgComp> organisationListItems, String type) {
        // Stored so the inflater, the Intents and the analytics resource lookups can use it as
        // their context.
        this.activity = activity;
        this.organisationListItems = organisationListItems;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the held list.
        return organisationListItems.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row is captured as final so the click listener opens the row bound here. A recycled
        // holder gets a new listener on each bind.
        final OrgComp organisation = organisationListItems.get(position);

        holder.name.setText(organisation.getName());
        holder.gstin.setText(organisation.getGSTIN0());
        holder.dealerType.setText(organisation.getCustomerType());
        holder.officeType.setText(organisation.getCompanyType());
        holder.state.setText(organisation.getState());

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // equalsIgnoreCase means "ca" and "Ca" also lead to the sub organisation screen.
                if (type.equalsIgnoreCase("CA")) {
                    AppController.getInstance().trackEvent("Sub Organisation Button",
                            activity.getResources().getString(R.string.BUTTON), TAG);
                    intent = new Intent(activity, ViewSubOrganisationActivity.class);
                } else {
                    AppController.getInstance().trackEvent("View Organisation Button",
                            activity.getResources().getString(R.string.BUTTON), TAG);
                    intent = new Intent(activity, ViewOrganisationActivity.class);
                }
                // Both destinations receive the same extra key, Companyid, carrying this row's id.
                intent.putExtra("Companyid", organisation.getId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once and then reused for every later holder.
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = inflater.inflate(R.layout.adapter_ca_sub_organisation, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each child view once per holder, so binding only sets text and the click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final CardView card;
        final TextView name;
        final TextView gstin;
        final TextView dealerType;
        final TextView officeType;
        final TextView state;

        ViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.cv_organisation);
            name = view.findViewById(R.id.org_name);
            gstin = view.findViewById(R.id.org_gstin);
            dealerType = view.findViewById(R.id.org_dealer_type);
            officeType = view.findViewById(R.id.org_office_type);
            state = view.findViewById(R.id.org_state);
        }
    }
}
