package unnamed;

import android.view.View;

/**
 * Dismisses a badge tip when it is tapped, by asking the current activity to pop its top page if
 * it is idle.
 */
class TipDismissListener implements View.OnClickListener {
    final HuiZhangGridLayout.HuiZhangTipView tip;
    final HuiZhangGridLayout huiZhangView;

    TipDismissListener(HuiZhangGridLayout.HuiZhangTipView huiZhangTipView, HuiZhangGridLayout huiZhangGridLayout) {
        tip = huiZhangTipView;
        huiZhangView = huiZhangGridLayout;
    }

    @Override
    public void onClick(View view) {
        DisplayUtil.getActivity().popPageIfIdle();
    }
}
