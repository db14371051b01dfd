/*
 * Shows one or two text fields prefilled from Intent extras and writes the edited text to SpUtil.
 * The int extra "item" selects the mode: 0 edits both fields and writes my_nick and my_sign, 1
 * only displays, and 2 or 3 edit edit1 alone and write it under a different key. initV() reads the
 * extras and configures the fields, onViewClicked() validates on save, and save() stores the
 * values and then closes the screen after a short delay.
 */
package com.quatetia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortelio.mt.R;
import com.dortelio.mt.utils.ToastUtil;

/**
 * @ClassName DebugEditInfoActivity
 * @Describe 编辑资料
 */
public class DebugEditInfoActivity extends DebugBaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.edit2)
    EditText edit2;
    private ProgressDialog progressDialog;
    /**
     * Mode taken from the "item" extra, 0 when the extra is absent; initV(), the save validation
     * and save() all branch on it.
     */
    private int item;

    @Override
    public int layoutRes() {
        return R.layout.activity_debug_edit_info;
    }

    @Override
    public void initV() {
        Intent intent = getIntent();
        String hint1 = intent.getStringExtra("hint1");
        String content1 = intent.getStringExtra("content1");
        String hint2 = intent.getStringExtra("hint2");
        String content2 = intent.getStringExtra("content2");
        item = intent.getIntExtra("item", 0);
        edit1.setEnabled(!(item == 1));//item为1时只能查看
        edit2.setEnabled(!(item != 0));//只有item为0时才能编辑第二项
        // Both hint and content must be present to prefill edit1; if either is null the field
        // keeps its layout defaults.
        if (hint1 != null && content1 != null) {
            edit1.setHint("编辑" + hint1);
            edit1.setText(content1);
        }
        if (hint2 != null && content2 != null) {
            // For item 2 or 3 neither branch runs, so edit2 keeps whatever hint the layout gave
            // it.
            if (item == 0) {
                edit2.setHint("编辑" + hint2);
            } else if (item == 1) {
                edit2.setHint("");
            }
            edit2.setVisibility(View.VISIBLE);
            edit2.setText(content2);
        } else {
            edit2.setVisibility(View.GONE);
        }
        // saveTv is only made visible outside mode 1; in mode 1 its visibility is left as the
        // layout sets it.
        if (item == 1) {
            titleTv.setText("资料");
        } else {
            titleTv.setText("修改");
            saveTv.setVisibility(View.VISIBLE);
        }
        // Puts the cursor after the prefilled text; the guard skips an empty field.
        if (edit1.length() > 0) {
            edit1.setSelection(edit1.length());
        }
    }

    @OnClick({R.id.back_iv, R.id.save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.save_tv:
                // Text made only of spaces, such as "   ", trims to length 0 and is rejected with
                // a toast, so no dialog is shown and nothing is saved.
                if (edit1.length() == 0 || edit1.getText().toString().trim().length() == 0) {
                    ToastUtil.showShortToastCenter("请填写信息");
                    return;
                }
                // edit2 is only required in mode 0, the one mode in which it is enabled.
                if (item == 0) {
                    if (edit2.length() == 0 || edit2.getText().toString().trim().length() == 0) {
                        ToastUtil.showShortToastCenter("请填写信息");
                        return;
                    }
                }
                // The dialog cannot be cancelled, so it stays up until save() dismisses it on the
                // UI thread.
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.show();
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // Mode 1 and any value other than 0, 2 or 3 write nothing but still show the success toast
        // and close the screen.
        switch (item) {
            case 0:
                SpUtil.saveValue("my_nick", edit1.getText().toString());
                SpUtil.saveValue("my_sign", edit2.getText().toString());
                break;
            case 2:
                SpUtil.saveValue("xiao_wu_name", edit1.getText().toString());
                break;
            case 3:
                SpUtil.saveValue("xiao_wu_sign", edit1.getText().toString());
                break;
            default:
                break;
        }
        ToastUtil.showShortToastCenter("保存成功");
        // A background thread waits 600 ms so the dialog and toast stay visible, then posts the
        // dismissal and finish() back to the UI thread, the only thread allowed to touch the
        // views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(600);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            finish();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
