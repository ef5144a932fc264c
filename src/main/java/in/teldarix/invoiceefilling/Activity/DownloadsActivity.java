/*
 * Shows the subdirectories of the app's TaxEfiling folder on external storage and opens the chosen
 * one in Downloads1Activity. Only directory names become rows, and files that sit directly in that
 * folder are skipped.
 */
package in.teldarix.invoiceefilling.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.teldarix.invoiceefilling.Adapter.HomeMenuAdapter;
import in.teldarix.invoiceefilling.Constants.CommonConstants;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.RecyclerItemClickListener;
import in.teldarix.invoiceefilling.R;

import java.io.File;
import java.util.ArrayList;

public class DownloadsActivity extends AppCompatActivity {
    private final String TAG = DownloadsActivity.class.getSimpleName();
    private RecyclerView directories;
    private HomeMenuAdapter adapter;
    private ArrayList<String> directory;
    /**
     * Root folder, ending in a slash so that a child name can be appended directly.
     */
    private final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TaxEfiling/";
    private String[] list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Screen not record
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_downloads);

        directories = (RecyclerView) findViewById(R.id.directories);
        directory = new ArrayList<>();
        File listFile[] = new File(path).listFiles();
        // The download folder may not exist yet
        if (listFile == null) {
            listFile = new File[0];
        }
        Helper.log(TAG, String.valueOf(listFile.length));
        for (File file : listFile) {
            if (file.isDirectory()) {
                directory.add(file.getName());
                Helper.log(TAG, file.getName());
            }
        }
        // The same array serves the adapter and the click handler, so a row position maps straight
        // to its folder name.
        list = directory.toArray(new String[directory.size()]);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        directories.setLayoutManager(layoutManager);

        // Icons come from CommonConstants.categoryImages and not from the folder contents.
        adapter = new HomeMenuAdapter(DownloadsActivity.this, CommonConstants.categoryImages, list);
        directories.setAdapter(adapter);

        directories.addOnItemTouchListener(new RecyclerItemClickListener(DownloadsActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String name = list[position];
                Intent intent = new Intent(DownloadsActivity.this, Downloads1Activity.class);
                Bundle bundle = new Bundle();
                // The child path is passed on with its own trailing slash; a folder named Reports
                // becomes the root path followed by "Reports/", which Downloads1Activity lists and
                // shows as its title.
                bundle.putString("path", path + name + "/");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }));
    }
}
