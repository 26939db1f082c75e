/*
 * Full-screen image viewer built in code: a ViewPager2 on black with one ImageView page per
 * ImageItem of the passed ImageFolder, opened at the passed position. Each page loads its file
 * with Glide, and tapping a page closes the screen.
 */
package com.fy.img.picker.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.fy.bean.ImageFolder;
import com.fy.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable full-screen preview of the images of extra "picture_imgFolder", starting at
 * "current_position".
 */
public class PicturePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageFolder folder = (ImageFolder) getIntent().getSerializableExtra("picture_imgFolder");
        // A missing folder extra gives an empty pager rather than a crash.
        List<ImageItem> images = folder == null ? new ArrayList<>() : folder.getImages();
        ViewPager2 pager = new ViewPager2(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView iv = new ImageView(parent.getContext());
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any page finishes the activity.
                iv.setOnClickListener(v -> finish());
                return new RecyclerView.ViewHolder(iv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Loads from the item's file path into the page view; each bind replaces the image
                // of a recycled page with the one for its position.
                Glide.with(holder.itemView).load(new File(images.get(position).getPath())).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        setContentView(pager);
        // Jumps only after the adapter and content are set, without scroll animation; a missing
        // current_position opens the first image.
        pager.setCurrentItem(getIntent().getIntExtra("current_position", 0), false);
    }
}
