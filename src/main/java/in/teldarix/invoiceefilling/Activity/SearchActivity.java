/*
 * Lets the user filter in-memory HSN or SAC entries and return one to the calling activity. The
 * type and datatype extras are read once in onCreate and fix both the source list and the field
 * searched. Each text change reruns search, which rebuilds filteredList and the displayed strings
 * together. A tap reads the entry at the tapped position from filteredList, puts its fields into
 * the result intent and finishes.
 */
package in.teldarix.invoiceefilling.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Constants.HsnSac;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an HSN (extra type "P", from CommonConstants.HsnList) or SAC (type "S", from SacList)
 * entry for the GST calculator. datatype "D" searches the descriptions and "C" the codes. The
 * picked entry goes back as the extras ID, Desc, Code, Rate, Cess (cess rate) and CessRs (cess
 * amount per 1000 units); SAC entries carry no cess.
 */
public class SearchActivity extends AppCompatActivity {
    private final String TAG = SearchActivity.class.getSimpleName();
    private EditText search_text;
    private ListView search_list;
    private TextView no_result;
    /**
     * Defaults used when the intent has no extras: HSN entries, searched by description.
     */
    private String type = "P", datatype = "D";
    /**
     * Kept in step with the adapter's rows, so a list position indexes this list directly.
     */
    private final ArrayList<HsnSac> filteredList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_search);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString with a default falls back to "P" and "D" when the key is absent.
            type = extras.getString("type", "P");
            datatype = extras.getString("datatype", "D");
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Any type other than "S", in any case, is treated as HSN.
        getSupportActionBar().setTitle(type.equalsIgnoreCase("S") ? "Search SAC" : "Search HSN");

        search_text = (EditText) findViewById(R.id.search_text);
        search_list = (ListView) findViewById(R.id.search_list);
        no_result = (TextView) findViewById(R.id.no_result);
        search_text.setHint(datatype.equalsIgnoreCase("C") ? "Enter code" : "Enter description");

        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke with surrounding spaces removed, so "  yarn " searches
                // for "yarn".
                search(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Valid because search clears and refills filteredList in the same pass that
                // builds the adapter's rows.
                HsnSac hsnSac = filteredList.get(position);
                Intent intent = new Intent();
                intent.putExtra("ID", hsnSac.getId());
                intent.putExtra("Desc", hsnSac.getDesc());
                intent.putExtra("Code", hsnSac.getCode());
                intent.putExtra("Rate", hsnSac.getRate());
                intent.putExtra("Cess", hsnSac.getCessRate());
                intent.putExtra("CessRs", hsnSac.getCessAmt());
                // The caller receives these extras with RESULT_OK in its activity-result callback.
                // Leaving by the up arrow sets no result.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // An empty query matches every entry, since every string contains "", so the full list
        // shows on open.
        search("");
    }

    /**
     * Lists the entries whose description (datatype "D") or code ("C") contains the text,
     * ignoring case; empty text lists every entry.
     */
    private void search(String text) {
        // Chosen again on each call, but type is fixed after onCreate.
        List<HsnSac> source = type.equalsIgnoreCase("S") ? CommonConstants.SacList : CommonConstants.HsnList;
        // The field is lower-cased too before comparing, which makes the match case-insensitive.
        String query = text.toLowerCase();
        // Cleared first so that filteredList ends up holding only this query's matches, in source
        // order.
        filteredList.clear();
        ArrayList<String> rows = new ArrayList<>();
        for (HsnSac hsnSac : source) {
            String field = datatype.equalsIgnoreCase("C") ? hsnSac.getCode() : hsnSac.getDesc();
            // Example: query "cot" matches description "Cotton Yarn" because "cotton yarn"
            // contains it. With datatype "C", the query "52" matches code "5201".
            if (Helper.nullcheckString(field).toLowerCase().contains(query)) {
                filteredList.add(hsnSac);
                // A code "5201", description "Cotton" and rate 5 display as "5201 - Cotton (5%)".
                rows.add(hsnSac.getCode() + " - " + hsnSac.getDesc() + " (" + hsnSac.getRate() + "%)");
            }
        }
        // A fresh adapter is set on each call, replacing the previous list.
        search_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        // The no-result text is shown exactly when nothing matched.
        no_result.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns false even after handling home, so the item is not reported as consumed.
        return false;
    }
}
