/*
 * Shows local image files in a RecyclerView, each with a delete button, loading every image from
 * its file path with Glide. The adapter only displays the path list it was given; deleting is left
 * to the registered listener, which receives the tapped row's position.
 */
package com.selmetix.parking_space_map.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selmetix.parking_space_map.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.PhotoViewHolder> {
    /**
     * Replaced by the constructor's list, which is kept by reference, so changes the caller makes
     * to that list show up after a notify call.
     */
    private List<String> photoPaths = new ArrayList<>();

    private LayoutInflater inflater;
    private Context mContext;
    public PicturesListener mPicturesListener;

    public PicturesAdapter(Context mContext, ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pictures_adapter, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        if (photoPaths != null && photoPaths.size() > 0) {
//            按路径加载图片
            Log.d("abc", position + "");
            Log.d("abc", "size:" + photoPaths.size());
            // Each entry is treated as a filesystem path and wrapped as a file Uri before loading
            // into ivPhotos.
            Glide.with(mContext).load(Uri.fromFile(new File(photoPaths.get(position))))
                    .into(holder.ivPhotos);
            holder.ivDel.setVisibility(View.VISIBLE);  //显示删除按钮
        }

        // The position passed on is the one this row was bound with; it changes only when the row
        // is bound again.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPicturesListener != null) {
                    mPicturesListener.onClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return photoPaths == null ? 0 : photoPaths.size();
    }

    public void setPicturesListener(PicturesListener mPicturesListener) {
        this.mPicturesListener = mPicturesListener;
    }

    /**
     * Holds the photo and delete views, looked up once when the row view is created.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPhotos;
        private final ImageView ivDel;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivDel = itemView.findViewById(R.id.iv_del);
            ivPhotos = itemView.findViewById(R.id.iv_photos);
        }
    }

    public interface PicturesListener {
        public void onClick(View v, int position);
    }
}
