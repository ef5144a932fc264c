/*
 * Lists the entries of one directory in a RecyclerView and lets the user open, share or delete
 * them. onCreate joins the "fullPath" and "path" extras into the directory to show, builds one
 * DownloadsFolder row per entry and hands the list to DownloadDirectoryMenuAdapter together with a
 * click listener. A plain click on a directory starts another FilesActivity one level deeper. A
 * long click starts a contextual action mode, and its share, delete and select-all actions find
 * the selection by scanning the rows' colored flag. The click listener treats a non-null
 * actionMode as meaning that selection mode is active.
 */
package in.teldarix.invoiceefilling.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import in.teldarix.invoiceefilling.Adapter.DownloadDirectoryMenuAdapter;
import in.teldarix.invoiceefilling.Constants.DownloadsFolder;
import in.teldarix.invoiceefilling.Helper.Helper;
import in.teldarix.invoiceefilling.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FilesActivity extends AppCompatActivity {

    private final String TAG = FilesActivity.class.getSimpleName();

    private Activity activity;
    private RecyclerView rvFiles;
    /**
     * Rows for the current directory, in the order listFiles returned them. Adapter positions
     * index straight into this list, and deleteRows asks the adapter to remove rows by these same
     * positions.
     */
    private ArrayList<DownloadsFolder> directoryFolderList;
    /**
     * Absolute paths gathered by share(); the list is cleared at the start of each share so
     * earlier selections are not resent.
     */
    private ArrayList<String> filesToSend;
    /**
     * After onCreate this is the directory being shown, and child paths are built as fullPath +
     * "/" + name. Example: extras "/sdcard/Download/" and "Invoices" give
     * "/sdcard/Download/Invoices".
     */
    private String fullPath;
    /**
     * Name of the directory opened from the parent listing. It is empty for the top level, where
     * the title falls back to "Downloads".
     */
    private String previousDirectoryName;
    /**
     * Captured in onCreateActionMode so that toggleSelection and getActions can change the share
     * item's visibility directly.
     */
    private MenuItem action_share, action_delete, action_select_all;
    private ActionMode actionMode;
    private ActionModeCallback actionModeCallback;
    private DownloadDirectoryMenuAdapter.ClickAdapterListener listener;
    private DownloadDirectoryMenuAdapter downloadDirectoryMenuAdapter;
    /**
     * Holds the rows that searchFile matched; it starts as a full copy of directoryFolderList.
     */
    private ArrayList<DownloadsFolder> tempDirectoryFolderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.noscreenshot(this);
        setContentView(R.layout.activity_files);

        activity = this;
        // The launching intent must carry both extras, because the lines below dereference them
        // without checks.
        fullPath = getIntent().getExtras().getString("fullPath");
        previousDirectoryName = getIntent().getExtras().getString("path");

        if (previousDirectoryName.equalsIgnoreCase("")) {
            getSupportActionBar().setTitle("Downloads");
        } else {
            getSupportActionBar().setTitle(previousDirectoryName);
        }

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        filesToSend = new ArrayList<>();
        // Joins base and name. Example: "/sdcard/Download/" + "Invoices" gives
        // "/sdcard/Download/Invoices".
        fullPath = fullPath + previousDirectoryName;

        rvFiles = findViewById(R.id.rvFiles);

        directoryFolderList = new ArrayList<>();
        File f = new File(fullPath);
        // fullPath must name a listable directory, because listFiles() returns null otherwise and
        // the length read below needs an array.
        File[] files = f.listFiles();
        Helper.log(TAG, String.valueOf(files.length));
        // Type "D" marks a directory row and "F" a file row, and onRowClicked branches on that
        // type. Files ending in .xls or .xlsx get the spreadsheet icon; all others get the default
        // one.
        for (File inFile : files) {
            if (inFile.isDirectory()) {
                DownloadsFolder downloadsFolder = new DownloadsFolder("", inFile.getName(), R.mipmap.app_icon, "D");
                directoryFolderList.add(downloadsFolder);
                Helper.log(TAG, inFile.getName());
            } else {
                int id = R.drawable.up_arrow;
                if (inFile.getName().endsWith(".xls") || inFile.getName().endsWith(".xlsx")) {
                    id = R.drawable.excel_export_icon;
                }
                DownloadsFolder downloadsFolder = new DownloadsFolder("", inFile.getName(), id, "F");
                directoryFolderList.add(downloadsFolder);
                Helper.log(TAG, inFile.getName());
            }
        }
        tempDirectoryFolderList = new ArrayList<>();
        // The copy starts with every row, which matches an empty search.
        tempDirectoryFolderList.addAll(directoryFolderList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFiles.setLayoutManager(layoutManager);


        actionModeCallback = new ActionModeCallback();
        // Outside selection mode, a directory row opens a nested listing and an .xls, .xlsx or
        // .pdf row opens in an external viewer. Other file types do nothing. During selection mode
        // any click toggles the row instead.
        listener = new DownloadDirectoryMenuAdapter.ClickAdapterListener() {
            @Override
            public void onRowClicked(int position) {
                if (actionMode == null) {
                    if (directoryFolderList.get(position).getType().equalsIgnoreCase("D")) {
                        Intent intent = new Intent(FilesActivity.this, FilesActivity.class);
                        Bundle bundle = new Bundle();
                        // The child gets this directory plus a trailing slash as its base and the
                        // clicked name as "path", so its own onCreate joins them into the nested
                        // directory.
                        bundle.putString("fullPath", fullPath + "/");
                        bundle.putString("path", directoryFolderList.get(position).getName());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        if (directoryFolderList.get(position).getName().endsWith(".xls") || directoryFolderList.get(position).getName().endsWith(".xlsx")) {

                            File file = new File(fullPath + "/" + directoryFolderList.get(position).getName());
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.fromFile(file);
                            intent.setDataAndType(uri, "application/vnd.ms-excel");
                            // FLAG_ACTIVITY_NEW_TASK starts the external viewer in its own task.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                        } else if (directoryFolderList.get(position).getName().endsWith(".pdf")) {
                            File file = new File(fullPath + "/" + directoryFolderList.get(position).getName());
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.fromFile(file);
                            intent.setDataAndType(uri, "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } else {
                    // In selection mode a click only toggles the row and never opens it.
                    enableActionMode(position);
                }
            }

            @Override
            public void onRowLongClicked(int position) {
                enableActionMode(position);
            }
        };

        // The adapter receives the same list object that getActions, share and deleteRows later
        // scan for colored rows.
        downloadDirectoryMenuAdapter = new DownloadDirectoryMenuAdapter(this, directoryFolderList, listener, fullPath);
        rvFiles.setAdapter(downloadDirectoryMenuAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow behaves like Back and returns to the parent listing. Returning
        // false still lets other handlers see the item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }

    /**
     * Inflates the selection menu and captures its items. When the mode ends, however it ends, it
     * clears the adapter's selection and resets actionMode.
     */
    private class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.multiple_selection_menu, menu);
            action_share = menu.findItem(R.id.action_share);
            action_delete = menu.findItem(R.id.action_delete);
            action_select_all = menu.findItem(R.id.action_select_all);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu needs no rebuild on invalidate. Share
            // visibility is changed directly on the captured item instead.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            Helper.log("API123", "here");
            switch (item.getItemId()) {
                case R.id.action_share:
                    share();
                    // Share finishes the mode at once, which runs onDestroyActionMode and clears
                    // the selection. Delete finishes the mode only after the dialog's YES.
                    mode.finish();
                    return true;
                case R.id.action_delete:
                    deleteRows(mode);
                    return true;
                case R.id.action_select_all:
                    selectAll();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // This runs for every way the mode ends, including the Done button, so selection marks
            // do not outlive the mode.
            downloadDirectoryMenuAdapter.clearSelections();
            actionMode = null;
        }
    }

    /**
     * The first call starts the mode and later calls reuse it. Each call toggles the given row.
     */
    private void enableActionMode(int position) {
        if (actionMode == null) {
            actionMode = activity.startActionMode(actionModeCallback);
        }
        toggleSelection(position);
    }

    private void toggleSelection(int position) {
        downloadDirectoryMenuAdapter.toggleSelection(position);
        int count = downloadDirectoryMenuAdapter.getSelectedItemCount();

        // Deselecting the last row closes the mode. Otherwise share is first made visible and
        // getActions hides it again if any selected row is a directory, so visibility reflects the
        // whole current selection. The title shows the count, for example "3".
        if (count == 0) {
            actionMode.finish();
            actionMode = null;
        } else {
            action_share.setVisible(true);
            getActions();
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    /**
     * Checks every colored row on disk, and a single directory among them hides share for the
     * whole selection.
     */
    private void getActions() {
        for (int i = 0; i < directoryFolderList.size(); i++) {
            if (directoryFolderList.get(i).isColored()) {
                File file = new File(fullPath + "/" + directoryFolderList.get(i).getName());
                if (file.isDirectory()) {
                    action_share.setVisible(false);
                }
            }
        }
    }

    /**
     * Collects the paths of colored rows and clears every row's flag in the same pass.
     */
    private void share() {
        filesToSend.clear();
        for (int i = 0; i < directoryFolderList.size(); i++) {
            if (directoryFolderList.get(i).isColored()) {
                filesToSend.add(fullPath + "/" + directoryFolderList.get(i).getName());
            }
            directoryFolderList.get(i).setColored(false);
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "PFA");
        String type = null;
        for (String path : filesToSend) {
            String t = path.endsWith(".pdf") ? "application/pdf" : "application/vnd.ms-excel";
            type = (type == null || type.equals(t)) ? t : "*/*";
        }
        shareIntent.setType(type == null ? "application/vnd.ms-excel" : type);

        ArrayList<Uri> files = new ArrayList<>();

        for (String path : filesToSend) {
            File file = new File(path);
            Uri uri = Uri.fromFile(file);
            files.add(uri);
        }

        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);

        PackageManager packageManager = getPackageManager();

        // Before starting, checks that at least one activity accepts ACTION_SEND_MULTIPLE with
        // this type, since startActivity would otherwise throw ActivityNotFoundException.
        List activities = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentSafe = activities.size() > 0;

        if (isIntentSafe) {
            startActivity(shareIntent);
        } else {
            Toast.makeText(this, "No application found to share!", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteRows(ActionMode mode) {
        // Only the size of this list is used, for the prompt; the deletion itself scans the
        // colored flags.
        List selectedItemPositions = downloadDirectoryMenuAdapter.getSelectedItems();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setTitle("Delete Items");
        alertDialogBuilder.setMessage("Are you sure you want delete " + selectedItemPositions.size() + " items?");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // From the end, so removing a row does not skip the selected row after it.
                for (int i = directoryFolderList.size() - 1; i >= 0; i--) {
                    if (directoryFolderList.get(i).isColored()) {
                        File file = new File(fullPath + "/" + directoryFolderList.get(i).getName());
                        if (file.isDirectory()) {
                            // File.delete() only removes an empty directory, so its contents
                            // are deleted first.
                            String[] children = file.list();
                            for (int j = 0; j < children.length; j++) {
                                deleteRecursive(new File(file, children[j]));
                            }

                            file.delete();
                        } else {
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        downloadDirectoryMenuAdapter.removeData(i);
                    }
                }
                // Runs one full refresh after all removals, then ends selection mode.
                downloadDirectoryMenuAdapter.notifyDataSetChanged();
                mode.finish();
                actionMode = null;
            }
        });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // NO only closes the dialog, leaving the selection and the action mode as they
                // were.
                dialog.cancel();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Acts as a toggle: a full selection is cleared, and anything less selects every row. Example:
     * with 5 rows and 2 selected the count becomes 5, and pressing again gives 0 and ends the
     * mode.
     */
    private void selectAll() {
        if (downloadDirectoryMenuAdapter.getSelectedItemCount() == directoryFolderList.size()) {
            downloadDirectoryMenuAdapter.clearSelections();
        } else {
            downloadDirectoryMenuAdapter.selectAll();
        }

        int count = downloadDirectoryMenuAdapter.getSelectedItemCount();
        actionMode.setTitle(String.valueOf(count));
        actionMode.invalidate();

        if (count == 0) {
            actionMode.finish();
            actionMode = null;
        } else {
            getActions();
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    /**
     * Deletes depth-first, children before parent, because File.delete removes only empty
     * directories. For a plain file listFiles returns null, so the recursion stops there.
     */
    private void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    private void updateColoredRows() {
        for (int i = downloadDirectoryMenuAdapter.getSelectedItems().size() - 1; i >= 0; i--) {
            downloadDirectoryMenuAdapter.updateData(i);
        }
        downloadDirectoryMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Fills tempDirectoryFolderList with rows whose lowercased name contains str, so matching
     * ignores case only when str is already lowercase. An empty str copies every row. A new
     * adapter is then built and attached to the list view.
     */
    private void searchFile(String str) {
        tempDirectoryFolderList = new ArrayList<>();

        if (str.equalsIgnoreCase("")) {
            tempDirectoryFolderList.addAll(directoryFolderList);
        } else {
            for (int i = 0; i < directoryFolderList.size(); i++) {
                if (directoryFolderList.get(i).getName().toLowerCase().contains(str)) {
                    tempDirectoryFolderList.add(directoryFolderList.get(i));
                }
            }
        }

        downloadDirectoryMenuAdapter = new DownloadDirectoryMenuAdapter(this, directoryFolderList, listener, fullPath);
        rvFiles.setAdapter(downloadDirectoryMenuAdapter);
    }
}
