/*
 * Integer codes 1 to 4 for the login states named by the fields.
 */
package com.draberio.jianai360.Entity;

public class LoginStatus {
    public static int Empty = 1;
    public static int Logout = 2;
    public static int Offline = 3;
    public static int Online = 4;
}
