/*
 * Opens the camera or the gallery as soon as it is created and previews the returned bitmap. On
 * keep it writes the bitmap as a PNG named after the signed-in user, records its file URI as the
 * user's icon and returns the user. Callers start it with request code 1003, and it asks for the
 * picture with request code 1. RESULT_CANCELED stays the result until keep succeeds. When a
 * callback name was given, keep also broadcasts the icons as JSON within this app's package.
 */
package com.pingan.gamecenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pingan.gamecenter.data.GameUser;
import com.pingan.gamecenter.manager.GameUserManager;
import com.pingan.gamecenter.resource.StringId;
import com.pingan.gamecenter.resource.StringResource;
import com.pingan.jkframe.json.GsonFactory;
import com.pingan.jkframe.util.CacheUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Gets a picture from the camera or the gallery, shows it, and on keep stores it as the signed-in
 * user's icon and returns the user (RESULT_OK, "OBJ_GAME_USER"); a page function named at the start
 * is called with the user's icons.
 */
public class PhotoPreviewActivity extends Activity {
    /**
     * Only passed to the picker; onActivityResult does not check the request code, since this
     * screen starts nothing else.
     */
    private static final int PICTURE_REQUEST = 1;

    public static void startPhoto(Activity activity) {
        start(activity, false, null);
    }

    public static void startAlbum(Activity activity) {
        start(activity, true, null);
    }

    public static void startPhoto(Activity activity, String callback) {
        start(activity, false, callback);
    }

    public static void startAlbum(Activity activity, String callback) {
        start(activity, true, callback);
    }

    private static void start(Activity activity, boolean album, String callback) {
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra("album", album);
        intent.putExtra("callback", callback);
        activity.startActivityForResult(intent, 1003);
    }

    ImageView preview;
    Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        preview = new ImageView(this);
        page.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        page.addView(button(StringResource.get(StringId.keep), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keep();
            }
        }));
        page.addView(button(StringResource.get(StringId.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        setContentView(page);
        // Set first so that cancel, back or a failed pick all return RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        // The album flag defaults to false, so a missing extra opens the camera.
        Intent ask = getIntent().getBooleanExtra("album", false)
                ? new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                : new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(ask, PICTURE_REQUEST);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick returns a content URI, which is decoded from its stream; without a URI,
        // the camera's small bitmap is taken from the "data" extra. Any read or decode error
        // leaves picture null.
        if (resultCode == RESULT_OK && data != null) {
            if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    picture = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    picture = null;
                }
            } else if (data.getExtras() != null) {
                picture = (Bitmap) data.getExtras().get("data");
            }
        }
        // Without a picture there is nothing to preview, so the screen closes with the canceled
        // result set in onCreate.
        if (picture == null) {
            finish();
        } else {
            preview.setImageBitmap(picture);
        }
    }

    void keep() {
        GameUser user = GameUserManager.INSTANCE.getUser();
        if (user != null) {
            // For example, user id 42 gives icon_42.png in the cache directory, and a second keep
            // overwrites the same file.
            File icon = new File(CacheUtil.getCacheDir(), "icon_" + user.getUserId() + ".png");
            try (FileOutputStream out = new FileOutputStream(icon)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                GameUserManager.INSTANCE.setUserIcon(icon.toURI().toString());
                // The user is read again after setUserIcon, so the returned object is the one
                // taken after the icon was recorded.
                setResult(RESULT_OK, new Intent().putExtra("OBJ_GAME_USER", GameUserManager.INSTANCE.getUser()));
                String callback = getIntent().getStringExtra("callback");
                if (callback != null) {
                    // The action is the package name followed by facebookOrTwitterLogin, and
                    // setPackage keeps the broadcast inside this app; function names the page
                    // callback, and returnToJson holds the icons serialized by Gson.
                    sendBroadcast(new Intent(getPackageName() + "facebookOrTwitterLogin").setPackage(getPackageName()).putExtra("function", callback)
                            .putExtra("returnToJson", new GsonFactory().create().toJson(GameUserManager.INSTANCE.getUser().getIcons())));
                }
            } catch (Exception e) {
                // After an error the screen still finishes, with whatever result was set before
                // the failure.
                e.printStackTrace();
            }
        }
        // With no signed-in user nothing is stored and the result stays canceled.
        finish();
    }
}
