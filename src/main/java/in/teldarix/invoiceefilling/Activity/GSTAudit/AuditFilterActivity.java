/*
 * Shows two groups of check boxes, partners then teams, built from local sample lists. An entry
 * starts ticked when its id appears in the matching list passed in. Each box writes its state back
 * into its AuditData entry, and that flag is the only state Apply reads. Clear unticks every box,
 * and through the listeners every entry.
 */
package in.teldarix.invoiceefilling.Activity.GSTAudit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.AuditData;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

/**
 * Filter of the audit dashboard: partners and teams to tick. It opens with the dashboard's
 * current choice (extras partnerData and teamData) and Apply returns the new choice under the same
 * keys, with filterCount, the number of ticked entries, for request 1. The partners and teams are
 * fixed samples, like the dashboard's charts.
 */
public class AuditFilterActivity extends AppCompatActivity {
    /**
     * Built again on each onCreate, so the ticks come only from the incoming extras.
     */
    private final ArrayList<AuditData> partnerList = new ArrayList<>();
    private final ArrayList<AuditData> teamList = new ArrayList<>();
    /**
     * Holds the boxes of both groups so that Clear can reach all of them.
     */
    private final ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_audit_filter);
        getSupportActionBar().setTitle("Filter");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.audit_colorPrimary)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The order of these adds is the order of the boxes on screen and of the returned lists.
        partnerList.add(new AuditData("1", "Partner A", "", "", "Regular"));
        partnerList.add(new AuditData("2", "Partner B", "", "", "Composite"));
        partnerList.add(new AuditData("3", "Partner C", "", "", "ISD"));
        teamList.add(new AuditData("1", "Team North", "", "", ""));
        teamList.add(new AuditData("2", "Team South", "", "", ""));

        // The cast is unchecked; a missing extra gives null, which addCheckBoxes treats as nothing
        // chosen.
        addCheckBoxes((LinearLayout) findViewById(R.id.ll_partner_list), partnerList,
                (ArrayList<AuditData>) getIntent().getSerializableExtra("partnerData"));
        addCheckBoxes((LinearLayout) findViewById(R.id.ll_team_list), teamList,
                (ArrayList<AuditData>) getIntent().getSerializableExtra("teamData"));

        TextView clear = (TextView) findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked(false) fires each box's listener, so the entries are unticked as
                // well; Apply right after Clear returns two empty lists and a count of 0.
                for (CheckBox checkBox : checkBoxes) {
                    checkBox.setChecked(false);
                }
            }
        });

        TextView apply = (TextView) findViewById(R.id.apply);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<AuditData> selectedPartners = checked(partnerList);
                ArrayList<AuditData> selectedTeams = checked(teamList);
                Intent intent = new Intent();
                // With Partner A and Team South ticked, filterCount is 1 + 1 = 2.
                intent.putExtra("filterCount", selectedPartners.size() + selectedTeams.size());
                intent.putExtra("partnerData", selectedPartners);
                intent.putExtra("teamData", selectedTeams);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * One check box per entry, ticked when the entry's id is in the current choice.
     */
    private void addCheckBoxes(LinearLayout container, ArrayList<AuditData> entries, ArrayList<AuditData> selected) {
        for (final AuditData entry : entries) {
            // Ids are matched only within the group, so a chosen partner with id "1" does not tick
            // Team North, which is checked against teamData instead.
            if (selected != null) {
                for (AuditData chosen : selected) {
                    if (chosen.getId().equals(entry.getId())) {
                        entry.setCheckedStatus(true);
                    }
                }
            }
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(entry.getName());
            // The initial state is set before the listener is attached, so it does not pass
            // through the listener.
            checkBox.setChecked(entry.isCheckedStatus());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    entry.setCheckedStatus(isChecked);
                }
            });
            container.addView(checkBox);
            checkBoxes.add(checkBox);
        }
    }

    /**
     * Keeps the ticked entries in list order and returns the same AuditData objects that the boxes
     * update.
     */
    private ArrayList<AuditData> checked(ArrayList<AuditData> entries) {
        ArrayList<AuditData> result = new ArrayList<>();
        for (AuditData entry : entries) {
            if (entry.isCheckedStatus()) {
                result.add(entry);
            }
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing without setResult returns RESULT_CANCELED and no data, so the caller's
            // filter is unchanged.
            finish();
        }
        return false;
    }
}
