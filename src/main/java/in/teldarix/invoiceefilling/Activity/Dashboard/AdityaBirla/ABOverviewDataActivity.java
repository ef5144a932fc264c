/*
 * Shows a received list of dashboard rows in a RecyclerView, with header labels chosen by a type
 * string. onCreate reads the company id, GSTIN id, type and a serialized list of
 * GraphDataDashboard from the intent extras. It then binds the views and builds a GraphDataAdapter
 * from the list and the label array that matches the type. An unrecognised type leaves the adapter
 * null and shows the error panel instead. The action-bar Up button returns to the previous screen.
 */
package in.teldarix.invoiceefilling.Activity.Dashboard.AdityaBirla;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmax.dialog.SpotsDialog;

import in.teldarix.invoiceefilling.Adapter.GraphDataAdapter;
import in.teldarix.invoiceefilling.Constants.GraphDataDashboard;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.util.ArrayList;

public class ABOverviewDataActivity extends AppCompatActivity {
  private final String TAG = ABOverviewDataActivity.class.getSimpleName();
  /**
   * These label arrays are handed to GraphDataAdapter together with the list. The if-chain in
   * onCreate picks exactly one per type; for example "Payable" uses the four payable labels.
   */
  private final String[] turnover = {"TURNOVER","TAXABLE VALUE","TAX VALUE","RATIO (%)"};
  private final String[] liabilities = {"SALES LIABILITY","RCM LIABILITY","INELIGIBLE ITC","GROSS ITC","REVERSE ITC","NET ITC","PAID IN CASH","PAID ITC","INTREST & LATE FEES"};
  private final String[] payable = {"GST PAYABLE","ITC","CASH","RATIO (%)"};
  private final String[] gstr1vs3b = {"DIFF MORE THAN UPPER LIMIT","DIFF BETWEEN UPPER LIMIT & ALLOWED LIMIT","BELOW ALLOWED LIMIT"};
  private final String[] gstr1vs3bGSTIN = {"GSTR-1 TAX","GSTR-3B TAX","DIFFERENCE","STATUS"};
  private final String[] gstr1vs3bMonthly = {"GSTR-1 TAX","GSTR-3B TAX","DIFFERENCE","CUMULATIVE"};
  private final String[] turnoverPayable = {"TURNOVER", "TAX LIABILITY", "RATIO (%)"};
  private final String[] turnoverGraph = {"B2B", "B2CL", "B2CS", "EXP"};
  private final String[] itc = {"ITC", "CLAIM ITC", "PURCHASE INELIGIBLE", "PURCHASE UNCLAIMED", "GSTR2A INELIGIBLE", "GSTR2A UNCLAIMED"};
  @BindView(R.id.rr_NoConnection)  RelativeLayout rr_NoConnection;
  @BindView(R.id.list)             TextView list;
  @BindView(R.id.btnRetry)         Button btnRetry;
  @BindView(R.id.full_view)        LinearLayout full_view;
  @BindView(R.id.rv_turnover)      RecyclerView rv_turnover;
  private GraphDataAdapter graphDataAdapter;
  private AlertDialog getOverviewDataProgressDialog;
  /**
   * Only type gets an initial value. With no extras it stays "", matches no branch, and the error
   * panel is shown. The two ids stay null.
   */
  private String companyIDSelected,gstinIDSelected,type = "";
  /**
   * This is replaced by the deserialized "data" extra when extras are present.
   */
  private ArrayList<GraphDataDashboard> abTurnoverList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Helper.noscreenshot(this);
    setContentView(R.layout.activity_ab_overview_data);
    Window window = this.getWindow();
    // From KitKat on, translucent status is cleared so the colour set below is drawn as a solid
    // bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    // Setting a status bar colour needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which exists from
    // Lollipop on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }
    if(getIntent().getExtras() != null){
      // Any exception while reading the extras is printed and not rethrown. Fields assigned before
      // the failing statement keep their values, and setup continues.
      try{
        companyIDSelected = getIntent().getExtras().getString("companyID");
        gstinIDSelected = getIntent().getExtras().getString("gstinID");
        type = getIntent().getExtras().getString("type");
        // This unchecked cast succeeds only if the sender put an ArrayList of GraphDataDashboard
        // under "data".
        abTurnoverList = (ArrayList<GraphDataDashboard>) getIntent().getExtras().getSerializable("data");
        Helper.log(TAG,String.valueOf(abTurnoverList.size()));
      }catch (Exception e){
        e.printStackTrace();
      }
    }
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.ledger_blue)));
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The title starts as the raw type. Some branches below overwrite it with a fixed label.
    getSupportActionBar().setTitle(type);
    // bind must come after setContentView so the ids exist, and before rv_turnover is used.
    ButterKnife.bind(this);
    getOverviewDataProgressDialog = new SpotsDialog(this, R.style.Custom);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    rv_turnover.setLayoutManager(linearLayoutManager);
    rv_turnover.setHasFixedSize(true);
    // Matching ignores case, so "TURNOVER" and "turnover" both choose the turnover labels.
    if(type.equalsIgnoreCase("Turnover")){
      graphDataAdapter = new GraphDataAdapter(this, abTurnoverList,turnover,type);
    }else if(type.equalsIgnoreCase("Liability")){
      graphDataAdapter = new GraphDataAdapter(this, abTurnoverList,liabilities,type);
    }else if(type.equalsIgnoreCase("Payable")){
      graphDataAdapter = new GraphDataAdapter(this, abTurnoverList,payable,type);
    }else if(type.equalsIgnoreCase("Overclaim") || type.equalsIgnoreCase("Underclaim")){
      graphDataAdapter = new GraphDataAdapter(this, abTurnoverList,gstr1vs3b, type);
    }else if(type.equalsIgnoreCase("Overclaim GSTIN 1vs3")){
      getSupportActionBar().setTitle("Gstr1 V/s Gstr3b");
      graphDataAdapter = new GraphDataAdapter(this, abTurnoverList,gstr1vs3bGSTIN, type);
    }else if(type.equalsIgnoreCase("Overclaim Monthly 1vs3")) {
      getSupportActionBar().setTitle("Gstr1 V/s Gstr3b");
      graphDataAdapter = new GraphDataAdapter(this, abTurnoverList, gstr1vs3bMonthly, type);
    }else if(type.equalsIgnoreCase("Turnover V/s Payable")){
      graphDataAdapter = new GraphDataAdapter(this, abTurnoverList,turnoverPayable, type);
    }else if(type.equalsIgnoreCase("Turnover Graph")){
      graphDataAdapter = new GraphDataAdapter(this, abTurnoverList,turnoverGraph, type);
    }else if(type.equalsIgnoreCase("Itc")){
      graphDataAdapter = new GraphDataAdapter(this, abTurnoverList,itc, type);
    }else if(type.equalsIgnoreCase("Overclaim GSTIN 2vs3")){
      getSupportActionBar().setTitle("Gstr2 V/s Gstr3b");
      graphDataAdapter = new GraphDataAdapter(this, abTurnoverList,gstr1vs3bGSTIN, type);
    }else if(type.equalsIgnoreCase("Overclaim Monthly 2vs3")) {
      getSupportActionBar().setTitle("Gstr2 V/s Gstr3b");
      graphDataAdapter = new GraphDataAdapter(this, abTurnoverList, gstr1vs3bMonthly, type);
    }else{
      getSupportActionBar().setTitle("Data");
      rr_NoConnection.setVisibility(View.VISIBLE);
      list.setText(getResources().getString(R.string.serverError));
      btnRetry.setVisibility(View.GONE);
    }
    rv_turnover.setAdapter(graphDataAdapter);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the Up (home) item is handled. The method returns false for every item, including home
    // after onBackPressed runs.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
    }
    return false;
  }
}
