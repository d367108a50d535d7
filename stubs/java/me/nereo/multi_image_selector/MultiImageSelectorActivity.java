// Stand-in for the multi-image selector library: the phone's gallery. It lists the pictures in the
// device's Pictures folder by name, lets the user tick up to the allowed count, and returns their
// paths under "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    /**
     * showCamera is ignored here, so no camera entry is offered, unlike the library's selector,
     * which can show one.
     */
    public static void a(Activity activity, boolean showCamera, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("max_select_count", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra("max_select_count", 9);
        final ArrayList<String> paths = new ArrayList<String>();
        // Only .jpg, .jpeg and .png files lying directly in the public Pictures folder are listed,
        // whereas the library gathers the device's images from the media store.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    paths.add(f.getAbsolutePath());
                }
            }
        }
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        final ArrayList<String> names = new ArrayList<String>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            ArrayList<String> selected = new ArrayList<String>();
            // Ticks beyond max are dropped in list order when done is pressed, whereas the library
            // refuses the extra tick as it is made.
            for (int i = 0; i < paths.size() && selected.size() < max; i++) {
                if (list.isItemChecked(i)) {
                    selected.add(paths.get(i));
                }
            }
            setResult(selected.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", selected));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
