/*
 * Collects a free-text problem description and up to three pictures for the order whose id is
 * stored in preferences, and submits them as one signed request. Each picked image is first copied
 * into the cache directory, and its path is kept in mPhotos; the horizontal picture list displays
 * that list, and its delete callback removes entries from it. On commit the files are read back,
 * Base64-encoded and comma-joined, and the map is signed with the access token. The response
 * callback then shows a toast and reopens the lock control screen for the same order before
 * finishing.
 */
package com.selmetix.parking_space_map.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.selmetix.parking_space_map.R;
import com.selmetix.parking_space_map.adapter.PicturesAdapter;
import com.selmetix.parking_space_map.api.SubmittedApi;
import com.selmetix.parking_space_map.base.BaseActivity;
import com.selmetix.parking_space_map.http.request.Replies;
import com.selmetix.parking_space_map.http.request.RetrofitClient;
import com.selmetix.parking_space_map.utils.MD5Util;
import com.selmetix.parking_space_map.utils.RefreshToken;
import com.selmetix.parking_space_map.utils.SharedPreferenceUtils;
import com.selmetix.parking_space_map.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 其他问题：当前订单的问题描述和图片，提交后订单转为异常待审核
 */
public class OtherProblemsActivity extends BaseActivity {

    /**
     * Request code for the picker launched in onViewClicked; onActivityResult ignores any result
     * that carries another code.
     */
    private static final int PICK_PHOTO = 1;
    /**
     * Upper bound on entries in mPhotos. It is checked only before the picker opens, so at most
     * three pictures can be added through that path.
     */
    private static final int MAX_PHOTOS = 3;

    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.et_describing_problems)
    EditText etDescribingProblems;
    @BindView(R.id.iv_take_photos)
    ImageView ivTakePhotos;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.rv_pictures)
    RecyclerView mRvPictures;
    @BindView(R.id.tv_depict)
    TextView mTvDepict;

    /**
     * File paths of the copied pictures, in the order they were picked; the encoded images appear
     * in the submitted comma list in this same order.
     */
    private final ArrayList<String> mPhotos = new ArrayList<>();
    private PicturesAdapter mAdapter;
    private String mOrderId;

    @Override
    protected int getLayoutId() {
        return R.layout.other_problems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order id is read once and reused for display, for the request map and for the next
        // screen's extra; a missing key gives an empty id.
        mOrderId = SharedPreferenceUtils.getStringData("orderId", "");
        tvOrderNumber.setText(mOrderId);
        etDescribingProblems.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only updates the counter, e.g. 15 characters shows "15/200"; the watcher itself
                // does not stop input at 200.
                mTvDepict.setText(s.length() + "/200");
            }
        });
        mRvPictures.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new PicturesAdapter(this, mPhotos);
        // Removes the tapped entry by adapter position; the copied file stays in the cache
        // directory.
        mAdapter.setPicturesListener((v, position) -> {
            mPhotos.remove(position);
            mAdapter.notifyDataSetChanged();
        });
        mRvPictures.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_go_back, R.id.iv_take_photos, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_back:
                finish();
                break;
            case R.id.iv_take_photos:
                // With three photos already held, the toast is shown and the picker is not opened.
                if (mPhotos.size() >= MAX_PHOTOS) {
                    ToastUtils.showShortToast(getApplicationContext(), "最多上传" + MAX_PHOTOS + "张图片");
                    return;
                }
                // Any image MIME type is accepted; the result comes back to onActivityResult under
                // PICK_PHOTO.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
                break;
            case R.id.bt_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * 选中的图片复制到缓存目录，PicturesAdapter 按文件路径显示
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The timestamp in the name gives each pick its own cache file, so list entries do not
        // share a path.
        File file = new File(getCacheDir(), "problem_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            Utils.copy(in, out);
            // The path is added only after the whole stream has been copied; on IOException the
            // list is left as it was and a toast is shown.
            mPhotos.add(file.getPath());
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            ToastUtils.showShortToast(getApplicationContext(), "图片读取失败");
        }
    }

    private void commit() {
        // The text is trimmed, so a description of only spaces counts as empty and blocks
        // submission.
        String content = etDescribingProblems.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(getApplicationContext(), "请描述您遇到的问题");
            return;
        }
        StringBuilder images = new StringBuilder();
        try {
            // Each cached file is read fully into memory and encoded; if any one read fails, the
            // whole submission is aborted rather than sending part of the set.
            for (String path : mPhotos) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = new FileInputStream(path)) {
                    Utils.copy(in, bytes);
                }
                // NO_WRAP keeps each encoding on one line, and Base64 output has no commas, so the
                // comma stays a clear separator: two photos give "A,B" and no photos give an empty
                // string.
                images.append(images.length() == 0 ? "" : ",").append(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            }
        } catch (IOException e) {
            ToastUtils.showShortToast(getApplicationContext(), "图片读取失败");
            return;
        }
        // A token refresh is requested before the stored token is read below.
        RefreshToken.refresh(this);
        // Only the part before the first semicolon is used, e.g. "tok;xyz" gives "tok"; a value
        // with no semicolon is used whole.
        String access_token = SharedPreferenceUtils.getStringData("access_token", "").split(";")[0];
        Map<String, String> map = new HashMap<>();
        map.put("orderId", mOrderId);
        map.put("content", content);
        map.put("images", images.toString());
        // The signature is computed over orderId, content and images with the token, before sign
        // itself is put into the map.
        map.put("sign", MD5Util.MD5(map, access_token));
        Replies.send(this, RetrofitClient.builder(SubmittedApi.class).submitted("Bearer " + access_token, map), json -> {
            ToastUtils.showShortToast(getApplicationContext(), "提交成功，请等待客服处理");
            // 订单已转为异常：回到地锁控制页，离开时按故障处理（hitch "2"）
            Intent intent = new Intent(this, LockControlActivity.class);
            intent.putExtra("orderId", mOrderId);
            // The parking location id is taken from preferences, not from this screen.
            intent.putExtra("parkingLocId", SharedPreferenceUtils.getStringData("parkingLocId", ""));
            intent.putExtra("hitch", "2");
            // CLEAR_TOP brings back a lock control screen already in the task and closes the
            // screens above it, instead of stacking a second one over this flow.
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });
    }
}
