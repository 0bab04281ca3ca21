/*
 * Builds the launcher screen: an empty adapter backs the list, a GET to the configured files
 * listing fills it later, and a tap on a row starts DetailActivity with that row's index as the
 * "position" extra. Volley delivers the answer on the main thread, where each entry's "name" is
 * appended in listing order, so row i matches entry i. A failed request shows a toast starting
 * with "Error".
 */
package skin.boboiboy.skinboom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import skin.boboiboy.skinboom.adapter.AdapterTab1;
import skin.boboiboy.skinboom.config.Settings;
import skin.boboiboy.skinboom.model.Skin;

/**
 * The launcher: lists the Drive folder's files, and a tap opens that row in DetailActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The adapter's fresh list also becomes the static AdapterTab1.mFilteredList, so each new
        // MainActivity replaces the list that positions refer to.
        final AdapterTab1 adapter = new AdapterTab1(this, new ArrayList<Skin>());
        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                // Only the index travels, so the shared list's order must not change between the
                // tap and its lookup.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        StringRequest request = new StringRequest(Request.Method.GET, Settings.DRIVE_FILES_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("files");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // ArrayAdapter.add appends to the backing list and notifies the
                                // ListView, so rows appear one by one; a listing of a.png, b.jpg
                                // gives rows 0 and 1.
                                adapter.add(new Skin(jsonArray.getJSONObject(i).getString("name")));
                            }
                        } catch (JSONException e) {
                            // A missing "files" array or "name" field ends the loop here, and rows
                            // already added stay.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(MainActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        // A new queue is made on each onCreate; both callbacks run after onCreate returns, so the
        // list starts empty.
        Volley.newRequestQueue(this).add(request);
    }
}
