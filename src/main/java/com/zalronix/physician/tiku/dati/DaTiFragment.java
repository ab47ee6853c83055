/*
 * Fragment wired to a TiKuPresenter that inflates tiku_dati_main_frg; its initData and
 * onDataLoaded hooks are empty, so it shows only its layout.
 */
package com.zalronix.physician.tiku.dati;

import com.zalronix.physician.R;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.TiKuPresenter;

public class DaTiFragment extends BaseMvpFragment<TiKuPresenter> implements TiKuContract.View2{

    @Override
    protected void initData() {

    }

    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tiku_dati_main_frg;
    }

    @Override
    public void onDataLoaded(Object data) {

    }
}
