/*
 * Also gives fragments a toast that is skipped while detached, and a loading dialog through
 * ProgressDialogUtils, which keeps one dialog for the whole app.
 */
package com.mm.framework.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dortelio.mt.utils.ProgressDialogUtils;

/**
 * Base of the app's fragments: inflates getContentView(), binds its views, then runs initView()
 * and initData().
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned view to the container
        // itself.
        View root = inflater.inflate(getContentView(), container, false);
        // Binding comes before initView, so the bound fields are set when subclasses use them.
        ButterKnife.bind(this, root);
        initView();
        initData();
        return root;
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    public void showShortToast(String text) {
        // getActivity() is null once the fragment is detached, and the toast is then dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading(String message) {
        // The back key cannot close this dialog, and because the dialog is shared app-wide,
        // dismissLoading closes whichever one is showing.
        ProgressDialogUtils.showProgressDialog2(getActivity(), message);
    }

    public void dismissLoading() {
        ProgressDialogUtils.closeProgressDialog();
    }
}
