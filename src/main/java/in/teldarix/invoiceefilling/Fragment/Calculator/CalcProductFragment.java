/*
 * Collects a product's HSN description and code, GST rate, cess figures, origin and destination
 * states, unit price and quantity, then shows the GST breakdown in a full-screen popup. Tapping
 * the description or code field opens SearchActivity with request code 1, and onActivityResult
 * copies the chosen product's description, code and cess values back into the form and selects the
 * matching rate in the spinner. Tapping either state field opens a state picker. The Calculate
 * button runs Validation first and only then calculateGst. calculateGst shows CGST plus SGST or
 * UGST when the two states match, and IGST when they differ.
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

import java.util.Locale;

import in.teldarix.invoiceefilling.Activity.SearchActivity;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.AppController;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

public class CalcProductFragment extends Fragment {

    /**
     * Serves as the log tag in onActivityResult and as the label passed to the analytics screen
     * and event tracking.
     */
    private final String TAG = CalcProductFragment.class.getSimpleName();

    private Helper productHelper;

    /**
     * All bound in onCreateView. cess holds a percentage of the input value, while cessTotal holds
     * an amount charged per 1000 units of quantity, as calculateGst uses them. FromState and
     * ToState are filled through the state picker.
     */
    private EditText HSNProductCode, hsn_Code, cess, cessTotal, FromState,
            ToState, quantity, price;

    private Button CalculateValue;

    private Spinner rate, calc_type;

    private Activity activity;

    /**
     * Holds the part of the selected rate entry before "%", so an entry such as "18%" gives "18".
     * It starts at "0" until the spinner reports a selection.
     */
    private String txtrate = "0";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity reference is kept only when the host context really is an Activity, so the
        // cast cannot fail.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * Checks the required fields in a fixed order and toasts only the first one that fails. It
     * returns true only when all six pass. The two cess fields are optional and are not checked
     * here.
     */
    private boolean Validation() {

        if (HSNProductCode.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter HSN Description", Toast.LENGTH_SHORT).show();
        } else if (hsn_Code.getText().toString().equals("HSN Code") ||
                hsn_Code.getText().toString().equals("")) {
            // The literal text "HSN Code" counts as a missing code, the same as empty text.
            Toast.makeText(getActivity(), "HSN Code Not found for this Product. Please " +
                    "Enter Correct Product Name or Code", Toast.LENGTH_SHORT).show();
        } else if (FromState.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter From State", Toast.LENGTH_SHORT).show();
        } else if (ToState.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter To State", Toast.LENGTH_SHORT).show();
        } else if (price.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter per unit price to calculate", Toast.LENGTH_SHORT).show();
        } else if (quantity.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Please Enter Quantity to calculate", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }

        return false;
    }

    /**
     * Builds the popup, fills every row and shows it only at the end. If price or quantity is not
     * a number, a toast appears and the method returns before the dialog is shown.
     */
    private void calculateGst(Context context) {
        final Dialog calculateGST = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        calculateGST.requestWindowFeature(Window.FEATURE_NO_TITLE);
        calculateGST.setContentView(R.layout.calc_pop_up);

        TextView heading = (TextView) calculateGST.findViewById(R.id.heading);
        ImageView close = (ImageView) calculateGST.findViewById(R.id.close);

        heading.setText(String.format("HSN Code :- %s", hsn_Code.getText().toString().trim()));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateGST.dismiss();
            }
        });

        TextView CodeDesc = (TextView) calculateGST.findViewById(R.id.CodeDescription);
        TextView FState = (TextView) calculateGST.findViewById(R.id.FState), TState = (TextView) calculateGST.findViewById(R.id.TState),
                input_value = (TextView) calculateGST.findViewById(R.id.input_value);

        LinearLayout LL_SGST = (LinearLayout) calculateGST.findViewById(R.id.LL_SGST),
                LL_CGST = (LinearLayout) calculateGST.findViewById(R.id.LL_CGST),
                LL_IGST = (LinearLayout) calculateGST.findViewById(R.id.LL_IGST),
                LL_UGST = (LinearLayout) calculateGST.findViewById(R.id.LL_UGST),
                LL_CESS = (LinearLayout) calculateGST.findViewById(R.id.LL_CESS),
                LL_CESSAmount = (LinearLayout) calculateGST.findViewById(R.id.LL_CESSAmount);

        TextView SGSTPercent = (TextView) calculateGST.findViewById(R.id.SGSTPercent),
                CGSTPercent = (TextView) calculateGST.findViewById(R.id.CGSTPercent),
                IGSTPercent = (TextView) calculateGST.findViewById(R.id.IGSTPercent),
                UGSTPercent = (TextView) calculateGST.findViewById(R.id.UGSTPercent),
                CESSPercent = (TextView) calculateGST.findViewById(R.id.CESSPercent),
                CESSAmountPercent = (TextView) calculateGST.findViewById(R.id.CESSAmountPercent);

        TextView SGSTValue = (TextView) calculateGST.findViewById(R.id.SGSTValue),
                CGSTValue = (TextView) calculateGST.findViewById(R.id.CGSTValue),
                IGSTValue = (TextView) calculateGST.findViewById(R.id.IGSTValue),
                UGSTValue = (TextView) calculateGST.findViewById(R.id.UGSTValue),
                CESSValue = (TextView) calculateGST.findViewById(R.id.CESSValue),
                CESSAmountValue = (TextView) calculateGST.findViewById(R.id.CESSAmountValue);

        TextView TotalValue = (TextView) calculateGST.findViewById(R.id.TotalValue);

        // The final alias lets the dialog be referred to at the end of the method.
        final Dialog dialog = calculateGST;

        // Validation has already made sure these fields are not empty; text that is still no
        // number, such as ".", is refused here. Input value is quantity times unit price.
        Double quantityValue, priceValue;
        try {
            quantityValue = Double.parseDouble(quantity.getText().toString());
            priceValue = Double.parseDouble(price.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(context, "Please Enter valid price and quantity", Toast.LENGTH_SHORT).show();
            return;
        }
        Double inputValue = (quantityValue * priceValue);
        double cessAmt = 0.0, cessAmountValue = 0.0;

        // An empty cess field leaves the percentage at 0.0, and that later hides the cess row.
        String tempcess = cess.getText().toString();
        if (!tempcess.equalsIgnoreCase(""))
            cessAmt = Double.parseDouble(tempcess);

        // cessTotal is optional in the same way, and it defaults to 0.0 when empty.
        tempcess = cessTotal.getText().toString();
        if (!tempcess.equalsIgnoreCase(""))
            cessAmountValue = Double.parseDouble(cessTotal.getText().toString());

        // The rate comes from the spinner's display text before "%". SGST and CGST each take half
        // the rate, and IGST takes the whole rate, each rounded to 2 decimals. For example, a
        // quantity of 10 at a price of 100 gives an input value of 1000. At 18%, SGST and CGST are
        // each 1000*9/100 = 90.00 and IGST is 180.00. A 12% cess gives 120.00.
        Double rateValue = Double.parseDouble(rate.getSelectedItem().toString().split("%")[0]),
                SGST_Value = convert2Decimal((inputValue * (rateValue / 2)) / 100),
                CGST_Value = convert2Decimal((inputValue * (rateValue / 2)) / 100),
                IGST_Value = convert2Decimal((inputValue * rateValue) / 100),
                CESS_Value = convert2Decimal((inputValue * cessAmt) / 100);

        // cess amount is charged per 1000 units of quantity
        Double CESS_AmountValue = convert2Decimal((quantityValue / 1000) * cessAmountValue);

        CodeDesc.setText(HSNProductCode.getText().toString());
        FState.setText(FromState.getText().toString());
        TState.setText(ToState.getText().toString());
        input_value.setText(String.format("₹%s", Helper.format2DecAmountDouble(inputValue)));

        // Matching states, compared without regard to case, count as an intra-state supply. The
        // IGST row is hidden, and CGST is shown with either UGST or SGST.
        if (FromState.getText().toString().equalsIgnoreCase(ToState.getText().toString())) {

            LL_IGST.setVisibility(View.GONE);

            CGSTPercent.setText(String.format("CGST Value @ %s%% :", rateValue / 2));
            CGSTValue.setText(String.format("₹%s", Helper.format2DecAmountDouble(CGST_Value)));

            boolean status = false;

            // If the origin state appears in unionStatesList, the SGST row is hidden and the UGST
            // row shows the same half-rate amount held in SGST_Value. The loop stops at the first
            // match.
            for (int i = 0; i < CommonConstants.unionStatesList.length; i++) {
                if (FromState.getText().toString().equalsIgnoreCase(CommonConstants.unionStatesList[i])) {
                    status = true;
                    LL_SGST.setVisibility(View.GONE);
                    UGSTPercent.setText(String.format("UGST Value @ %s%% :", rateValue / 2));
                    UGSTValue.setText(String.format("₹%s", Helper.format2DecAmountDouble(SGST_Value)));
                    break;
                }
            }

            // No union territory matched, so the UGST row is hidden and the SGST row is filled
            // instead.
            if (!status) {
                LL_UGST.setVisibility(View.GONE);
                SGSTPercent.setText(String.format("SGST Value @ %s%% :", rateValue / 2));
                SGSTValue.setText(String.format("₹%s", Helper.format2DecAmountDouble(SGST_Value)));
            }

        } else {
            // Different states count as an inter-state supply. Only the IGST row stays, showing
            // the full rate.
            LL_CGST.setVisibility(View.GONE);
            LL_SGST.setVisibility(View.GONE);
            LL_UGST.setVisibility(View.GONE);

            IGSTPercent.setText(String.format("IGST Value @ %s%% :", rateValue));
            IGSTValue.setText(String.format("₹%s", Helper.format2DecAmountDouble(IGST_Value)));
        }

        // Each cess row is shown only when its input is positive. Otherwise the row is hidden, and
        // its value is 0.0 anyway.
        if (cessAmt > 0) {
            CESSPercent.setText(String.format("CESS Value @ %s%% :", cessAmt));
            CESSValue.setText(String.format("₹%s", Helper.format2DecAmountDouble(CESS_Value)));
        } else {
            LL_CESS.setVisibility(View.GONE);
        }

        if (cessAmountValue > 0) {
            CESSAmountValue.setText(String.format("₹%s", Helper.format2DecAmountDouble(CESS_AmountValue)));
        } else {
            LL_CESSAmount.setVisibility(View.GONE);
        }

        // The same-state test is repeated so the total adds both halves on the intra-state branch
        // and IGST on the other. In the example above, 1000 + 90 + 90 = 1180.00 and 1000 + 180 =
        // 1180.00. The UGST case is covered by SGST_Value because UGST shows that same amount.
        if (FromState.getText().toString().equalsIgnoreCase(ToState.getText().toString())) {
            TotalValue.setText(String.format("₹%s", Helper.format2DecAmountDouble(inputValue + SGST_Value + CGST_Value + CESS_Value +
                    CESS_AmountValue)));
        } else {
            TotalValue.setText(String.format("₹%s", Helper.format2DecAmountDouble(inputValue + IGST_Value + CESS_Value + CESS_AmountValue)));
        }

        dialog.show();
    }

    /**
     * Rounds to two decimals by formatting and reparsing, so 90.456 becomes 90.46. Locale.US keeps
     * the decimal separator a dot, which Double.parseDouble requires. In a comma-decimal locale
     * the reparse would throw.
     */
    private Double convert2Decimal(Double value) {
        return Double.parseDouble(String.format(Locale.US, "%.2f", value));
    }

    /**
     * Shows statesList in a dialog. Picking an item writes it into FromState for "From" or ToState
     * for "To". Any other field value leaves both fields unchanged.
     */
    private void stateSelection(final String field) {
        /*for list of states*/
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("State List");

        builder.setItems(CommonConstants.statesList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                String name = CommonConstants.statesList[item];

                EditText edittext = null;

                if (field.equals("From")) {
                    edittext = FromState;
                } else if (field.equals("To")) {
                    edittext = ToState;
                }

                if (edittext != null) {
                    edittext.setText(name);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both search launches use request code 1, so one branch handles results from either
        // field. A cancelled search changes nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // The "Cess" extra, held in Unit, is the cess percentage, and "CessRs", held in
                // DropCat, is the per-1000-units amount. They go into cess and cessTotal further
                // down.
                String ID = data.getStringExtra("ID"),
                        Desc = data.getStringExtra("Desc"),
                        Code = data.getStringExtra("Code"),
                        Rate = data.getStringExtra("Rate"),
                        Unit = data.getStringExtra("Cess"),
                        DropCat = data.getStringExtra("CessRs");

                Helper.log(TAG, ID + " " + Desc + " " + Code);
                Helper.log(TAG, Code + " " + Rate);
                Helper.log(TAG, Unit + " " + DropCat);

                HSNProductCode.setText(Desc);
                hsn_Code.setText(Code);

                // Selects the spinner position whose number before "%" equals Rate, ignoring case.
                // If several entries match, the last one wins. If none match, the earlier
                // selection and txtrate stay as they were.
                for (int i = 0; i < CommonConstants.taxRate.length; i++) {
                    String[] rate = CommonConstants.taxRate[i].split("%");

                    if (rate[0].equalsIgnoreCase(Rate)) {
                        txtrate = rate[0];
                        this.rate.setSelection(i);
                    }
                }

                cess.setText(Unit);
                cessTotal.setText(DropCat);
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calc_product, container, false);

        productHelper = new Helper(getContext());

        HSNProductCode = (EditText) view.findViewById(R.id.HSNProductCode);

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

        /* State Select options */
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

        /*******************
         *
         * Products Details
         *
         *************************/
        HSNProductCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", "P");
                intent.putExtra("datatype", "D");
                startActivityForResult(intent, 1);
            }
        });

        hsn_Code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", "P");
                intent.putExtra("datatype", "C");
                startActivityForResult(intent, 1);
            }
        });

        // The spinner lists taxRate in array order. onActivityResult relies on that order, because
        // it selects a rate by its index in the same array.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, CommonConstants.taxRate);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        rate.setAdapter(dataAdapter);
        // Keeps txtrate in step with each spinner selection, whether the user picks it or
        // onActivityResult sets it.
        rate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String[] rate = adapterView.getItemAtPosition(i).toString().split("%");
                txtrate = rate[0];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /*********************
         *
         * Calculate Button For GST Value
         *
         **************************/
        CalculateValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Validation()) {
                    AppController.getInstance().trackEvent("Calculate Button",
                            getResources().getString(R.string.BUTTON), TAG);

                    calculateGst(getContext());
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // A screen view is tracked on every resume, including a return from SearchActivity.
        super.onResume();
        AppController.getInstance().trackScreenView(TAG);
    }
}
