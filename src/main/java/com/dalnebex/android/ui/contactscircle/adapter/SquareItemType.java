/*
 * Names nine kinds of square list entries in a fixed declaration order.
 */
package com.dalnebex.android.ui.contactscircle.adapter;

public enum SquareItemType {

    Type_Recommend, Type_Product, Type_Activity, Type_OnlineActivity, Type_Namecard, Type_Topic, Type_Group, Type_Renke, Type_Artecel;

}
