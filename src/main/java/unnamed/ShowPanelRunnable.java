/*
 * Shows the panel's guide, stores it as shown in AppPrefs, and sets panelShown so
 * showGuideIfNeeded won't schedule it again.
 */
package unnamed;

class ShowPanelRunnable
    implements Runnable
{

    ShowPanelRunnable(HongBaoPanel hongbaopanel)
    {
        super();
        panel = hongbaopanel;
    }

    @Override
    public void run()
    {
        panel.showGuidePanel();
        AppPrefs.getInstance().markFeatureGuideShown("YueHuiHongBaoPanel");
        panel.panelShown = true;
    }

    final HongBaoPanel panel;
}
