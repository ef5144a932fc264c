/*
 * Estimates GST on a service: the user picks a service through SearchActivity and states from a
 * list, then enters price and quantity, and a popup shows the tax breakdown and total. The search
 * result, returned under request code 1, fills the description, code, rate spinner and both cess
 * fields. The Calculate button runs Validation, then calculateGst, which reads the form directly.
 * If both states are equal, the tax is split into a central half and a state or union-territory
 * half; otherwise one integrated amount is shown. A percentage cess and a per-thousand-quantity
 * cess are added on top. Every view field is bound in onCreateView, so the listeners and
 * calculations depend on that having run first.
 */
package in.teldarix.invoiceefilling.Fragment.Calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.teldarix.invoiceefilling.Activity.SearchActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.Locale;

public class CalcServiceFragment extends Fragment {
    private final String TAG = CalcServiceFragment.class.getSimpleName();
    private Activity activity;
    /**
     * Holds the text before the first "%" of the chosen rate label, for example "18" from "18%";
     * the spinner listener and onActivityResult update it, but calculateGst reads the rate from
     * the spinner instead.
     */
    private String txtrate = "0";
    private Helper serviceHelper;

    private EditText cess, cessTotal;
    private EditText FromState, ToState, HSNServiceCode, hsn_Code, price, quantity;
    private Spinner rate, calc_type;
    private Button CalculateValue;

    /**
     * Checks the fields in screen order and toasts only the first problem found. Price and
     * quantity are checked only for emptiness here; calculateGst handles non-numeric values.
     */
    private boolean Validation() {
        if (HSNServiceCode.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter SAC Description", Toast.LENGTH_SHORT).show();
            return false;
        } else if (hsn_Code.getText().toString().equals("SAC Code") || hsn_Code.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "SAC Code Not found for this Product. Please Enter Correct Product Name or Code", Toast.LENGTH_SHORT).show();
            return false;
        } else if (FromState.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter From State", Toast.LENGTH_SHORT).show();
            return false;
        } else if (ToState.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter To State", Toast.LENGTH_SHORT).show();
            return false;
        } else if (price.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter per unit price to calculate", Toast.LENGTH_SHORT).show();
            return false;
        } else if (quantity.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter Quantity to calculate", Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }

    /**
     * Example: price 100, quantity 2, rate 18 gives an input value of 200. With equal states, SGST
     * (or UGST) and CGST are each 200*9/100 = 18, so the total is 236. With different states, IGST
     * is 36, and the total is also 236. A cess of 1 adds 2.00, and a cess-per-thousand of 500 adds
     * (2/1000)*500 = 1.00.
     */
    private void calculateGst(Context context) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.calc_pop_up);
        TextView heading = (TextView) dialog.findViewById(R.id.heading);
        final ImageView close = (ImageView) dialog.findViewById(R.id.close);
        heading.setText(String.format("SAC Code :- %s", hsn_Code.getText().toString().trim()));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView CodeDescription = (TextView) dialog.findViewById(R.id.CodeDescription);
        TextView FState = (TextView) dialog.findViewById(R.id.FState);
        TextView TState = (TextView) dialog.findViewById(R.id.TState);
        TextView input_value = (TextView) dialog.findViewById(R.id.input_value);
        LinearLayout LL_SGST = (LinearLayout) dialog.findViewById(R.id.LL_SGST);
        LinearLayout LL_CGST = (LinearLayout) dialog.findViewById(R.id.LL_CGST);
        LinearLayout LL_IGST = (LinearLayout) dialog.findViewById(R.id.LL_IGST);
        LinearLayout LL_UGST = (LinearLayout) dialog.findViewById(R.id.LL_UGST);
        LinearLayout LL_CESS = (LinearLayout) dialog.findViewById(R.id.LL_CESS);
        LinearLayout LL_CESSAmount = (LinearLayout) dialog.findViewById(R.id.LL_CESSAmount);
        TextView SGSTPercent = (TextView) dialog.findViewById(R.id.SGSTPercent);
        TextView CGSTPercent = (TextView) dialog.findViewById(R.id.CGSTPercent);
        TextView IGSTPercent = (TextView) dialog.findViewById(R.id.IGSTPercent);
        TextView UGSTPercent = (TextView) dialog.findViewById(R.id.UGSTPercent);
        TextView CESSPercent = (TextView) dialog.findViewById(R.id.CESSPercent);
        TextView CESSAmountPercent = (TextView) dialog.findViewById(R.id.CESSAmountPercent);
        TextView SGSTValue = (TextView) dialog.findViewById(R.id.SGSTValue);
        TextView CGSTValue = (TextView) dialog.findViewById(R.id.CGSTValue);
        TextView IGSTValue = (TextView) dialog.findViewById(R.id.IGSTValue);
        TextView UGSTValue = (TextView) dialog.findViewById(R.id.UGSTValue);
        TextView CESSValue = (TextView) dialog.findViewById(R.id.CESSValue);
        TextView CESSAmountValue = (TextView) dialog.findViewById(R.id.CESSAmountValue);
        TextView TotalValue = (TextView) dialog.findViewById(R.id.TotalValue);

