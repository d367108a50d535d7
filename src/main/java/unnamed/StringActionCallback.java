/*
 * Download listener that holds one URL. On success it passes that URL to
 * DownloadHandler.onDownloadComplete; on failure it does nothing.
 */
package unnamed;

public final class StringActionCallback
    implements DownloadProgressDialog.DownloadListener
{

    final String url;
    
    public StringActionCallback(String s)
    {
        url = s;
    }

    @Override
    public void onSuccess()
    {
        DownloadHandler.onDownloadComplete(url);
    }

    @Override
    public void onFailure()
    {
    }
}
