/*
 * Bundles a result code with four public values fixed at construction, namely type, path, id and
 * url.
 */
package com.draberio.jianai360.Event;

public class UploadResultEvent extends ResultEvent {

    public int type;
    public String path;
    public int id;
    public String url;
    /**
     * The short parameters map in order onto the fields: t to type, p to path, i to id, s to url.
     */
    public UploadResultEvent(int resultCode,int t,String p,int i,String s) {
        super(resultCode);
        type = t;
        path = p;
        id = i;
        url = s;
    }
}
