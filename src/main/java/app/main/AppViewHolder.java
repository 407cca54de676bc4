/*
 * Holds the tile's icon ImageView, looked up once by id so that binding does not search the view
 * again.
 */
package app.main;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.elmorsy.R;

public class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;

    public AppViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.menu_btn_img);
    }
}
