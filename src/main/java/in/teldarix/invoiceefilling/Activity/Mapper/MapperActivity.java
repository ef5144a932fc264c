/*
 * Shows a multi-token autocomplete field whose suggestions come from a fixed five-entry array.
 * onCreate binds the views with ButterKnife and then attaches an ArrayAdapter, a comma tokenizer
 * and a threshold.
 */
package in.teldarix.invoiceefilling.Activity.Mapper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

public class MapperActivity extends AppCompatActivity {


    private static final String[] COUNTRIES = new String[]{"Belgium", "France", "Italy", "Germany", "Spain"};


    @BindView(R.id.invoice_types)
    MultiAutoCompleteTextView invoice_types;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_mapper);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, COUNTRIES);
        invoice_types.setAdapter(adapter);
        invoice_types.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        // Android treats a threshold of zero or less as 1, so suggestions appear after the first
        // typed character.
        invoice_types.setThreshold(0);


    }
}
