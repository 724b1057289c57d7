/*
 * Shows the saved config URL, starts a load at once, and wires four buttons to background tasks.
 * Each task reports back through one callback that writes its text into the text view. The load
 * button saves the typed URL before queuing a CacheLoadTask in mode 1. When the URL changed,
 * saving it drops the cached JSON. The start-up load uses mode 0.
 */
package com.fongmi.android.tv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fongmi.android.wykk.R;

import app.model.BackupTask;
import app.model.CacheLoadTask;
import app.model.Instances;
import app.model.Model;
import gb.Callback;
import hc.SizeCallback;

public class MainActivity extends Activity {
    private EditText url;
    private TextView text;

    private final Callback callback = new SizeCallback() {
        @Override
        public void done() {
            text.setText(R.string.done);
        }

        @Override
        public void error(String msg) {
            text.setText(msg);
        }

        @Override
        public void message(String msg) {
            text.setText(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        url = findViewById(R.id.url);
        text = findViewById(R.id.text);
        // This is the shared model, so whatever loads here is what other users of Instances see.
        Model model = Instances.sourceInstance;
        url.setText(model.config.getUrl());
        findViewById(R.id.load).setOnClickListener(v -> {
            model.config.setUrl(url.getText().toString());
            App.execute(new CacheLoadTask(model, callback, 1));
        });
        findViewById(R.id.size).setOnClickListener(v -> App.execute(new BackupTask(callback, 3)));
        findViewById(R.id.clear).setOnClickListener(v -> App.execute(new BackupTask(callback, 4)));
        findViewById(R.id.backup).setOnClickListener(v -> App.execute(new BackupTask(callback, 5)));
        App.execute(new CacheLoadTask(model, callback, 0));
    }
}