        // If parsing fails, the method returns before dialog.show(), so the built popup is never
        // displayed.
        Double quantityValue, priceValue;
        try {
            quantityValue = Double.parseDouble(quantity.getText().toString());
            priceValue = Double.parseDouble(price.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(context, "Please Enter valid price and quantity", Toast.LENGTH_SHORT).show();
            return;
        }
        Double inputValue = quantityValue * priceValue;
        String CESS = cess.getText().toString();
        // An empty cess field counts as zero, which hides the matching popup row further down.
        double CESSType = CESS.equalsIgnoreCase("") ? 0 : Double.parseDouble(CESS);
        double CESSTotal = cessTotal.getText().toString().equalsIgnoreCase("") ? 0 : Double.parseDouble(cessTotal.getText().toString());
        // The rate is taken from the spinner label by cutting it at the first "%", so the label
        // must start with a plain number.
        Double taxRate = Double.parseDouble(rate.getSelectedItem().toString().split("%")[0]);
        // Each tax amount is rounded to two decimals before it is summed, so the total is the sum
        // of the rounded parts.
        Double sgstValue = convert2Decimal((inputValue * (taxRate / 2)) / 100);
        Double cgstValue = convert2Decimal((inputValue * (taxRate / 2)) / 100);
        Double igstValue = convert2Decimal((inputValue * taxRate) / 100);
        Double cessTypeValue = convert2Decimal((inputValue * CESSType) / 100);
        // This cess is charged per thousand units of quantity: quantity 2500 with CessRs 40 gives
        // 2.5*40 = 100.00.
        Double cessTypeTotal = convert2Decimal((quantityValue / 1000) * CESSTotal);

        CodeDescription.setText(HSNServiceCode.getText().toString());
        FState.setText(FromState.getText().toString());
        TState.setText(ToState.getText().toString());
        input_value.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(inputValue)));
        // The states are compared by name, ignoring case; only matching names count as an
        // intra-state supply.
        if (FromState.getText().toString().equalsIgnoreCase(ToState.getText().toString())) {
            LL_IGST.setVisibility(View.GONE);
            CGSTPercent.setText(String.format("CGST Value @ %s%% :", taxRate / 2));
            CGSTValue.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(cgstValue)));
            boolean isUnionTerritory = false;
            // Only FromState is checked against the union territory list, which is enough because
            // it equals ToState in this branch. The UGST row reuses sgstValue, since both are half
            // the rate.
            for (int i = 0; i < CommonConstants.unionStatesList.length; i++) {
                if (FromState.getText().toString().equalsIgnoreCase(CommonConstants.unionStatesList[i])) {
                    isUnionTerritory = true;
                    LL_SGST.setVisibility(View.GONE);
                    UGSTPercent.setText(String.format("UGST Value @ %s%% :", taxRate / 2));
                    UGSTValue.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(sgstValue)));
                    break;
                }
            }
            if (!isUnionTerritory) {
                LL_UGST.setVisibility(View.GONE);
                SGSTPercent.setText(String.format("SGST Value @ %s%% :", taxRate / 2));
                SGSTValue.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(sgstValue)));
            }
        } else {
            LL_CGST.setVisibility(View.GONE);
            LL_SGST.setVisibility(View.GONE);
            LL_UGST.setVisibility(View.GONE);
            IGSTPercent.setText(String.format("IGST Value @ %s%% :", taxRate));
            IGSTValue.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(igstValue)));
        }
        // Cess rows with zero or negative values are hidden instead of showing 0.00.
        if (CESSType > 0) {
            CESSPercent.setText(String.format("CESS Value @ %s%% :", CESSType));
            CESSValue.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(cessTypeValue)));
        } else
            LL_CESS.setVisibility(View.GONE);
        if (CESSTotal > 0) {
            CESSAmountValue.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(cessTypeTotal)));
        } else
            LL_CESSAmount.setVisibility(View.GONE);
        // The total repeats the state comparison. In the union-territory case, sgstValue is added
        // in place of a separate UGST amount, which is the same figure.
        double TotalFinalValue = inputValue;
        if (FromState.getText().toString().equalsIgnoreCase(ToState.getText().toString())) {
            TotalFinalValue = TotalFinalValue + sgstValue + cgstValue + cessTypeValue + cessTypeTotal;
        } else
            TotalFinalValue = TotalFinalValue + igstValue + cessTypeValue + cessTypeTotal;
        TotalValue.setText(String.format("\u20b9%s", Helper.format2DecAmountDouble(TotalFinalValue)));
        dialog.show();

    }

    /**
     * Locale.US keeps the decimal separator a dot, so Double.parseDouble can read the formatted
     * text back in any device locale; for example 3.14159 becomes 3.14.
     */
    private Double convert2Decimal(Double value) {
        return Double.parseDouble(String.format(Locale.US, "%.2f", value));
    }

    /**
     * type selects the field to fill. Only "From" and "To" are handled, and any other value
     * discards the choice.
     */
    private void stateSelection(final String type) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle("State List");
        builder.setItems(CommonConstants.statesList, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes the same statesList array given to setItems, so the tapped row and
                // the chosen name always match.
                String selectState = CommonConstants.statesList[which];
                if (type.equals("From")) {
                    FromState.setText(selectState);
                } else if (type.equals("To")) {
                    ToState.setText(selectState);
                }
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Request code 1 comes from both search listeners, the description one and the code one, so a
     * result from either fills the whole form the same way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String Id = data.getStringExtra("ID");
                String Desc = data.getStringExtra("Desc");
                String Code = data.getStringExtra("Code");
                String Rate = data.getStringExtra("Rate");
                String Cess = data.getStringExtra("Cess");
                String CessR = data.getStringExtra("CessRs");
                Helper.log(TAG, Id + " " + Desc + " " + Code);
                Helper.log(TAG, Code + " " + Rate);
                Helper.log(TAG, Cess + " " + CessR);
                HSNServiceCode.setText(Desc);
                hsn_Code.setText(Code);
                // The loop matches Rate against each label's numeric prefix, ignoring case. If
                // nothing matches, the spinner keeps its earlier selection. Because the loop has
                // no break, the last matching entry wins. setSelection also fires the spinner
                // listener, which sets txtrate again.
                for (int i = 0; i < CommonConstants.taxRate.length; i++) {
                    String[] s = CommonConstants.taxRate[i].split("%");
                    if (s[0].equalsIgnoreCase(Rate)) {
                        txtrate = s[0];
                        rate.setSelection(i);
                    }
                }
                // Both cess fields are overwritten even when the extras are missing, so values
                // from an earlier search don't carry over.
                cess.setText(Cess);
                cessTotal.setText(CessR);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The activity reference is kept only when the host context really is an Activity;
        // otherwise it stays null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view = inflater.inflate(R.layout.fragment_calc_service, container, false);
        serviceHelper = new Helper(getContext());
        HSNServiceCode = (EditText) view.findViewById(R.id.HSNServiceCode);
        hsn_Code = (EditText) view.findViewById(R.id.hsn_Code);
        cess = (EditText) view.findViewById(R.id.cess);
        cessTotal = (EditText) view.findViewById(R.id.cessTotal);
        FromState = (EditText) view.findViewById(R.id.FromState);
        ToState = (EditText) view.findViewById(R.id.ToState);
        price = (EditText) view.findViewById(R.id.price);
        quantity = (EditText) view.findViewById(R.id.quantity);
        rate = (Spinner) view.findViewById(R.id.rate);
        calc_type = (Spinner) view.findViewById(R.id.calc_type);
        CalculateValue = (Button) view.findViewById(R.id.CalculateValue);


        // The state fields open the state list dialog when tapped, and the "From" and "To" tags
        // decide which field stateSelection writes.
        FromState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                stateSelection("From");
            }
        });
        ToState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                stateSelection("To");
            }
        });

        HSNServiceCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both search launches send type "S" and differ only in the "datatype" extra: "D"
                // here, "C" for the code field.
                Intent i = new Intent(getActivity(), SearchActivity.class);
                i.putExtra("type", "S");
                i.putExtra("datatype", "D");
                startActivityForResult(i, 1);
            }
        });

        hsn_Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), SearchActivity.class);
                i.putExtra("type", "S");
                i.putExtra("datatype", "C");
                startActivityForResult(i, 1);
            }
        });

        //Rates
        // Spinner Drop down elements
        ArrayAdapter star_adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, CommonConstants.taxRate);
        // The adapter is backed by CommonConstants.taxRate, so spinner positions equal the array
        // indexes that onActivityResult passes to setSelection.
        star_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rate.setAdapter(star_adapter);
        rate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                // Manual changes to the spinner update txtrate in the same way as a search result
                // does.
                String[] s = parent.getItemAtPosition(pos).toString().split("%");
                txtrate = s[0];

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        //Calculate Button
        CalculateValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is tracked only after validation passes, so only attempts that reach
                // the calculation are counted.
                if (Validation()) {
                    AppController.getInstance().trackEvent("Calculate Button", getResources().getString(R.string.BUTTON), TAG);
                    calculateGst(getContext());
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen view is tracked on every resume, including returns from SearchActivity, and TAG
        // is used as the screen name.
        AppController.getInstance().trackScreenView(TAG);
    }
}
