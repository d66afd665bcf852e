/*
 * Shows the images from ImageAdapter in a grid and, on a tap, opens PagerImageActivity at the
 * tapped item. Only the position is passed, as "img_position" inside a Bundle under the "data"
 * extra. The pager must therefore list the images in the same order as this adapter for that index
 * to match.
 */
package son.tung.mtp.captionsandstatus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import unnamed.ImageAdapter;

public class AllImagesActivity extends AppCompatActivity {

    public GridView allImagesGrid;
    public ImageAdapter imagesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_images);

        allImagesGrid = findViewById(R.id.grid_view_all_images);
        // Unlike the category screen, this adapter is given no list, only the context.
        imagesAdapter = new ImageAdapter(this);
        allImagesGrid.setAdapter(imagesAdapter);

        Toolbar toolbar = findViewById(R.id.toolbar_all_images);
        setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.title_all_images);
        title.setText("Picture Captions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        allImagesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AllImagesActivity.this,PagerImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("img_position", position);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        });

        // The toolbar's back arrow just finishes this screen and returns to whichever screen
        // started it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
