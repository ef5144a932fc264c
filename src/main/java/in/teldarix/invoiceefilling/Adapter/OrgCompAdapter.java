/*
 * Binds each company to a card showing its name, GSTIN and state, and gives the card a tap handler
 * that checks the from string fixed at construction. On a matching tap the handler logs a tracking
 * event, then starts GstinHealthReportDetailsActivity with the company's id, name and GSTIN and
 * the stored period. For any other from value the handler is still installed but does nothing, so
 * the card stays inert.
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

import in.teldarix.invoiceefilling.Activity.GstinHealthReportDetailsActivity;
import in.teldarix.invoiceefilling.Constants.OrgComp;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.R;

import java.util.List;

/**
 * Lists companies by name, GSTIN and state. With from "Health" a tap opens the company's GSTIN
 * health report for the financial period given. type says what the rows are; every caller passes
 * "company", so it changes nothing.
 */
public class OrgCompAdapter extends RecyclerView.Adapter<OrgCompAdapter.ViewHolder> {

    private static final String TAG = OrgCompAdapter.class.getSimpleName();

    private final Activity activity;
    private final List<OrgComp> companyListItems;
    private final String from;
    private final String financialPeriod;
    /**
     * Created on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater inflater;

    public OrgCompAdapter(Activity activity, List<OrgComp> companyListItems, String type, String from, String financialPeriod) {
        this.activity = activity;
        this.companyListItems = companyListItems;
        this.from = from;
        this.financialPeriod = financialPeriod;
    }

    @Override
    public int getItemCount() {
        return companyListItems.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrgComp company = companyListItems.get(position);

        holder.name.setText(company.getName());
        holder.gstin.setText(company.getGSTIN0());
        holder.state.setText(company.getState());

        // A new listener is set on every bind, replacing the one a recycled card carried, and it
        // captures this position's company, so a tap always acts on the row now shown.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (from.equalsIgnoreCase("Health")) {
                    // The event is logged before the screen opens, with the BUTTON string resource
                    // and TAG as its other arguments.
                    AppController.getInstance().trackEvent("Health Report Company Button",
                            activity.getResources().getString(R.string.BUTTON), TAG);
                    Intent intent = new Intent(activity, GstinHealthReportDetailsActivity.class);
                    // The extras are looked up by key on the receiving side, so these four key
                    // strings must stay in step with GstinHealthReportDetailsActivity.
                    intent.putExtra("companyID", company.getId());
                    intent.putExtra("companyName", company.getName());
                    intent.putExtra("gstin", company.getGSTIN0());
                    intent.putExtra("financialPeriod", financialPeriod);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        View view = inflater.inflate(R.layout.adapter_org_comp, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final CardView card;
        final TextView name;
        final TextView gstin;
        final TextView state;

        ViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.cv_company);
            name = view.findViewById(R.id.org_name);
            gstin = view.findViewById(R.id.org_gstin);
            state = view.findViewById(R.id.org_state);
        }
    }
}
