/*
 * A landscape screen that signs in by device: it shows the device ID as text and as a QR code,
 * then asks the server which users belong to this device. When online it builds a
 * "get_device_user" request for the device ID and runs it through DataLoadTask with a
 * CallbackDispatcher. When offline it skips the request and shows the empty state at once.
 * refreshEmptyState switches between the device list and an empty-message row based on deviceList,
 * so deviceList must be filled before it is called.
 */
package com.lantabex.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.y0_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CallbackDispatcher;
import app.callbacks.DataLoadTask;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.SignInNavListener;

import com.lantabex.R;
import com.lantabex.utils.helper.AdManager;
import com.lantabex.utils.helper.AppDatabaseHelper;

import display.ThemeApplier;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import data.ApiClient;

import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import prefs.PrefsHelper;

import theme.ThemeUtils;

import androidx.core.view.ViewCompat;

public class SignInDeviceActivity extends BaseActivity {

    public AdManager apiClient;
    public ProgressDialog progressDialog;
    /**
     * Created empty in onCreate before any request starts, so refreshEmptyState never sees null.
     */
    public ArrayList deviceList;
    public RecyclerView rvDevices;
    public FrameLayout emptyContainer;
    public ProgressBar progressBar;
    public ApiClient prefs;
    public ImageView qrCodeView;
    public AppDatabaseHelper dbHelper;
    public static final int DEFAULT_VALUE = 0;
    /**
     * "N/A" is shown only if onCreate does not run. It is replaced with the real device ID before
     * the QR code and the request use it.
     */
    public String deviceId = "N/A";

    @Override
    public final int F() {
        return R.layout.activity_sign_in_device;
    }

    public final void refreshEmptyState() {
        // A filled list shows the RecyclerView. The empty branch changes only the progress bar and
        // placeholder, leaving the RecyclerView's visibility as it was.
        if (!deviceList.isEmpty()) {
            rvDevices.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old placeholder rows are cleared first, so repeated calls show one empty row, not a
            // stack.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the root layout parameters of row_empty are not applied, and the
            // row takes the container's defaults.
            View rowView = inflater.inflate(R.layout.row_empty, null);
            rowView.findViewById(R.id.tv_empty_msg_sub).setVisibility(View.GONE);
            emptyContainer.addView(rowView);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(26));
        com.bumptech.glide.d_2.r(this);
        com.bumptech.glide.d_2.s(this);
        com.bumptech.glide.d_2.t(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        progressDialog = new ProgressDialog(this);
        deviceId = DeviceUtils.getDeviceID(this);
        TextView tvDeviceId = findViewById(R.id.tv_device_id);
        tvDeviceId.setText(deviceId);

        // QR code of the device ID
        qrCodeView = findViewById(R.id.iv_qr_code);
        if (qrCodeView != null) {
            // Size in pixels of the 100sdp dimension. The matrix and bitmap use it for both sides,
            // so the QR code is square.
            int qrSize = getResources().getDimensionPixelSize(R.dimen._100sdp);
            Bitmap qrBitmap = null;
            try {
                BitMatrix matrix = ThemeUtils.createQrMatrix(qrSize, qrSize, deviceId);
                qrBitmap = Bitmap.createBitmap(qrSize, qrSize, Bitmap.Config.ARGB_8888);
                // Copies each matrix cell to one pixel, true as black and false as white. At 300
                // px a side that is 90,000 setPixel calls on the main thread.
                for (int x = 0; x < qrSize; x++) {
                    for (int y = 0; y < qrSize; y++) {
                        boolean bit = matrix.get(x, y);
                        qrBitmap.setPixel(x, y, bit ? Color.BLACK : Color.WHITE);
                    }
                }
            } catch (WriterException ignored) {
                // An encoding failure leaves the bitmap null, which hides the image view below.
                // Other exception types are not caught here.
                qrBitmap = null;
            }
            if (qrBitmap != null) {
                qrCodeView.setVisibility(View.VISIBLE);
                qrCodeView.setImageBitmap(qrBitmap);
            } else {
                qrCodeView.setVisibility(View.GONE);
            }
        }

        apiClient = new AdManager(this);
        prefs = new ApiClient(this);
        dbHelper = new AppDatabaseHelper(this);

        deviceList = new ArrayList<>();

        emptyContainer = findViewById(R.id.fl_empty);
        progressBar = findViewById(R.id.pb);

        findViewById(R.id.btn_list_users).setOnClickListener(new SignInNavListener(this, 0));
        findViewById(R.id.btn_vpn).setOnClickListener(new SignInNavListener(this, 1));
        findViewById(R.id.btn_vpn).setVisibility(PrefsHelper.isBooleanEqual((SharedPreferences) prefs.sharedPreferences, "is_oven", true, Boolean.TRUE) ? View.VISIBLE : View.GONE);

        // Initialize devices RecyclerView
        rvDevices = findViewById(R.id.rv);
        LinearLayoutManager llmDevices = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvDevices.setLayoutManager(llmDevices);
        rvDevices.setItemAnimator(new DefaultItemAnimator());
        rvDevices.setNestedScrollingEnabled(false);

        // When offline, a toast is built and the empty row is shown at once, since deviceList is
        // still empty at this point.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(SignInDeviceActivity.this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            refreshEmptyState();
        } else {
            // The request takes the action name, three empty strings and the device ID.
            // CallbackDispatcher code 10 receives the result.
            DataLoadTask mRegister = new DataLoadTask(new CallbackDispatcher(this, 10), apiClient.buildApiRequest("get_device_user", "", "", "", deviceId));
            mRegister.execute();
        }

        getOnBackPressedDispatcher().addCallback(this, new y0_2(this, 16));
    }
}
