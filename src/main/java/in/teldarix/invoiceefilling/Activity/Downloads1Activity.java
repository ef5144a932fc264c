/*
 * Lists one directory chosen on the previous screen and opens a subfolder when it is tapped. The
 * directory path arrives in the "path" extra. Its entries are split into subdirectory names and
 * file names, and only the subdirectory names go to the adapter. A tap passes both the current
 * directory and the tapped name on to FilesActivity.
 */
package in.teldarix.invoiceefilling.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.teldarix.invoiceefilling.Adapter.HomeMenuAdapter;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.Helper.RecyclerItemClickListener;
import in.teldarix.invoiceefilling.R;

import java.io.File;
import java.util.ArrayList;

public class Downloads1Activity extends AppCompatActivity {
    private final String TAG = Downloads1Activity.class.getSimpleName();
    private RecyclerView directories;
    private HomeMenuAdapter adapter;
    private ArrayList<String> directory;
    private ArrayList<String> filesList;
    private ArrayList<Integer> icons;
    private Integer[] listIcons;
    private String[] list;
    /**
     * Path of the directory being shown, ending in a slash when it is opened from
     * DownloadsActivity; it is also used as the screen title.
     */
    private String previousDirectory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Screen not record
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_downloads1);

        Intent mIntent = getIntent();
        Bundle bundle = mIntent.getExtras();
        previousDirectory = bundle.getString("path");

        getSupportActionBar().setTitle(previousDirectory);

        directories = (RecyclerView) findViewById(R.id.directories);
        directory = new ArrayList<>();
        filesList = new ArrayList<>();
        icons = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, and that is replaced
        // with an empty array so the screen shows no rows.
        File[] listFile = new File(previousDirectory).listFiles();
        if (listFile == null) {
            listFile = new File[0];
        }
        Helper.log(TAG, String.valueOf(listFile.length));
        for (File file : listFile) {
            if (file.isDirectory()) {
                directory.add(file.getName());
            } else
                filesList.add(file.getName());

            // An icon is added for every entry, files included, so listIcons can hold more items
            // than list.
            icons.add(R.mipmap.app_icon);
            Helper.log(TAG, file.getName());
        }

        list = directory.toArray(new String[directory.size()]);
        listIcons = icons.toArray(new Integer[icons.size()]);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        directories.setLayoutManager(layoutManager);

        adapter = new HomeMenuAdapter(Downloads1Activity.this, listIcons, list);
        directories.setAdapter(adapter);

        directories.addOnItemTouchListener(new RecyclerItemClickListener(Downloads1Activity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list, which holds only directory names, in the order that
                // listFiles returned them.
                String name = list[position];
                Intent intent = new Intent(Downloads1Activity.this, FilesActivity.class);
                Bundle bundle = new Bundle();
                // FilesActivity receives the parent directory in fullPath and the tapped folder
                // name in path, for example fullPath ".../TaxEfiling/A/" and path "B".
                bundle.putString("fullPath", previousDirectory);
                bundle.putString("path", name);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }));
    }
}
