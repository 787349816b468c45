package com.drarelio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * Opens PictureSelector's gallery.
 */
public class OpenPhotoUtils {

    private static final OpenPhotoUtils sInstance = new OpenPhotoUtils();

    private OpenPhotoUtils() {
    }

    public static OpenPhotoUtils getInstance() {
        return sInstance;
    }

    /**
     * @param maxSelectNum  how many can be picked; 1 picks a single item
     * @param chooseMode    what the gallery lists: PictureConfig.TYPE_IMAGE for images
     * @param isCamera      whether the gallery offers taking a photo
     * @param isCrop        whether a picked image is cropped before it is returned
     * @param selectionData items already picked, shown as picked (null for none)
     * @param listener      gets the picked items; each has getAndroidQToPath() (a readable copy
     *                      in the app's own files on Android 10+) and getRealPath()
     */
    public void startOpenPhoto(Activity activity, int maxSelectNum, int chooseMode, boolean isCamera, boolean isCrop,
                               List<LocalMedia> selectionData, OnResultCallbackListener listener) {
        PictureSelector.create(activity)
                .openGallery(chooseMode)
                .imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(maxSelectNum)
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isCamera(isCamera)
                .isEnableCrop(isCrop)
                .isAndroidQTransform(true)
                .selectionData(selectionData)
                .forResult(listener);
    }

    /** Glide loads the gallery's pictures. */
    private static class GlideEngine implements ImageEngine {
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                              OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
