/*
 * Holds a type number and an ext string beside the result code; the constructor sets all three.
 */
package com.draberio.jianai360.Event;

public class SignUpCheckResultEvent extends ResultEvent {

	public SignUpCheckResultEvent(int type,int result,String ext) {
		super(result);
		this.type=type;
		this.ext=ext;
	}
	public int type;
	public String ext;

}
