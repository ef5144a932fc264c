/*
 * Lets the user pick a spreadsheet, reads one row of a named sheet from it with Apache POI, and
 * passes the cell texts to MapperActivity. Tapping uploadButton starts the system picker.
 * onActivityResult takes the chosen Uri together with the sheet name and row number typed into the
 * EditTexts and calls readExcelFile. It starts MapperActivity with the template name and the
 * column list only when at least one cell was read. A Volley method posts a JSON object holding a
 * file path to the server address set in onCreate.
 */
package in.teldarix.invoiceefilling.Activity.Mapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import in.teldarix.invoiceefilling.Activity.LoginPage;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileActivity extends AppCompatActivity {

    private static final String TAG = UploadFileActivity.class.getSimpleName();

    /**
     * Matched in onActivityResult to recognise the picker's result; both uses must change
     * together.
     */
    private static final int READ_REQUEST_CODE = 42;
    private static final String uploadFileName = "Excel File XLSX.xlsx";
    /**
     * Both paths are built once, when the class loads, from the external storage root;
     * originalFilePath plus uploadFileName is the path string sent by uploadFiletoServer.
     */
    private static final String originalFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/";
    static final String tempDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaxEfiling/Temp/";
    private RequestQueue rQueue;
    private String upLoadServerUri = null;
    /**
     * Replaced by each readExcelFile result, and this same list object is put into the Bundle as a
     * Serializable.
     */
    private ArrayList<String> customerColumns = new ArrayList<>();

    @BindView(R.id.rd_sales)
    RadioButton rd_sales;

    @BindView(R.id.rd_purchase)
    RadioButton rd_purchase;

    @BindView(R.id.template_name)
    EditText template_name;

    @BindView(R.id.sheet_name)
    EditText sheet_name;

    @BindView(R.id.row_no)
    EditText row_no;

    @BindView(R.id.uploadButton)
    Button uploadButton;

    @BindView (R.id.messageText)
    TextView messageText;

    @BindView (R.id.get_header)
    TextView get_header;


    private void performFileSearch() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"application/x-excel",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"});
        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    /**
     * Reads the cells of one row of an Excel file when provided with the file's Uri
     *
     * @param uri
     *            The Uri of the Excel file
     */
    private static ArrayList<String> readExcelFile(Context context, Uri uri, String sheetName, String rowNum) {
        // Returned as-is on every failure path, so callers get an empty or partial list rather
        // than null.
        ArrayList<String> rowList = new ArrayList<>();

        if (!Helper.isExternalStorageAvailable() || Helper.isExternalStorageReadOnly()) {
            Helper.log(TAG, "Storage not available or read only");
            return rowList;
        }

        InputStream myInput = null;
        try {
            // Creating Input Stream
            Helper.log(TAG, uri.getPath());

            // The file is opened through the content resolver, so both file and content Uris
            // can be read.
            myInput = context.getContentResolver().openInputStream(uri);

            // WorkbookFactory detects the format from the stream contents, so both .xls and .xlsx
            // files are accepted.
            Workbook myWorkBook = WorkbookFactory.create(myInput);;

            int nSheets =  myWorkBook.getNumberOfSheets();
            Helper.log(TAG, "No. of Sheets: " + nSheets);

            Sheet mySheet = null;
            // Each workbook sheet name is trimmed and compared ignoring case, so a sheet named "
            // Sales " matches "sales"; the typed name is not trimmed, and the first match wins.
            for (int sheetNum = 0; sheetNum < nSheets; sheetNum++) {
                Helper.log(TAG, "Sheet Name: " + myWorkBook.getSheetName(sheetNum));
                if (myWorkBook.getSheetName(sheetNum).trim().equalsIgnoreCase(sheetName)){
                    mySheet = myWorkBook.getSheetAt(sheetNum);
                    break;
                }
            }

            if (mySheet == null) {
                Helper.log(TAG, "Sheet name could not be found");
                return rowList;
            }

            // Get the selected row (row numbers entered by the user start at 1)
            Row row = mySheet.getRow(Integer.parseInt(rowNum) - 1);
            Iterator<Cell> cellIterator = row.cellIterator();   // Get iterator to all cells of current row

            // Traversing over each cell of selected row
            while (cellIterator.hasNext()) {
                // The iterator visits only cells that exist in the file, so a row with values in A
                // and C yields two entries. toString renders by cell type, so a plain numeric 5
                // comes back as "5.0".
                Cell cell = cellIterator.next();
                rowList.add(cell.toString());
                Helper.log(TAG, "Cell Value: " + cell.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure, such as a row number that is not an integer, is printed and the
            // list collected so far is returned.
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike; myInput stays null if openInputStream threw, so
            // there is nothing to close.
            if (myInput != null) {
                try {
                    myInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rowList;
    }

    /**
     * Sends only the path string, not the file contents, as the JSON body of a POST to
     * upLoadServerUri; that field is set in onCreate, so this depends on onCreate having run.
     */
    private void uploadFiletoServer() {
        try {
            JSONObject jsObject = new JSONObject();
            final String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
            jsObject.put("uploaded_file", originalFilePath + uploadFileName);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    Request.Method.POST, upLoadServerUri, jsObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject res) {
                            Log.e("aaaaaaa", res.toString());
                            // The response cache of this call's queue is cleared after each
                            // successful reply.
                            rQueue.getCache().clear();
                            Toast.makeText(getApplication(), "Image Uploaded Successfully", Toast.LENGTH_SHORT).show();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Log.e("aaaaaaa",volleyError.toString());
                        }
                    }
            );

            // A new queue is created on each call and stored in rQueue before the request is
            // queued, so the success listener can reach it.
            rQueue = Volley.newRequestQueue(UploadFileActivity.this);
            rQueue.add(jsonObjReq);

        } catch (JSONException e) {
            Log.e("JSONObject Here", e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        // Only handle the result of the file picker started in performFileSearch()
        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            // A null result Intent is ignored. The sheet and row fields are read when the picker
            // returns, so they must be filled in before tapping upload.
            if (resultData != null) {
                uri = resultData.getData();
                Helper.log(TAG, "Uri: " + uri.toString());
                messageText.setText(uri.getPath());
                customerColumns = readExcelFile(UploadFileActivity.this, uri, sheet_name.getText().toString(), row_no.getText().toString());

                // An empty list means storage, the sheet, the row number or the file could not be
                // read; nothing is opened and only a log line is written.
                if (customerColumns.size() < 1) {
                    Helper.log(TAG, "No columns found");
                } else {
                    Helper.log(TAG, Arrays.toString(customerColumns.toArray()));
                    Intent intent = new Intent(UploadFileActivity.this, MapperActivity.class);
                    // MapperActivity receives the values under the keys "TemplateName" and
                    // "Columns"; for example, a header row Name, GSTIN, Amount arrives as a
                    // three-element ArrayList.
                    Bundle bundle = new Bundle();
                    bundle.putString("TemplateName", template_name.getText().toString());
                    bundle.putSerializable("Columns", customerColumns);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_upload_file);
        ButterKnife.bind(this);

        // Replaced by the picked Uri's path once a file is chosen.
        messageText.setText("No File Selected");

        upLoadServerUri = "http://192.168.1.14/UploadToServer.php";
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performFileSearch();
        }});

        // Opens MapperActivity directly, without the template name or column extras.
        get_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadFileActivity.this, MapperActivity.class);
                startActivity(intent);
            }});
    }
}
