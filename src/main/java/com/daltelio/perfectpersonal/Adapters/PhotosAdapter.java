/*
 * Feeds a RecyclerView with one thumbnail per ReportsPhotosData, loading each image from a path
 * that Utils resolves for the current device. Every bind also sets the row background from the
 * item's selected flag, so the highlight follows that flag whenever the row is bound again.
 * getItem lets callers reach the data behind a given position.
 */
package com.daltelio.perfectpersonal.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelio.perfectpersonal.R;
import com.daltelio.perfectpersonal.models.ReportsPhotosData;
import com.daltelio.perfectpersonal.utils.Utils;

import java.util.ArrayList;

/**
 * Adaptador para exibir as fotos (ReportsPhotosData)
 */

public class PhotosAdapter extends RecyclerView.Adapter {

    private Context context;

    private ArrayList<ReportsPhotosData> photos;

    static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public LinearLayout row_linearlayout;

        /**
         * Both views are looked up once, when the holder is made, and every bind reuses them.
         */
        public PhotoViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.smallPhoto);
            row_linearlayout = v.findViewById(R.id.linearLayoutItemPhoto);
        }
    }

    public PhotosAdapter(ArrayList<ReportsPhotosData> list, Context context) {
        this.photos = list;
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.photo_row, parent, false);
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        ReportsPhotosData photoData = photos.get(position);

        // The stored path goes through Utils.getEvaluationPhotoPathForAllDevices before loading,
        // and the bitmap is loaded again on every bind.
        String newPhotoPath = Utils.getEvaluationPhotoPathForAllDevices(photoData.getPath(), context);
        photoViewHolder.image.setImageBitmap(Utils.getImageFromPath(newPhotoPath));

        // Both branches set a color, because a recycled holder would otherwise keep the background
        // of the photo it showed before.
        if (photoData.getSelected()){
            photoViewHolder.row_linearlayout.setBackgroundColor(Color.parseColor("#47d6f8"));
        }
        else{
            photoViewHolder.row_linearlayout.setBackgroundColor(Color.parseColor("#0e122f"));
        }

    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public ReportsPhotosData getItem(int pos){
        return photos.get(pos);
    }
}
