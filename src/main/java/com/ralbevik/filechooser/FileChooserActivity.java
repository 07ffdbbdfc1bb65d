/*
 * Lets the user browse the folders from external storage and pick a file. The "input_regex_filter"
 * extra, when given, is a regular expression that a file's name must match to be listed. A tap on
 * ".." or a folder opens it; a tap on a file finishes with RESULT_OK and the File in the
 * "output_file_object" extra. Back cancels.
 */
package com.ralbevik.filechooser;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileChooserActivity extends ListActivity {

    private final List<File> files = new ArrayList<>();
    private String filter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter = getIntent().getStringExtra("input_regex_filter");
        open(Environment.getExternalStorageDirectory());
    }

    /**
     * Lists the parent as "..", then the folders, then the files that match the filter, each
     * group sorted by name.
     */
    private void open(File folder) {
        setTitle(folder.getAbsolutePath());
        files.clear();
        List<String> names = new ArrayList<>();
        if (folder.getParentFile() != null) {
            files.add(folder.getParentFile());
            names.add("..");
        }
        File[] content = folder.listFiles();
        if (content != null) {
            Arrays.sort(content);
            for (File file : content) {
                if (file.isDirectory()) {
                    files.add(file);
                    names.add(file.getName() + "/");
                }
            }
            for (File file : content) {
                if (file.isFile() && (filter == null || file.getName().matches(filter))) {
                    files.add(file);
                    names.add(file.getName());
                }
            }
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            open(file);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("output_file_object", file));
            finish();
        }
    }
}
