/*
 * Shows one picture on a pager page. newInstance stores the picture, a drawable id or a URL
 * string, in the fragment's arguments. onCreateView hands it to Glide. Keeping it in the arguments
 * lets the system rebuild the fragment with the same picture.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.io.Serializable;

import son.tung.mtp.captionsandstatus.R;

/**
 * One page of a ViewPager: a picture given as a drawable id or as a URL.
 */
public class PageFragment extends Fragment {

    public static PageFragment newInstance(Serializable picture) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putSerializable("picture", picture);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        ImageView image = view.findViewById(R.id.img_page);
        // Glide accepts an Integer resource id or a String URL as the model, so one fragment
        // serves both pagers.
        Glide.with(this).load(getArguments().getSerializable("picture")).into(image);
        return view;
    }
}
