/*
 * Adapts a list of Program objects for a RecyclerView. Each Program's id field picks its row type:
 * 0 is a category heading showing the title, 1 a home image tile and 2 a world program tile. Both
 * tile types load the thumbnail with Picasso into a rounded-corner image, or a bundled placeholder
 * when the thumbnail is null or empty. getItemViewType and onBindViewHolder both read the item at
 * the same position, so the casts in binding rely on the holder made for that id.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 This class shows programs and category headings in a RecyclerView
 */

public class ProgramListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed in, not copied, so the caller's later changes appear once the caller
     * notifies the adapter.
     */
    private List<Program> programList;
    private Context context;

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView category;
        public CategoryViewHolder(View v) {
            super(v);
            category = (TextView)v.findViewById(R.id.category);
        }
    }
    public static class ProgramViewHolder extends RecyclerView.ViewHolder {
        public ImageView worldProgramTile;
        public ProgramViewHolder(View v) {
            super(v);
            worldProgramTile = (ImageView)v.findViewById(R.id.worldProgramTile);
        }
    }
    public static class HomeProgramViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public HomeProgramViewHolder(View v) {
            super(v);
            image = (ImageView)v.findViewById(R.id.image);
        }
    }

    public ProgramListAdapter(List<Program> programList, Context context) {
        this.programList = programList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 0, 1 and 2 get a holder here, and each has its own layout.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.home_fragment_image_tile, parent, false);
            return new HomeProgramViewHolder(itemView);
        }else if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_heading, parent, false);
            return new CategoryViewHolder(itemView);
        }else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.world_program_tile, parent, false);
            return new ProgramViewHolder(itemView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the Program's id. The cast below is valid because
        // RecyclerView created this holder for that same type.
        int type = getItemViewType(position);

        Program program = programList.get(position);
        if(type == 1){
            // The null check comes first so equals is never called on null. An empty thumbnail
            // uses the placeholder rather than being passed to Picasso as a path.
            if(program.getThumbnail() == null || program.getThumbnail().equals("")){
                Picasso.get()
                        .load(R.mipmap.air2)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((HomeProgramViewHolder) holder).image);
            }else {
                Picasso.get()
                        .load(program.getThumbnail())
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((HomeProgramViewHolder) holder).image);
            }
        }else if(type == 0){
            ((CategoryViewHolder) holder).category.setText(program.getTitle());
        }else if(type == 2){
            // Same placeholder rule as the home tile, but it binds into the world program tile's
            // image view.
            if(program.getThumbnail() == null || program.getThumbnail().equals("")){
                Picasso.get()
                        .load(R.mipmap.air2)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((ProgramViewHolder) holder).worldProgramTile);
            }else {
                Picasso.get()
                        .load(program.getThumbnail())
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(((ProgramViewHolder) holder).worldProgramTile);
            }
        }
    }

    @Override
    public int getItemCount() {
        return programList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The id doubles as the view type. For example, a Program with id 0 becomes a heading row
        // and one with id 2 becomes a world program tile.
        Program program = programList.get(position);
        return program.id;
    }
}
