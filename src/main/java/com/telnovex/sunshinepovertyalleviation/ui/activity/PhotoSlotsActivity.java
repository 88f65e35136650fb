package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.UploadImgDialog;
import com.telnovex.sunshinepovertyalleviation.util.GetUrlFile;
import com.telnovex.sunshinepovertyalleviation.util.ImageLoader2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * A screen with three photo slots (im_gh_photo_*, each with a delete badge iv_delete_*). A tap on a
 * photo opens it in CkPhotoActivity; in edit mode a tap on the add tile picks a photo from the camera
 * (cameraFile()) or the gallery, which is kept upright through keep() and saved as photoName() + ".jpg",
 * and message 0 goes to handler() to open the upload screen. A long press on a photo shows its delete
 * badge, and a tap on the badge asks before deletePhoto(slot).
 */
public abstract class PhotoSlotsActivity extends MyBaseActivity {
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int[] PHOTO_IDS = {R.id.im_gh_photo_first, R.id.im_gh_photo_two, R.id.im_gh_photo_three};
    private static final int[] DELETE_IDS = {R.id.iv_delete_one, R.id.iv_delete_two, R.id.iv_delete_three};
    private ImageView[] photos = new ImageView[3];
    private ImageView[] deletes = new ImageView[3];
    protected ImageLoader2 mImageloader;

    protected abstract int photoCount();

    protected abstract String photoUrl(int slot);

    /** False when the screen is read-only: no add tile, no delete badge. */
    protected abstract boolean editable();

    /** The camera's picture, in getExternalCacheDir(). */
    protected abstract String cameraFile();

    /** Keeps the picked photo for the upload screen. */
    protected abstract void keep(Bitmap bitmap);

    protected abstract String photoName();

    protected abstract Handler handler();

    protected abstract void deletePhoto(int slot);

    /** Looks up the slots and their badges and listens to them; badges start hidden. */
    protected void initPhotoSlots() {
        mImageloader = new ImageLoader2(this);
        for (int i = 0; i < 3; i++) {
            final int slot = i;
            photos[i] = (ImageView) findViewById(PHOTO_IDS[i]);
            deletes[i] = (ImageView) findViewById(DELETE_IDS[i]);
            photos[i].setOnClickListener(this);
            deletes[i].setOnClickListener(this);
            deletes[i].setVisibility(View.GONE);
            photos[i].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (editable() && photoCount() > slot) {
                        for (int j = 0; j < 3; j++) {
                            deletes[j].setVisibility(j == slot ? View.VISIBLE : View.GONE);
                        }
                    }
                    return true;
                }
            });
        }
    }

    /** Fills the slots with the photos in order; in edit mode the next free slot is the add tile. */
    protected void setPhotos() {
        int count = photoCount();
        for (int i = 0; i < 3; i++) {
            deletes[i].setVisibility(View.GONE);
            boolean shown = i < count || (i == count && editable()) || i == 0;
            photos[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            if (i < count) {
                mImageloader.DisplayImage(photoUrl(i), photos[i]);
            } else {
                photos[i].setImageResource(R.drawable.icon_addpic_focused);
            }
        }
    }

    /** Handles a tap on a slot or a badge; false for any other view. */
    protected boolean onPhotoClick(View v) {
        for (int i = 0; i < 3; i++) {
            if (v.getId() == PHOTO_IDS[i]) {
                if (i < photoCount()) {
                    Intent intent = new Intent(this, CkPhotoActivity.class);
                    intent.putExtra("murl", photoUrl(i));
                    startActivity(intent);
                } else if (editable()) {
                    choosePhoto();
                }
                return true;
            }
            if (v.getId() == DELETE_IDS[i]) {
                confirmDelete(i);
                return true;
            }
        }
        return false;
    }

    private void confirmDelete(final int slot) {
        final DeleteSelectDialog dialog = new DeleteSelectDialog(this, R.style.DialogTheme);
        dialog.show();
        dialog.setOnClickListener(new DeleteSelectDialog.SetOnClickListenerInterface() {
            @Override
            public void qddosn() {
                dialog.dismiss();
                deletePhoto(slot);
            }

            @Override
            public void qxdosn() {
                dialog.dismiss();
            }
        });
    }

    private void choosePhoto() {
        final UploadImgDialog dialog = new UploadImgDialog(this, R.style.DialogTheme);
        dialog.show();
        dialog.setOnClickListener(new UploadImgDialog.OnClickListenerInterface() {
            @Override
            public void pzdosn() {
                dialog.dismiss();
                GetUrlFile.startActionCapture(PhotoSlotsActivity.this,
                        new File(getExternalCacheDir(), cameraFile()), PHOTO_REQUEST_CAREMA);
            }

            @Override
            public void xcdosn() {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
            }

            @Override
            public void qxdosn() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = null;
        if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {
            file = YyxmActivity.getFileFromMediaUri(this, data.getData());
        } else if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
            file = new File(getExternalCacheDir(), cameraFile());
        }
        if (file == null) {
            return;
        }
        try {
            Bitmap bitmap = YyxmActivity.getBitmapFormUri(this, Uri.fromFile(file));
            bitmap = YyxmActivity.rotateBitmapByDegree(bitmap, YyxmActivity.getBitmapDegree(file.getAbsolutePath()));
            keep(bitmap);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            FileOutputStream out = openFileOutput(photoName() + ".jpg", Context.MODE_PRIVATE);
            try {
                bytes.writeTo(out);
            } finally {
                out.close();
            }
            handler().sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
