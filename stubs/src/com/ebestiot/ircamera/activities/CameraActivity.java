// Stand-in for the IR camera library's CameraActivity: "Capture" saves a placeholder JPEG, "Done" returns them.
package com.ebestiot.ircamera.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Reads the extra "cameraRequestJson" ({"sceneTypeId":int,"captureCount":int}; a captureCount
 * above 0 caps the captures). Done returns RESULT_OK with "cameraResponse" (JSON: sceneUid,
 * sceneTypeId, success, data[] of imageNumber, captureTime, filePath, imageAttributes) and
 * "sensorJsonFilePath"; Back returns RESULT_CANCELED.
 */
public class CameraActivity extends Activity {
    public static final int ID_CAPTURE = 0x00ca0001;
    public static final int ID_DONE = 0x00ca0002;
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    private final String mSceneUid = UUID.randomUUID().toString();
    private final JSONArray mImages = new JSONArray();
    private String mSceneTypeId = "";
    private int mCaptureCount;
    private File mDir;
    private TextView mStatus;
    private Button mCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONObject request = new JSONObject(getIntent().getStringExtra("cameraRequestJson"));
            mSceneTypeId = request.optString("sceneTypeId");
            mCaptureCount = request.optInt("captureCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mDir = new File(getFilesDir(), "ircamera");
        mDir.mkdirs();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mStatus = new TextView(this);
        layout.addView(mStatus);
        mCapture = new Button(this);
        mCapture.setId(ID_CAPTURE);
        mCapture.setText("Capture");
        mCapture.setOnClickListener(v -> capture());
        layout.addView(mCapture);
        Button done = new Button(this);
        done.setId(ID_DONE);
        done.setText("Done");
        done.setOnClickListener(v -> done());
        layout.addView(done);
        setContentView(layout);
        updateStatus();
    }

    private void capture() {
        int number = mImages.length() + 1;
        long captureTime = System.currentTimeMillis();
        File file = new File(mDir, mSceneUid + "_" + number + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(COLOURS[(number - 1) % COLOURS.length]);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            bitmap.recycle();
        }
        Location location = getLastLocation();
        try {
            JSONObject attributes = new JSONObject()
                    .put("imageVariance", "0.0")
                    .put("cameraOrientation", getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait")
                    .put("screenRotationAuto", String.valueOf(Settings.System.getInt(getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION, 0) == 1))
                    .put("latitude", location == null ? "0.0" : String.valueOf(location.getLatitude()))
                    .put("longitude", location == null ? "0.0" : String.valueOf(location.getLongitude()));
            mImages.put(new JSONObject()
                    .put("imageNumber", number)
                    .put("captureTime", captureTime)
                    .put("filePath", file.getAbsolutePath())
                    .put("imageAttributes", attributes));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateStatus();
    }

    private void done() {
        Intent data = new Intent();
        try {
            File sensorFile = new File(mDir, mSceneUid + "_sensor.json");
            JSONObject sensor = new JSONObject()
                    .put("sceneUid", mSceneUid)
                    .put("sceneTypeId", mSceneTypeId)
                    .put("createdOn", System.currentTimeMillis())
                    .put("images", mImages.length());
            try (FileOutputStream out = new FileOutputStream(sensorFile)) {
                out.write(sensor.toString().getBytes("UTF-8"));
            }
            JSONObject response = new JSONObject()
                    .put("sceneUid", mSceneUid)
                    .put("sceneTypeId", mSceneTypeId)
                    .put("success", mImages.length() > 0)
                    .put("data", mImages);
            data.putExtra("cameraResponse", response.toString());
            data.putExtra("sensorJsonFilePath", sensorFile.getAbsolutePath());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private Location getLastLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private void updateStatus() {
        mStatus.setText(mImages.length() + (mCaptureCount > 0 ? " / " + mCaptureCount : "") + " images");
        mCapture.setEnabled(mCaptureCount <= 0 || mImages.length() < mCaptureCount);
    }
}
