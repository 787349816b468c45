/*
 * Shows the picked images followed by one trailing add cell, using a single layout and view type,
 * with position deciding the cell kind. getItemCount adds the extra slot while fewer than
 * MAX_COUNT are picked. onBindViewHolder fills positions inside mList with a photo and the extra
 * slot with the add cell. Only the add cell gets a click listener, which forwards to the
 * registered OpenPhotoClickListener.
 */
package com.drarelio.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.drarelio.delivery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked images, then an add cell while fewer than MAX_COUNT are picked. Tapping the add cell
 * calls OpenPhotoClickListener.OnOpenPhotoClick.
 */
public class ImgSelectListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int MAX_COUNT = 9;

    private final Context mContext;
    /**
     * setList stores the caller's list itself, so getList hands back that same instance.
     */
    private List<LocalMedia> mList = new ArrayList<>();
    private OpenPhotoClickListener mOpenPhotoClickListener;

    public ImgSelectListAdapter(Context context) {
        mContext = context;
    }

    public List<LocalMedia> getList() {
        return mList;
    }

    public void setList(List<LocalMedia> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setOnPhotoClickListener(OpenPhotoClickListener listener) {
        mOpenPhotoClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, 3 picked gives 4 cells (3 photos plus the add cell), and 9 picked gives 9
        // cells with no add cell.
        return mList.size() < MAX_COUNT ? mList.size() + 1 : mList.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_img_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ImageView img = holder.getView(R.id.img_photo);
        if (position < mList.size()) {
            holder.setGone(R.id.tv_add, true);
            holder.setGone(R.id.img_photo, false);
            Glide.with(mContext).load(mList.get(position).getPath()).into(img);
            // Views are recycled, so a photo cell must drop a click listener left by an earlier
            // add-cell binding.
            holder.itemView.setOnClickListener(null);
        } else {
            holder.setGone(R.id.tv_add, false);
            holder.setGone(R.id.img_photo, true);
            // Cancels a pending load and frees any image from an earlier photo binding of this
            // recycled view.
            Glide.with(mContext).clear(img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No listener may be set yet; the tap is then ignored.
                    if (mOpenPhotoClickListener != null) {
                        mOpenPhotoClickListener.OnOpenPhotoClick();
                    }
                }
            });
        }
    }

    public interface OpenPhotoClickListener {
        void OnOpenPhotoClick();
    }
}
